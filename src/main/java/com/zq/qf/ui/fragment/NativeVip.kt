/*
 * Shows a membership purchase page. It loads page data and a banner, lists packages, lets the user
 * pick a package and a pay type, and places a WeChat or Alipay order. requestApi feeds
 * requestInfo, which stores vipPageInfo; refreshUI then rebuilds the list and selects the chosen
 * package. fetchActivityTips loads share-activity and coupon data into the two handler methods,
 * which start one shared Timer that refreshes both countdowns every second. RxBus events reload or
 * switch packages. After an order, pollResultFlag and currentPid make the next onResume call
 * startPollResult, which polls on an IO coroutine and reports the payment result through a PAY
 * event.
 */
package com.zq.qf.ui.fragment

import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.zouqi.qingfeng.wxapi.WxPay
import com.zq.qf.R
import com.zq.qf.adapter.VipGoodsAdapter
import com.zq.qf.biz.api.ServiceApi
import com.zq.qf.entity.AdvInfo
import com.zq.qf.entity.Apackage
import com.zq.qf.entity.Promotion
import com.zq.qf.entity.PromotionResponse
import com.zq.qf.entity.ResponseData
import com.zq.qf.entity.ShareActivityInfo
import com.zq.qf.entity.VipPageInfo
import com.zq.qf.entity.VpnExpire
import com.zq.qf.entity.WeChatPayResponse
import com.zq.qf.event.ActionEvent
import com.zq.qf.event.HostChangeEvent
import com.zq.qf.event.UserStatusChangeEvent
import com.zq.qf.ui.AppApplication
import com.zq.qf.ui.activity.AlipayWebViewActivity
import com.zq.qf.ui.activity.LoginActivity
import com.zq.qf.ui.activity.WebViewActivity
import com.zq.qf.ui.view.GifAnimationDrawable
import com.zq.qf.util.BizPrefs
import com.zq.qf.util.Defaultcontent
import com.zq.qf.util.Logger
import com.zq.qf.util.RxBus
import com.zq.qf.util.ToastUtil
import com.zq.qf.util.UmStatisticsUtils
import com.zq.qf.util.Util
import com.zq.qf.widget.NumberScrollTextView
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class NativeVip : BaseFragment() {

    val TAG ="NativeVip"
    /**
     * Set to true only after an order was created. onResume reads it once to start polling and
     * then clears it.
     */
    private var pollResultFlag = false
    /**
     * Id of the package from the last created order, as a string. onResume consumes it and resets
     * it to null, so each order is polled at most once from here.
     */
    private var currentPid: String? =null

    /**
     * Package id taken from the couponFragmentShowing event. refreshUI re-applies it while
     * couponsFragmentIsShowing is true, so a reload does not overwrite the package the coupon
     * dialog was opened for.
     */
    private var pkgId:Int? =null
    /**
     * The last successful page response, or null until requestInfo returns one. The buy button
     * re-requests it when it is still null.
     */
    private var vipPageInfo: VipPageInfo? = null
    /**
     * 1 selects Alipay and 2 selects WeChat. order() sends only the value 2 to the WeChat
     * endpoint; any other value goes to the Alipay form endpoint.
     */
    private var currentPayType = 1
    /**
     * The selected package. order() and both info requests send its id, or 0 when nothing is
     * selected.
     */
    private var currentApackage: Apackage? = null
    /**
     * True from the couponFragmentShowing event until the useCoupon event. While it is true,
     * handlerProductCouponUI writes the plain price instead of starting the rolling animation.
     */
    private var couponsFragmentIsShowing = false
    /**
     * The coupon shown for the current package, or null. order() sends its id as couponId, and
     * timerTask reads its expireTime every second.
     */
    private var currentProductPromotion: Promotion? = null
    /**
     * The share activity whose countdown timerTask refreshes. It is cleared on login, on PAY and
     * whenever the activity data is missing or expired.
     */
    private var currentShareActivityInfo: ShareActivityInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
        Logger.e(TAG, "onCreate")

        // orderReader returns something other than -1 once order() has stored an Alipay order
        // through orderProducer. Polling therefore resumes for the saved pid and name with
        // maxRetries 1 when the page is created again.
        if (prefs.orderReader(prefs.getUid()) != -1L){
            startPollResult(1,prefs.getLastPid(prefs.getUid()), prefs.getLastPName(prefs.getUid()))
        }
    }

    /**
     * The two requests run independently, and their results can arrive in either order.
     */
    private fun requestApi() {
        Logger.e("requestApi","vip页面请求数据：requestApi-------------" )
        requestInfo()
        requestAdv()
    }

    private fun requestInfo() {
        ServiceApi.getInstance().vipPageInfo(HashMap()).subscribe(object :Observer<VipPageInfo>{
            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(t: VipPageInfo) {
                // The loading view is hidden when page info arrives or when the request fails.
                dismissLoading()
                // A 401 shows the login overlay and broadcasts LOGOUT. This fragment's own
                // listener receives that event too and also shows the overlay. The stored page
                // info is left unchanged in that case.
                if (t.code == 401){
                    unLoginView.visibility =View.VISIBLE
                    val event = UserStatusChangeEvent()
                    event.userStatus = UserStatusChangeEvent.UserStatus.LOGOUT
                    RxBus.getInstance().send(event)
                    return
                }else unLoginView.visibility =View.GONE
                Logger.e("API","vipinfo = "+t)
                vipPageInfo =t
                refreshUI()
            }

            override fun onError(e: Throwable) {
                dismissLoading()
            }

            override fun onComplete() {

            }
        })
    }


    /**
     * Asks for the banner at position "order" for the current uid and sid. Errors are ignored, so
     * the banner and rlVip keep whatever state they had before.
     */
    private fun requestAdv() {
        val map  = HashMap<String, String>()
        map["position"] ="order"
        map["uid"] =prefs.getUid()
        map["sid"] =prefs.getSid()
        ServiceApi.getInstance().advInfo(map).subscribe(object :Observer<List<AdvInfo>>{
            override fun onSubscribe(p0: Disposable) {

            }

            override fun onNext(t: List<AdvInfo>) {
                showAdv(t)
            }

            override fun onError(p0: Throwable) {

            }

            override fun onComplete() {

            }
        })
    }

    /**
     * Only the first entry is used. A non-empty list swaps the user panel for the banner, and an
     * empty list does the reverse.
     */
    private fun showAdv(t: List<AdvInfo>) {
        t.let {
            if (it.isNotEmpty()){
                rlVip.visibility =View.GONE
                ivBanner.visibility =View.VISIBLE
                val originalUrl = it[0].bannerUrl
                // Sizes the banner from the image's own aspect ratio. This runs as a separate
                // Glide bitmap load, while the next line loads the image into the view.
                reSizeViewPager(originalUrl)
                Glide.with(requireActivity()).load(it[0].bannerUrl).fitCenter().into(ivBanner)
            }else{
                ivBanner.visibility =View.GONE
                rlVip.visibility =View.VISIBLE
            }
        }
    }

    /**
     * Binds every view into file-level properties, wires the click handlers and registers three
     * RxBus subscriptions, which are disposed in onDestroy. The loading view stays visible until
     * requestInfo returns or fails.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Logger.e(TAG, "onCreateView")
        val view = inflater.inflate(R.layout.fragment_native_vip, container, false)
        view.findViewById<View>(R.id.tv_order)
        btnBuyNow = view.findViewById(R.id.tv_buy_now)
        lvGoods = view.findViewById(R.id.lv_goods)
        tvTotalPrice =view.findViewById(R.id.tv_order_price)
        tvMobile =view.findViewById(R.id.tv_top_mobile)
        ivBanner =view.findViewById(R.id.iv_banner)
        tvExpire =view.findViewById(R.id.tv_bottom_expire)
        //支付方式
        rlAliPay =view.findViewById(R.id.rl_alipay)
        rlWechatPay =view.findViewById(R.id.rl_wechat)
        val radioAliPay: ImageView =view.findViewById(R.id.radio_alipay)
        val radioWeChat: ImageView =view.findViewById(R.id.radio_wechat)

        tvPrivacy =view.findViewById(R.id.vip_tv_privacy)
        tvPrivacyTips =view.findViewById(R.id.vip_tv_privacy_tips)
        unLoginView =view.findViewById(R.id.v_un_login)
        tvLogin =view.findViewById(R.id.tv_go_login)
        //分享信息
        rlVip =view.findViewById(R.id.rl_user)

        rlShareTips =view.findViewById(R.id.rl_share_tips)
        tvShareTips =view.findViewById(R.id.tv_share_tips)

        rlProductCoupons =view.findViewById(R.id.rl_product_coupon)
        tvProductCouponDisplay =view.findViewById(R.id.tv_product_coupon_display)
        tvProductCouponExp =view.findViewById(R.id.tv_product_coupon_exp)
        tvProductCouponOff =view.findViewById(R.id.tv_order_off)

        ivGif =view.findViewById(R.id.iv_loading)
        loadingView =view.findViewById(R.id.rl_loading)

        showLoading()

        tvLogin.setOnClickListener { actionTo(LoginActivity::class.java,false) }

        // The two pay rows act as a radio pair. Each tap sets currentPayType and swaps the checked
        // and unchecked icons.
        rlAliPay.setOnClickListener {
            currentPayType = 1
            radioAliPay.setImageResource(R.mipmap.radio_checked)
            radioWeChat.setImageResource(R.mipmap.icon_unchecked)
        }
        rlWechatPay.setOnClickListener {
            currentPayType = 2
            radioAliPay.setImageResource(R.mipmap.icon_unchecked)
            radioWeChat.setImageResource(R.mipmap.radio_checked)
        }

        // The overlay starts from the stored login state. Later changes arrive through
        // UserStatusChangeEvent.
        unLoginView.visibility =if (prefs.isLogin()) View.GONE else View.VISIBLE
        // LOGOUT only shows the overlay. LOGIN and PAY both drop the share info and reload the
        // page, so a finished payment refreshes the expiry date and the packages.
        userDisposable = RxBus.getInstance().register(UserStatusChangeEvent::class.java){
            if (it.userStatus == UserStatusChangeEvent.UserStatus.LOGOUT) unLoginView.visibility =View.VISIBLE

            if (it.userStatus == UserStatusChangeEvent.UserStatus.LOGIN) {
                currentShareActivityInfo =null
                unLoginView.visibility =View.GONE
                requestApi()
            }

            if (it.userStatus == UserStatusChangeEvent.UserStatus.PAY) {
                currentShareActivityInfo =null
                unLoginView.visibility =View.GONE
                requestApi()
            }
        }

        // A host change reloads the page only for a logged-in user.
        hostDisposable = RxBus.getInstance().register(HostChangeEvent::class.java){
            if (prefs.isLogin()){
                requestApi()
            }
        }

        actionDisposable = RxBus.getInstance().register(ActionEvent::class.java){
            if(it.action === ActionEvent.Action.vipFresh  ){
                requestApi()
            }

            // The event param is first matched against package ids. If it matches, that package
            // becomes the only chosen one and the tips reload with origin 1, so the coupon price
            // rolls after 100 ms. Otherwise the param is treated as a coupon: after 500 ms the
            // price rolls, given the coupon's transPrice and then the package price (0 for a
            // missing value), over 1000.
            if(it.action === ActionEvent.Action.useCoupon  ){
                couponsFragmentIsShowing =false
                val apackages = vipPageInfo?.data?.apackages?.find { obj -> obj.id ==  it.param }
                if (apackages != null){
                    //切换套餐
                    vipPageInfo?.data?.apackages?.forEach {p -> p.choice = p.id == apackages.id }
                    tvTotalPrice.text = apackages.price.toString()
                    currentApackage =apackages
                    fetchActivityTips(1)
                    adapter.notifyDataSetChanged()
                }else{
                    //使用优惠券
                    tvTotalPrice.postDelayed ({
                        currentApackage?.let {
                            val startf = it.price
                            tvTotalPrice.startNumberRolling(
                                currentProductPromotion?.transPrice ?: 0f,
                                currentApackage?.price?.toFloat() ?: 0f,1000
                            )
                        }
                    },500)
                }
            }

            // Entering the coupon dialog records the package id and shows that package's price
            // without the discount label.
            if (it.action ==ActionEvent.Action.couponFragmentShowing){
                couponsFragmentIsShowing = true
                pkgId = it.param
                resetDefaultApackage(pkgId)
            }
            // After a WeChat result the page reloads. Payment polling for that order happens
            // separately in onResume, through pollResultFlag.
            if (it.action ==ActionEvent.Action.wechatPayResult){
                Logger.e("WePay","结果code=${it.param}")
                //刷新页面
                requestApi()
            }
        }

        modeTvProtocol()
        // The handler is passed through throttleFirst(1500). The buy event is logged with the
        // package id and name even when no package is selected; a missing package shows as the
        // text "null".
        btnBuyNow.setOnClickListener(throttleFirst(1500){
            UmStatisticsUtils.clientBuyNow(
                requireContext(),
                currentApackage?.id.toString(),
                currentApackage?.prodName.toString()
            )
            // With no package selected, the user gets a toast. The page data is re-requested if it
            // never loaded.
            if (currentApackage == null){
                ToastUtil.getInstance().showToast("请先选择套餐哦~")
                if (vipPageInfo == null)   requestApi()
                return@throttleFirst
            }

            // For this one channel value a non-cancelable confirmation dialog appears, and order()
            // runs only from its confirm button. Every other channel orders directly.
            if ("oppo" == AppApplication.chn){
                val confirmFragment = ConfirmFragment()
                confirmFragment.setParameter(1,"","仅支持国内可以访问的境外网络加速，无翻墙功能，是否确认充值？")
                confirmFragment.whenClickDismiss = false
                confirmFragment.isCancelable = false
                confirmFragment.setOnConfirmClickListener({
                    confirmFragment.dismiss()
                    order()
                })
                confirmFragment.show(requireActivity().supportFragmentManager, "tips")
            }else{
                order()
            }

        })
        // Marks only the tapped row as chosen. The price, currentApackage and tips update only
        // when that row was not already chosen. For example, with [A chosen, B], tapping index 1
        // selects B and refetches with origin 0, so the coupon price appears with no delay.
        // Tapping A again changes nothing but still redraws the list.
        lvGoods.onItemClickListener = object : AdapterView.OnItemClickListener{
            override fun onItemClick(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
                vipPageInfo?.data?.apackages?.forEachIndexed { index, p ->
                    val tem = p.choice
                    p.choice = i == index
                    if (i == index && tem == false){
                        tvTotalPrice.stopNumberRolling()
                        tvTotalPrice.setText(p.price.toString())
                        currentApackage =p
                        fetchActivityTips()
                        UmStatisticsUtils.userSelectProd(requireContext(),p.activity?.id.toString(),p.prodName.toString())
                    }
                }

                adapter.notifyDataSetChanged()
            }
        }
        return view
    }

    /**
     * The loading view shows an animated GIF decoded from a raw resource. If decoding throws, the
     * loading view is hidden, so a bad resource cannot cover the page.
     */
    private fun showLoading() {
        loadingView.visibility = View.VISIBLE
        var gifDrawable: GifAnimationDrawable? =null
        try {
            gifDrawable = GifAnimationDrawable(resources.openRawResource(R.raw.loading))
            gifDrawable.setOneShot(false)
            gifDrawable.start()
            ivGif.setImageDrawable(gifDrawable)
            ivGif.setBackgroundColor(0x00000000)
        } catch (e: Exception) {
            e.printStackTrace()
            loadingView.visibility = View.GONE
        }
        gifDrawable?.setVisible(true, true)
    }

    private fun dismissLoading() {
        loadingView.visibility = View.GONE
    }

    /**
     * A null id does nothing. A matching package becomes current, shows its price and hides the
     * discount label. With no match, the current package's price is written as a float after 300
     * ms, so a price of 30 shows as "30.0".
     */
    private fun resetDefaultApackage(pkgId: Int?) {
        pkgId?.apply {
            val apackages = vipPageInfo?.data?.apackages?.find { obj -> obj.id==pkgId }
            apackages?.let {
                tvTotalPrice.text = apackages.price.toString()
                currentApackage =apackages
                tvProductCouponOff.visibility = View.GONE
            }?:run{
                tvTotalPrice.postDelayed({
                    currentApackage?.let {  tvTotalPrice.text = it.price.toFloat().toString() }
                },300)

            }
        }
    }

    /**
     * Passing null clears the coupon and hides its rows. Otherwise the name, the saved amount and
     * a countdown are filled in, and after delayTime the price rolls from transPrice unless the
     * coupon dialog is open.
     */
    private fun handlerProductCouponUI(promotion: Promotion?,delayTime:Long =100) {
        currentProductPromotion = promotion
        promotion?.apply {
            rlProductCoupons.visibility =View.VISIBLE
            tvProductCouponDisplay.text =promotion.name
            tvProductCouponOff.visibility =View.VISIBLE
            tvProductCouponOff.text ="已优惠"+promotion.param+"元"
            tvProductCouponExp .text = "限时"+getTimeDifference(getTimeStampMillis(promotion.expireTime))
            tvTotalPrice.postDelayed ({
                 if (!couponsFragmentIsShowing){
                     tvTotalPrice.startNumberRolling(promotion.transPrice, currentApackage?.price?.toFloat() ?: 0f)
                 }else{
                     tvTotalPrice.text = currentApackage?.price.toString()
                 }

            },delayTime)

            // The timer is created once and shared with the share tips. The null check keeps the
            // single timerTask from being scheduled twice, which java.util.Timer rejects with an
            // IllegalStateException.
            if (timer == null){
                timer = Timer()
                timer?.schedule(timerTask,1000,1000)
            }

        } ?: kotlin.run {
            rlProductCoupons.visibility =View.GONE
            tvProductCouponOff.visibility =View.GONE
        }
    }

    /**
     * The tip is shown only when the activity data exists and expTime has not passed. The text is
     * the countdown followed by the activity message.
     */
    private fun handlerActivityTipsUI(shareActivityInfo: ShareActivityInfo?) {
        if (shareActivityInfo?.data != null && shareActivityInfo?.data?.expTime!! >= System.currentTimeMillis()) {
            currentShareActivityInfo = shareActivityInfo
            rlShareTips.visibility = View.VISIBLE
            val timeDifference = getTimeDifference(shareActivityInfo?.data?.expTime)
            tvShareTips.text = timeDifference + shareActivityInfo.data?.activGiveMsg

            if (timer == null){
                timer = Timer()
                timer?.schedule(timerTask,1000,1000)
            }

        } else {
            currentShareActivityInfo = null
            rlShareTips.visibility = View.GONE
            tvShareTips.text = ""
        }
    }

    /**
     * Sends two independent requests keyed by the current package id, or 0 when none is selected.
     * origin 0 (a list tap) shows the coupon price with no delay. Any other origin, from refreshUI
     * or a package switch, waits 100 ms.
     */
    private fun fetchActivityTips(origin:Int =0){
        val map = HashMap<String, String>()
        map["pid"]=(currentApackage?.id ?: 0).toString()
        ServiceApi.getInstance().findShareActivPackageData(map).subscribe(object :Observer<ShareActivityInfo>{
            override fun onSubscribe(d:Disposable) {

            }

            override fun onNext(t: ShareActivityInfo) {
                Logger.e("API","findShareActivPackageData = "+t.data)

                if (t.code == 401){
                    unLoginView.visibility =View.VISIBLE
                    return
                }
                // Only code 100 counts as an active share activity. Any other code hides the tip.
                if (t.code == 100){
                    handlerActivityTipsUI(t)
                } else {
                    handlerActivityTipsUI(null)
                }
            }

            override fun onError(e: Throwable) {

            }

            override fun onComplete() {

            }
        })

        map.clear()
        map["pkgId"]=(currentApackage?.id ?: 0).toString()
        ServiceApi.getInstance().getCouponInfo(map).subscribe(object : Observer<PromotionResponse>{
            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(info: PromotionResponse) {
                Logger.e("API","getCouponInfo = "+info)
                if (info.error == 401){
                    unLoginView.visibility =View.VISIBLE
                    return
                }
                // Picks the coupon with the greatest expireTime string. For the fixed "yyyy-MM-dd
                // HH:mm:ss" form parsed in getTimeStampMillis, string order equals time order, so
                // the latest-expiring coupon wins. An empty list or an error clears the coupon.
                if (!info.data.isNullOrEmpty()){
                    val maxBy = info.data?.maxByOrNull { it.expireTime }
                    handlerProductCouponUI(maxBy,if (origin==0) 0L else 100L)
                }else{
                    handlerProductCouponUI(null)
                }
            }

            override fun onError(e: Throwable) {
                handlerProductCouponUI(null)
            }

            override fun onComplete() {

            }
        })
    }

    /**
     * Sends pid, payType and the page token, plus couponId only when a coupon is shown. payType 2
     * goes to the WeChat endpoint and every other value goes to the Alipay endpoint.
     */
    private fun order() {
        val payType = currentPayType
        val hashMap = HashMap<String, String>()
        hashMap["pid"]  = (currentApackage?.id ?: 0).toString()
        hashMap["payType"]  = currentPayType.toString()
        hashMap["token"]  = vipPageInfo?.data?.token.toString()
        if (currentProductPromotion != null){
            hashMap["couponId"] = currentProductPromotion?.id.toString()
        }
        if(payType == 2){
            ServiceApi.getInstance().qfWxAorder(hashMap).subscribe(object : Observer<WeChatPayResponse>{
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(info: WeChatPayResponse) {
                    Logger.e("API","qforder = "+info.data)
                    if (info.code == 401){
                        ToastUtil.getInstance().showToast("请重新登录")
                        unLoginView.visibility =View.VISIBLE
                        return
                    }else if(info.code == 100){
                        UmStatisticsUtils.orderSuccess(requireContext(),(currentApackage?.id ?: 0).toString(),currentApackage?.prodName.toString())
                        // Both pay branches arm onResume this way. When the user returns from the
                        // payment screen, polling starts for this package.
                        pollResultFlag =true
                        currentPid = currentApackage?.id.toString()
                        val wxResponse = info.data
                        // The signed fields from the server response are passed unchanged to the
                        // WeChat pay call.
                        WxPay.getInstance().toWXPay(activity,
                            wxResponse.appId,
                            wxResponse.prepayId,
                            wxResponse.partnerId,
                            wxResponse.timeStamp,
                            wxResponse.nonceStr,
                            wxResponse.packageValue,
                            wxResponse.sign
                        )
                    }else {
                        ToastUtil.getInstance().showToast("创建订单失败")
                       UmStatisticsUtils.orderFail(requireContext(),(currentApackage?.id ?: 0).toString(),currentApackage?.prodName.toString(),info.code.toString())
                    }
                }

                override fun onError(e: Throwable) {

                }

                override fun onComplete() {

                }
            })
        }else{
            ServiceApi.getInstance().qfAorder(hashMap).subscribe(object : Observer<ResponseData>{
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(info: ResponseData) {
                    Logger.e("API","qforder = "+info.data)
                    if (info.code == 401){
                        ToastUtil.getInstance().showToast("请重新登录")
                        unLoginView.visibility =View.VISIBLE
                        return
                    }else if(info.code == 100){
                        UmStatisticsUtils.orderSuccess(requireContext(),(currentApackage?.id ?: 0).toString(),currentApackage?.prodName.toString())
                        pollResultFlag =true
                        currentPid = currentApackage?.id.toString()


                        // The Alipay response data is an HTML form fragment. It is wrapped in a
                        // full page and written to files/alipay/payIndex.html, replacing any
                        // earlier copy. A write failure is only printed, and the raw form is still
                        // passed to AlipayWebViewActivity.
                        val form = info.data
                        val html = "<!DOCTYPE html>" +
                                "<html>" +
                                "<head>" +
                                "<title>Form</title>" +
                                "</head>" +
                                "<body>" +
                                form+
                                "</body>" +
                                "</html>"

                        try {
                            val path = File(requireContext().filesDir, "alipay")
                            if (!path.exists())path.mkdir()
                            val file = File(path, "payIndex.html")
                            if (file.exists())file.delete()
                            val result: Boolean = file.createNewFile()
                            if (result){
                                val fos =FileOutputStream(file)
                                fos.write(html.toByteArray())
                                fos.close()
                            }
                        } catch ( e:Exception) {
                            e.printStackTrace()
                        }

                        val async = Intent(activity, AlipayWebViewActivity::class.java)
                        async.putExtra("form",info.data)
                        startActivity(async)
                        // Stores the pending order with the current expiry date, the package id
                        // and the package name. This record is what onCreate and startPollResult
                        // check with orderReader.
                        prefs.orderProducer(getUid(),vipPageInfo?.data?.expire,currentApackage?.id.toString(),currentApackage?.prodName.toString())
                    }else {
                        ToastUtil.getInstance().showToast("创建订单失败")
                        UmStatisticsUtils.orderFail(requireContext(),(currentApackage?.id ?: 0).toString(),currentApackage?.prodName.toString(),info.code.toString())
                    }
                }

                override fun onError(e: Throwable) {

                }

                override fun onComplete() {

                }
            })
        }
    }

    /**
     * Fills the phone number and the expiry date in yyyy-MM-dd form in the default time zone. It
     * then resizes the list, replaces the adapter and takes the server-chosen package as current.
     * Any exception is logged, so one bad field leaves the rest of the page as it was.
     */
    private fun refreshUI() {
        try {

            tvMobile.text = vipPageInfo?.data?.mobileNum
            val uid = BizPrefs.getInstance(activity).getUid()
            vipPageInfo?.data?.let {
                val time = it.expire
                val sdf = SimpleDateFormat("yyyy-MM-dd")
                tvExpire.text = "VIP会员：" + sdf.format(Date(time))
                val currentTimeMillis = System.currentTimeMillis()
            }

            vipPageInfo?.data?.apackages?.let {
                if (!it.isNullOrEmpty()){
                    reSizeListViewHeight(it.size)
                }
            }
            adapter = VipGoodsAdapter(requireContext(), vipPageInfo?.data?.apackages)
            lvGoods.adapter = adapter
            adapter.notifyDataSetChanged()
            // Each chosen package triggers fetchActivityTips. If the server marks more than one,
            // the last one remains current.
            vipPageInfo?.data?.apackages?.forEach {
                if (it.choice == true){
                    currentApackage = it
                    fetchActivityTips(1)
                    tvTotalPrice.text = it.price.toString()
                }
            }

            // Re-applies the coupon dialog's package, so the reload does not replace it with the
            // server default.
            if (couponsFragmentIsShowing){
                resetDefaultApackage(pkgId)
            }
        }catch (e:Exception){
            Logger.e(TAG, "----------------------如遇到必须注意：尽快修复-----------------------------")
             e.printStackTrace()
        }
    }

    /**
     * Reloads on every resume for a logged-in user. If an order was just created, polling starts
     * once with maxRetries 2. The flag is cleared in all cases.
     */
    override fun onResume() {
        super.onResume()
        Logger.e(TAG, "onResume")
        if (prefs.isLogin()) {
            requestApi()
        }

        if (pollResultFlag){
            currentPid?.apply {
                startPollResult(2,this,currentApackage?.prodName)
            }
            currentPid =null

       }

        pollResultFlag =false
    }

    private fun modeTvProtocol() {
        // In this 27-character text, indices 15 to 21 cover 《隐私政策》 and the last six characters, 21
        // to 27, cover 《购买协议》. Editing the text means recomputing both ranges.
        val spannableString = SpannableString("1.点击立即购买即表示您已同意《隐私政策》《购买协议》")
        spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#468CF5")), 15, 15 + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Each clickable span opens WebViewActivity with a primary URL and a default URL, and logs
        // the click. updateDrawState removes the underline, so only the colour marks the link.
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val wv = Intent(activity, WebViewActivity::class.java)
                wv.putExtra("url", Defaultcontent.privacyUrl)
                wv.putExtra("defaultUrl", Defaultcontent.privacyUrl_default)
                wv.putExtra("title", "隐私政策")
                startActivity(wv)
                UmStatisticsUtils.clickPrivacy(requireContext(),Defaultcontent.privacyUrl)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }, 15, 15 + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#468CF5")), spannableString.length - 6, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val wv = Intent(activity, WebViewActivity::class.java)
                wv.putExtra("url", Defaultcontent.purchaseUrl)
                wv.putExtra("title", "购买协议")
                wv.putExtra("defaultUrl", Defaultcontent.purchaseUrl_default)
                startActivity(wv)
                UmStatisticsUtils.clickPrivacy(requireContext(),Defaultcontent.purchaseUrl)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }, spannableString.length - 6, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // LinkMovementMethod is needed for the ClickableSpans to receive taps.
        tvPrivacy.movementMethod = LinkMovementMethod.getInstance()
        tvPrivacy.text = spannableString
        // The second tip line depends on the channel value.
        tvPrivacyTips.text = if ("txsem39" == AppApplication.chn) "2.轻蜂仅支持境内能访问的网络加速" else "2.轻蜂仅支持境内能访问的境外网络加速"
    }
    /**
     * Created lazily by either handler method and cancelled in onDestroy.
     */
    private var timer: Timer? = null
    /**
     * Runs every second on the Timer thread and posts its work to the UI thread. When the fragment
     * has no activity, the update is skipped. Each countdown is refreshed while its expiry is in
     * the future; otherwise its rows are hidden.
     */
    private val timerTask = object : TimerTask() {
        override fun run() {
            this@NativeVip.activity?.runOnUiThread {
                currentShareActivityInfo?.let {
                    if ((it.data?.expTime ?: 0L) >= System.currentTimeMillis()) {
                        val timeDifference = getTimeDifference(it.data?.expTime)
                        val activGiveMsg = it.data?.activGiveMsg
                        tvShareTips.text = timeDifference + activGiveMsg
                    } else {
                        rlShareTips.visibility = View.GONE
                        tvShareTips.text = ""
                    }
                } ?:run{
                    rlShareTips.visibility = View.GONE
                    tvShareTips.text = ""
                }
                currentProductPromotion?.let {
                    if (getTimeStampMillis(it.expireTime) >= System.currentTimeMillis()) {
                        tvProductCouponOff.visibility =View.VISIBLE
                        rlProductCoupons.visibility =View.VISIBLE

                        tvProductCouponDisplay.text = it.name?:""
                        // Shows the coupon amount converted to a double, so a param of 5 reads as
                        // "已优惠5.0元".
                        tvProductCouponOff.text = "已优惠"+it.param.toDouble()+"元"
                        tvProductCouponExp .text = "限时"+getTimeDifference(getTimeStampMillis(it.expireTime))
                    }else{
                        rlProductCoupons.visibility =View.GONE
                        tvProductCouponOff.visibility =View.GONE
                    }
                }?:run{
                    rlProductCoupons.visibility =View.GONE
                    tvProductCouponOff.visibility =View.GONE
                }
            }
        }
    }

    /**
     * Sets the banner height to screen width times the image height-to-width ratio. For example, a
     * 750x300 image on a 1080-pixel-wide screen gives a ratio of 0.4 and a height of 432. Load or
     * layout errors are only printed.
     */
    private fun reSizeViewPager(originalUrl: String) {
        try {
            Glide
                .with(this)
                .asBitmap()
                .load(originalUrl)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
                        val src_w = bitmap.width
                        val src_h = bitmap.height
                        val per = (src_h.toFloat() / src_w.toFloat()).toDouble()
                        val with = Resources.getSystem().displayMetrics.widthPixels
                        val linearParams = ivBanner.layoutParams
                        linearParams.height = ((per / 1) * with).toInt()
                        ivBanner.layoutParams = linearParams
                        Logger.e(javaClass.simpleName,"----------重新设置adv高度："+linearParams.height)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                })
        }catch (e:Exception){
            e.printStackTrace()
        }

    }

    /**
     * Each row gets 80dp, and 12dp is added for each gap between rows. If dp2px gives 240 and 36,
     * three rows come to 720 + 72 = 792 pixels, and one row has no gap.
     */
    private fun reSizeListViewHeight(size: Int) {
        try {
            val height = (Util.dp2px(resources, 80f) * size + Util.dp2px(resources, 12f) * (size - 1)).toInt()
            Logger.e("AccelerateFragment","计算后：lvGoods = "+height)
            val linearParams = lvGoods.layoutParams
            linearParams.height = height;// 总高度
            lvGoods.layoutParams = linearParams
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    private var param1: String? = null
    private var param2: String? = null

    /**
     * Disposes the three RxBus subscriptions and stops the countdown timer. Polling coroutines run
     * in their own scope and are not cancelled here.
     */
    override fun onDestroy() {
        super.onDestroy()
        actionDisposable?.dispose()
        userDisposable?.dispose()
        hostDisposable?.dispose()
        timer?.cancel()
    }

    /**
     * A null or empty string returns 0, which the countdown checks treat as already expired. Other
     * strings must match "yyyy-MM-dd HH:mm:ss"; anything else throws DateTimeParseException. The
     * time is read in the device's default zone.
     */
    fun getTimeStampMillis(dateStr: String?): Long {
        if (dateStr.isNullOrEmpty()) return 0L
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
        val dateTime = LocalDateTime.parse(dateStr, formatter)
        val atZone = dateTime.atZone(ZoneId.systemDefault())
        val timeStampMillis = atZone.toInstant().toEpochMilli()
        val timeStampSeconds = atZone.toEpochSecond()
        return  timeStampMillis
    }

    /**
     * Stores both strings in the arguments bundle, where onCreate reads them back.
     */
    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            NativeVip().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }

    /**
     * Returns "" for null or for a time already past. Otherwise it splits the remaining
     * milliseconds into days, hours, minutes and seconds. For example, 90,061,000 ms gives
     * "1天01:01:01", and under a day gives "HH:mm:ss". A target equal to now gives "00:00:00".
     */
    fun getTimeDifference(targetTimestamp: Long?): String {
        val currentTimeMillis = System.currentTimeMillis()

        if (targetTimestamp != null && targetTimestamp >= currentTimeMillis) {
            val timeDifference = if (targetTimestamp > currentTimeMillis) {
                // 计算目标时间与当前时间之间的毫秒数差
                targetTimestamp - currentTimeMillis
            } else {
                // 计算当前时间与目标时间之间的毫秒数差
                currentTimeMillis - targetTimestamp
            }
            val days = timeDifference / 86400000L
            var remainingMillis: Long = timeDifference % 86400000L
            val hours = remainingMillis / 3600000L
            remainingMillis = remainingMillis % 3600000L
            val minutes = remainingMillis / 60000L
            remainingMillis = remainingMillis % 60000L
            val seconds = remainingMillis / 1000L
            // 格式化输出
            if (days > 0) {
                return String.format(
                    Locale.getDefault(),
                    "%d天%02d:%02d:%02d",
                    days,
                    hours,
                    minutes,
                    seconds
                )
            } else {
                return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds)
            }
        } else {
            return ""
        }
    }

    /**
     * Polls only while a pending order record exists, checked with orderReader. The application
     * context is captured first, so the callback never needs the fragment's context. The callback
     * reports the result, clears the record with orderConsumer and, on success, sends PAY, which
     * reloads this page through its listener.
     */
    fun startPollResult(maxRetries:Int,pid:String,pName:String?){
        if (prefs.orderReader(prefs.getUid()) != -1L){
            val appContext = requireContext().applicationContext
            startPolling(maxRetries) { success ->
                UmStatisticsUtils.payResult(appContext,pid,success,pName)
                prefs.orderConsumer(prefs.getUid())
                if (success) {
                    Logger.e(TAG, "支付成功" )
                    RxBus.getInstance().send(UserStatusChangeEvent(UserStatusChangeEvent.UserStatus.PAY))
                } else {
                    Logger.e(TAG, "支付取消了")
                }
            }
        }
    }

    override  fun  findLoginDevices(uid:String){}

    /**
     * Wraps one expiry request in a CompletableDeferred. It saves the outbound and inbound servers
     * and answers true when the expiry is later than now. Only onNext completes the deferred.
     */
    suspend fun callAsyncInterface(): Boolean {
        val deferred = CompletableDeferred<Boolean>()
        ServiceApi.getInstance().expire.subscribe(object : Observer<VpnExpire>{
            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(t: VpnExpire) {
                prefs.saveOutboundServer(t.data.out.toString())
                prefs.saveInboundServer(t.data.`in`.toString())
                if (t.data.expire>System.currentTimeMillis()){
                    deferred.complete(true)
                }else{
                    deferred.complete(false)
                }
            }

            override fun onError(e: Throwable) {
            }

            override fun onComplete() {
            }
        })
        return deferred.await()
    }

    /**
     * Launches on a new IO-dispatcher scope not tied to the fragment's lifecycle, and passes
     * pollTask an interval of 3000.
     */
    fun startPolling(maxRetries:Int,callback: (Boolean) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            pollTask(maxRetries,this@NativeVip,callback,3000)
        }
    }

    /**
     * Calls callAsyncInterface in a loop. It emits true on the first success. After six failed
     * calls (retryCount reaches 6) it emits false. Between calls it waits 5 seconds, so a run
     * makes at most six calls with five waits.
     */
    fun pollAsyncInterfaceFlow(): Flow<Boolean> = flow {
        var retryCount = 0;
        Logger.e(TAG,"开始第"+(retryCount+1)+"遍轮询")
        do {
            val result = callAsyncInterface();
            retryCount++;
            Logger.e(TAG,retryCount.toString()+"遍轮询结束，结果："+result)
            if (result) {
                emit(true);
                break;
            }
            if (retryCount>5){
                Logger.e(TAG,retryCount.toString()+"遍轮询后，取消轮询任务")
                emit(false);
                break;
            }
            delay(5000)// 5秒后重试
            Logger.e(TAG,"开始第"+(retryCount+1)+"遍轮询")
        } while (true);
    }

}

/**
 * These view references are top-level properties, so there is one set per process, shared by every
 * NativeVip instance. Each onCreateView reassigns them.
 */
lateinit var lvGoods :ListView
lateinit var adapter: VipGoodsAdapter
lateinit var tvTotalPrice :NumberScrollTextView
lateinit var btnBuyNow :TextView
lateinit var rlAliPay :View
lateinit var rlWechatPay :View

lateinit var ivBanner :ImageView
lateinit var tvMobile :TextView
lateinit var tvExpire :TextView

lateinit var tvPrivacy :TextView
lateinit var tvPrivacyTips :TextView


lateinit var rlProductCoupons :View
lateinit var  tvProductCouponDisplay :TextView
lateinit var  tvProductCouponOff :TextView
lateinit var  tvProductCouponExp :TextView

lateinit var rlShareTips :View
lateinit var tvShareTips :TextView

lateinit var rlVip :View;
lateinit var tvLogin :TextView;

/**
 * The RxBus subscriptions are also file-level. A second registration overwrites the stored
 * Disposable, and onDestroy disposes only the latest one.
 */
private var userDisposable: Disposable? = null
private var hostDisposable: Disposable? = null
private var actionDisposable: Disposable? = null
lateinit var  loadingView :View
lateinit var  ivGif :ImageView
lateinit var unLoginView :View;
