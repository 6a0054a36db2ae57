/*
 * Shows a centered dialog that lists coupons taken from a Coupons object stored as a JSON string
 * under the "coupons" argument. One of the setParameter overloads fills the arguments before show.
 * onCreateView then parses them, binds the views, swaps in optional remote top and middle images,
 * fills the list through CouponItemAdapter, and starts an endless pulse on the use-now button.
 * onDestroyView stops that pulse. onStart sizes the window from the screen metrics, making it
 * taller when there are more than three coupons.
 */
package com.zq.qf.ui.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.Gson
import com.zq.qf.R
import com.zq.qf.adapter.CouponItemAdapter
import com.zq.qf.entity.Coupons
import com.zq.qf.event.ActionEvent
import com.zq.qf.util.RxBus

class CouponsFragment : DialogFragment() {
    private var coupons: Coupons? = null
    private var pulseSet: AnimatorSet? = null

    private var itemBtnColor: String = "#FF5A4B"
    private var itemPriceColor : String = "#FF5A4B"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    lateinit var lvCoupons: ListView
    lateinit var lllistBg: LinearLayout
    lateinit var ivClose: ImageView
    lateinit var rlFoot: ViewGroup
    lateinit var rlTop: ImageView
    lateinit var tvTitle : TextView
    lateinit var tvUserNow : TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Only the "coupons" key is read here. Without it, coupons stays null, the list gets no
        // adapter and the images keep their layout defaults.
        arguments?.getString("coupons")?.let {
            coupons = Gson().fromJson(it, Coupons::class.java)
        }


        val view = inflater.inflate(R.layout.fragment_coupons, container)

        lvCoupons = view.findViewById(R.id.lv_coupons)
        lllistBg = view.findViewById(R.id.ll_coupon_mid)
        ivClose = view.findViewById(R.id.iv_close)
        rlFoot = view.findViewById(R.id.rl_coupon_foot)
        rlTop = view.findViewById(R.id.iv_coupon_top)
        tvUserNow = view.findViewById(R.id.tv_use_now)


        // This is a plain let, not ?.let, so the block always runs and the null and empty check
        // inside decides. A null or "" topUrl leaves the layout's own top image in place.
        coupons?.data?.topUrl.let {
            if (it != null && !TextUtils.isEmpty(it)) {
                val options: RequestOptions = RequestOptions()
                    .placeholder(R.mipmap.coupon_top)
                    .fallback(R.mipmap.coupon_top)
                    .error(R.mipmap.coupon_top)
                Glide.with(requireActivity()).load(it).apply(options).into(rlTop)
            }
        }
        coupons?.data?.midUrl.let {
            if (it != null && !TextUtils.isEmpty(it)) {
                val options: RequestOptions = RequestOptions()
                    .placeholder(R.mipmap.coupon_middle)
                    .fallback(R.mipmap.coupon_middle)
                    .error(R.mipmap.coupon_middle)

                // A custom target is used because the drawable becomes the LinearLayout's
                // background rather than an ImageView source. Only onResourceReady is overridden,
                // so only a successfully loaded drawable replaces the background.
                Glide.with(requireActivity()).load(it).apply(options).into(object : SimpleTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        lllistBg.background = resource
                    }
                })
            }
        }
        coupons?.data?.footUrl.let {
            if (it != null && !TextUtils.isEmpty(it)) {
                val options: RequestOptions = RequestOptions()
                    .placeholder(R.mipmap.coupon_bottom)
                    .fallback(R.mipmap.coupon_bottom)
                    .error(R.mipmap.coupon_bottom)
            }
        }

        // Posts the VIP action through RxBus first and then closes the dialog.
        tvUserNow.setOnClickListener {
            RxBus.getInstance().send(ActionEvent.toVip())
            dismiss()
        }
        var cpad : CouponItemAdapter? = null

        // The adapter is built only when coupons, data and the coupon list are all non-null.
        // Otherwise a null adapter is set and the list shows nothing.
        coupons?.let {
            coupons?.data?.let {
                coupons?.data?.coupons?.let {
                    cpad = CouponItemAdapter(requireActivity(), coupons!!.data!!.coupons!!)
                }
            }
        }


        lvCoupons.adapter=cpad
        ivClose.setOnClickListener {
            dismiss()
        }

        // Starts on every view creation. It is paired with the cancel in onDestroyView.
        playAnim()
        //这一句必须加，不然背景一直是白色的
        dialog?.window?.setBackgroundDrawableResource(R.color.transparent)
        return view
    }

    /**
     * One cycle grows the button to 1.1 times its size on both axes over 1000 ms, then shrinks it
     * back over 1000 ms. That makes a 2000 ms cycle, and the end listener restarts it forever.
     */
    private fun playAnim() {
        val animWidth1: ObjectAnimator = ObjectAnimator.ofFloat(tvUserNow, "scaleX", 1.0f, 1.1f)
        val animHeight1: ObjectAnimator = ObjectAnimator.ofFloat(tvUserNow, "scaleY", 1.0f, 1.1f)
        animWidth1.setDuration(1000)
        animHeight1.setDuration(1000)
        animWidth1.setInterpolator(AccelerateDecelerateInterpolator())
        animHeight1.setInterpolator(AccelerateDecelerateInterpolator())
        val animWidth2: ObjectAnimator = ObjectAnimator.ofFloat(tvUserNow, "scaleX", 1.1f, 1.0f)
        val animHeight2: ObjectAnimator = ObjectAnimator.ofFloat(tvUserNow, "scaleY", 1.1f, 1.0f)
        animWidth2.setDuration(1000)
        animHeight2.setDuration(1000)
        animWidth2.setInterpolator(AccelerateDecelerateInterpolator())
        animHeight2.setInterpolator(AccelerateDecelerateInterpolator())
         val set = AnimatorSet()
        pulseSet = set
        set.play(animWidth1).with(animHeight1)
        // Shrinking waits for the scaleX grow animator to end. Both grow animators last 1000 ms,
        // so the shrink begins at 1000 ms.
        set.play(animWidth2).with(animHeight2).after(animWidth1)
        set.addListener(object : AnimatorListenerAdapter() {
            // AnimatorSet also reports end when it is cancelled. Because of this, the listener
            // must be removed before any cancel, or the cancel would restart the loop.
            override fun onAnimationEnd(animation: Animator) {
                set.start()
            }
        })
        set.start()
    }


    override fun onDestroyView() {
        // Listeners are removed before cancel so the end callback cannot call start again on a
        // view being destroyed.
        pulseSet?.removeAllListeners()
        pulseSet?.cancel()
        pulseSet = null
        super.onDestroyView()
    }

    /**
     * Runs on every start and applies center gravity, the fade animation and the size. For
     * example, on a 1080x1920 screen with 4 coupons the window is 864x1344. With 3 or fewer it is
     * 864 wide and wraps its content in height.
     */
    override fun onStart() {
        super.onStart()
        val win: Window? = dialog?.window
        val params: WindowManager.LayoutParams? = win?.attributes
        params?.gravity = Gravity.CENTER
        win?.attributes = params
        win?.setWindowAnimations(R.animator.fade_in)
        val dm = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(dm)
        if (coupons?.data?.coupons != null && coupons!!.data!!.coupons!!.size > 3 ) {
            dialog?.window?.setLayout((dm.widthPixels * 0.8).toInt(), (dm.heightPixels * 0.7).toInt())
        } else {
            dialog?.window?.setLayout((dm.widthPixels * 0.8).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }

    }

    /**
     * Each setParameter overload replaces the whole arguments bundle, so only the keys from the
     * last call remain.
     */
    fun setParameter(
        bgColor: String?, titleColor: String?,
        itemBtnColor: String?, itemPriceColor: String?
    ) {
        val mBundle = Bundle()
        mBundle.putString("bgColor", bgColor)
        mBundle.putString("titleColor", titleColor)
        mBundle.putString("itemBtnColor", itemBtnColor)
        mBundle.putString("itemPriceColor", itemPriceColor)

        arguments = mBundle
    }

    /**
     * A null value returns early and leaves any earlier arguments untouched.
     */
    fun setParameter(coupons: Coupons?) {
        if (coupons == null) return
        val mBundle = Bundle()
        val toJson = Gson().toJson(coupons)
        mBundle.putString("coupons", toJson)
        arguments = mBundle
    }

    /**
     * The string is stored unchecked. It is parsed by Gson only in onCreateView, where malformed
     * JSON throws.
     */
    fun setParameter(coupons: String) {
        val mBundle = Bundle()
        mBundle.putString("coupons", coupons)
        arguments = mBundle
    }

    /**
     * Committing an empty transaction and executing pending ones forces queued adds to finish, so
     * isAdded is current and a second add is skipped. Any exception, such as commit failing after
     * the state is saved, is printed and the dialog is simply not shown.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft: FragmentTransaction = manager.beginTransaction()
            ft.commitAllowingStateLoss()
            manager.executePendingTransactions()
            if (isAdded) return
            super.show(manager, tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
