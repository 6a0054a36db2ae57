/*
 * Runs the launch screen. If the stored "showDialog" flag is set, it goes straight on; otherwise a
 * privacy dialog that cannot be cancelled must be confirmed first, and confirming stores that
 * flag. Both paths fetch a device identifier and then call checkHost. checkHost runs
 * BlockadeBreaker's check: a green result makes the presenter request the API, and any other
 * handled result shows an error with a restart button. The presenter reports back through the
 * IInitialiseView callbacks. next binds the push registration id and requests ad settings, which
 * end in a splash ad or in toMain opening MainActivity. Launch image results can instead route to
 * a welcome activity.
 */
package com.zq.qf.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.my.adpoymer.interfaces.SpreadListener;
import com.my.adpoymer.manager.SpreadAd;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.zq.qf.R;
import com.zq.qf.biz.api.ServiceApi;
import com.zq.qf.entity.LaunchImg;
import com.zq.qf.entity.MeiyueAd;
import com.zq.qf.pesenter.InitialisePesenter;
import com.zq.qf.pesenter.base.IPesenterPool;
import com.zq.qf.pesenter.base.IViewPool;
import com.zq.qf.ui.AppApplication;
import com.zq.qf.ui.fragment.ConfirmFragment;
import com.zq.qf.ui.fragment.SwitchHostActivity;
import com.zq.qf.util.AdManager;
import com.zq.qf.util.BlockadeBreaker;
import com.zq.qf.util.Defaultcontent;
import com.zq.qf.util.IPUtil;
import com.zq.qf.util.LogUtils;
import com.zq.qf.util.Logger;
import com.zq.qf.util.NetworkHelper;
import com.zq.qf.util.PreferencesUtils;
import com.zq.qf.util.Util;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class InitActivity extends BaseActivity implements IViewPool.IInitialiseView {


    /**
     * Launch images delivered through resImg; actionWelCome reads them to build the banner URL
     * array.
     */
    private List<LaunchImg> list;
    /**
     * Cleared in onPause and set at the end of onResume; adNext navigates only while this is true
     * and otherwise just sets it.
     */
    private boolean mIsGoHome = false;
    /**
     * Written by the IPv6 lookup callbacks in checkHost and sent by putInfo only when isNeedIPV6
     * holds.
     */
    private String ipv6Address;
    public boolean TcanJump = false;
    /**
     * Splash ad built in requestAdvInfo; MySpreadListener.onRenderSuccess calls showSplash on it,
     * so it must be assigned before rendering finishes.
     */
    private SpreadAd spaceId;

    ImageView ivIcon;

    TextView tvError;
    private TextView tvUid;
    Button btnRestart;
    Button btnHost;

    private ConfirmFragment confirmFragment;

    /**
     * Created in onCreate with this view and released in onDestroy; checkHost's callbacks call
     * requestApi on it.
     */
    private IPesenterPool.IInitialisePesenter pesenter;
    private PreferencesUtils utils;  //Preferences工具类

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.e("initActivity create,");
        try {
            int flags = getIntent().getFlags();
            // An intent carrying FLAG_ACTIVITY_BROUGHT_TO_FRONT finishes the activity before any
            // layout, field or presenter is set up, which is why onDestroy null-checks pesenter.
            if ((flags & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
                finish();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.activity_initalise); //启动页
        ivIcon = (ImageView) findViewById(R.id.iv_icon);
        tvError = (TextView) findViewById(R.id.tv_error);
        tvUid = (TextView) findViewById(R.id.tv_uid);
        btnRestart = (Button) findViewById(R.id.bt_restart);
        btnHost = (Button) findViewById(R.id.bt_switchhost);
        utils = new PreferencesUtils(this);  //sharedPreferences 封装的接口
        // The presenter must exist before the button bindings or checkHost run, because their
        // callbacks use it.
        pesenter = new InitialisePesenter(this);


        // throttleFirst passes only the first tap of each 2-second window, so three taps within
        // 1.5 s trigger a single checkHost.
        RxView.clicks(btnRestart)   //对Button等控件进行操作，进行相应的事件绑定
                .throttleFirst(2, TimeUnit.SECONDS)  //事件在指定的时间间隔流中的第一个值(排除其他事件)，以下游消费根据匹配的事件去做操作
                .subscribe(o -> {
                    LogUtils.e("btnRestart click  request");
                    checkHost();
                });
        RxView.clicks(btnHost)   //host 域名选择
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    actionTo(SwitchHostActivity.class, false);
                });
        // This flag is true only after the privacy dialog's confirm handler has written it.
        boolean today = utils.getBoolean("showDialog");
        if (today) {
            LogUtils.e("已经同意隐私协议，直接进入");
            UMConfigure.submitPolicyGrantResult(InitActivity.this, true);
            // checkHost waits for the identifier callback. Launch images are requested with show
            // false only when the "qingfeng" string is null, so resImg caches them and resImgFail
            // does nothing.
            Util.getOaid(this, s -> {//获取设备标识符
                checkHost();//请求api 接口
                if (utils.getString("qingfeng") == null) {
                    pesenter.requestLaunchImg(false);
                }
            });
        } else {
            confirmFragment = new ConfirmFragment();
            confirmFragment.setParameter(3, "温馨提示", "亲爱的用户，感谢您信任并使用云帆加速器！\n我们根据相关法律制定了《服务协议》和《隐私政策》，请您在点击同意之前仔细阅读并充分理解相关条款，重点内容将在下方说明，方便您了解自己的权益。\n【重点】我们将通过隐私政策向您说明：\n1、为了更好地为您提供服务，我们会根据您的授权内容，收集对应的必要信息（例如注册需要的手机号码、设备信息等）。\n2、未经您的同意，我们不会将上述信息共享给第三方或用于您未授权的其他用途。\n云帆加速器将会一如既往坚守使命，为您提供更优质的加速服务！\n");
            confirmFragment.setOnConfirmClickListener(new ConfirmFragment.OnConfirmClickListener() {
                @Override
                public void onClick() {
                    LogUtils.e("同意按钮点击了------------");
                    // The flag is written first, so onPause and onResume start calling the
                    // analytics agent and later launches skip this dialog. Unlike the other
                    // branch, this path makes no launch image request.
                    utils.putBoolean("showDialog", true);

                    AppApplication.getInstance().initThreePart();
                    UMConfigure.submitPolicyGrantResult(InitActivity.this, true);
                    Util.getOaid(InitActivity.this, s -> {
                        checkHost();
                    });
                }
            });
            // The dialog cannot be dismissed with back or an outside touch, so initialisation
            // continues only through the confirm handler.
            confirmFragment.setCancelable(false);//一直展示
            confirmFragment.show(getSupportFragmentManager(), "tips");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.e("initActivity destory");
        if (pesenter != null) {
            pesenter.onDestroy();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Analytics pause and resume calls are made only once agreement is stored, which keeps the
        // two calls paired.
        boolean today = prefs.getBoolean("showDialog");   //获取用户是否同意隐私条例
        if (today)
            MobclickAgent.onPause(InitActivity.this);  //没有同意没有统计埋点
        // Clearing the flag while paused means an ad close reported in the background only sets it
        // again through adNext instead of navigating.
        mIsGoHome = false;

    }

    @Override
    protected void onResume() {

        super.onResume();
        boolean today = prefs.getBoolean("showDialog");
        if (today)
            MobclickAgent.onResume(InitActivity.this);
        if (mIsGoHome) {
            adNext();
        }

        // Once the screen is resumed, a later onAdClose goes straight to MainActivity through
        // adNext.
        mIsGoHome = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        TcanJump = true;
    }

    @Override
    public void onBackPressed() {
        finish();
    }


    @Override
    public void setErrorMsg(int code, String errorMsg) {
        // Delegates with an empty cause, so the dialog body is the network tip alone.
        setErrorMsg(code, errorMsg, "");
    }

    public void setErrorMsg(int code, String errorMsg, String cause) {
        tvError.setText(errorMsg);

        String msg;
        // With a cause of "timeout", the body becomes the tip string, a newline, then "timeout".
        if (TextUtils.isEmpty(cause)) {
            msg = getString(R.string.net_error_tips);
        } else {
            msg = getString(R.string.net_error_tips) + "\n" + cause;
        }

        ConfirmFragment confirmFragment1 = new ConfirmFragment();
        // The title joins the message and code, for example "网络不可用（999）". The single button label
        // is paired with Defaultcontent.liveChat.
        confirmFragment1.setParameter(1, errorMsg + "（" + code + "）", msg, new String[]{getString(R.string.net_error_tips_high)},
                new String[]{Defaultcontent.liveChat});
        confirmFragment1.show(getSupportFragmentManager(), "neterror");

        // An empty uid leaves the label blank instead of showing the prefix with nothing after it.
        if ("".equals(prefs.getUid())) {
            tvUid.setText("");
        } else {
            tvUid.setText("uid：" + prefs.getUid());
        }
        tvUid.setVisibility(View.VISIBLE);
        // The restart button reruns checkHost through its throttled binding, while host switching
        // is hidden in the error state.
        btnRestart.setVisibility(View.VISIBLE);
        btnHost.setVisibility(View.GONE);

    }

    @Override
    public void setErrorMsg(String error) {
        // The short variant sets only the text and buttons; it shows no dialog and no uid.
        tvError.setText(error);
        btnRestart.setVisibility(View.VISIBLE);
        btnHost.setVisibility(View.GONE);
    }

    @Override
    public void init() {
        tvError.setText("正在初始化...");
    }

    @Override
    public void actionTo(Class<? extends BaseActivity> clazz) {
        // The timer emits once after 3000 ms, then calls the two-argument actionTo with true.
        Observable.timer(3000, TimeUnit.MILLISECONDS)//延迟三秒后跳转
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        actionTo(clazz, true);
                    }
                });
    }

    @Override
    public void next() {
        hideLoading();
        //友盟绑定push
        try {
            // The registration id is read inside the try, so a failure here is logged and
            // requestAdvInfo still runs.
            String deviceId = PushAgent.getInstance(getAContext()).getRegistrationId();


            i("push", "deviceId =" + deviceId);
            pesenter.umengBind(deviceId);
        } catch (Exception e) {
            i("push", "获取deviceId 异常" + e.getMessage());
            e.printStackTrace();
        }
        requestAdvInfo();
    }

    public void requestAdvInfo() {
        // When interruptAd returns true, no ad settings are requested and the app goes to
        // MainActivity at once.
        if(AdManager.getInstance().interruptAd(this)){
            toMain();
            return;
        }
        Map<String, String> params = new ArrayMap<>();
        params.put("cid", prefs.getCid());
        params.put("sid", prefs.getSid());
        params.put("uid",prefs.getUid());
        ServiceApi.getInstance().metaInfo(params)
                .subscribe(new Observer<MeiyueAd>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MeiyueAd val) {
                        Logger.d("meiyuead",val.toString());
                        // The splash ad is created only when the code is 100, the data is enabled
                        // and the channel is not "rongyao". Every other branch, onError included,
                        // calls toMain.
                        if(val.getCode()==100&&val.getData().getEnabled()){
                            if (AppApplication.chn.equals("rongyao")) {
                                toMain();
                            } else {
                                i("", "开始请求美约开屏广告");
                                // The ad renders into ll_ad_content, and its outcome arrives
                                // through MySpreadListener.
                                spaceId = new SpreadAd(InitActivity.this, AdManager.SplashSpaceID,
                                        (FrameLayout) findViewById(R.id.ll_ad_content), new MySpreadListener(),5000, 1);
                            }
                        }else{
                            toMain();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        toMain();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Copies each banner URL into an array. Only when at least one exists does it start the
     * welcome activity and finish; a null or empty list leaves this screen as it is.
     */
    private void actionWelCome() {
        String[] imgs = null;
        if (list != null && list.size() > 0) {
            int length = list.size();
            imgs = new String[length];


            for (int i = 0; i < list.size(); i++) {
                imgs[i] = list.get(i).getBannerUrl();
            }
        }

        if (imgs != null && imgs.length > 0) {
            LogUtils.e("TY,actionWelCome  ");
            Intent intent = new Intent(this, YinDaoWelcomeActivity.class);
            intent.putExtra("imgs", imgs);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void resImg(List<LaunchImg> list, boolean show) {
        this.list = list;
        // With show false the list is only cached for a later call.
        if (show) {
            LogUtils.e("TY,resImg  ");
            actionWelCome();
        }
    }

    @Override
    public void resImgFail(boolean show) {
        LogUtils.e("TM,resImgFail flag= " + show);
        if (show) {
            toMain();
        }

    }

    void toMain() {
        String action = getIntent().getAction();  //获取启动时指定的action类型
        // A VIEW launch forwards its data URI to MainActivity and finishes. Any other launch goes
        // through actionTo with true.
        if (action != null && action.equals(Intent.ACTION_VIEW)) {
            Uri intentUri = getIntent().getData();
            Intent intent = new Intent(this, MainActivity.class);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(intentUri);
            startActivity(intent);
            finish();
        } else {
            actionTo(MainActivity.class, true);
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        String action = intent.getAction();
        // A new intent delivered to the running activity is routed the same way as in toMain.
        if (action != null && action.equals(Intent.ACTION_VIEW)) {
            Uri intentUri = intent.getData();
            Intent newIntent = new Intent(this, MainActivity.class);
            newIntent.setAction(Intent.ACTION_VIEW);
            newIntent.setData(intentUri);
            startActivity(newIntent);
            finish();
        } else {
            actionTo(MainActivity.class, true);
        }
    }

    @Override
    public Map<String, String> getInfo() {
        // Builds a fresh map on each call, so earlier results are never reused.
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        putInfo(arrayMap);
        return arrayMap;
    }

    private void putInfo(Map<String, String> pamars) {
        WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);


        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);

        String strBrand = Build.BRAND;
        String srtModel = Build.MODEL;
        // Brand and model are joined without a separator; brand "X" and model "Y1" give "XY1".
        String modelInfo = strBrand + srtModel;
        pamars.put("model", modelInfo);


        String osVresion = System.getProperty("os.version");
        pamars.put("osVersion", osVresion);

        String androidId = Util.getDeviceId(this);
        // The imei value is always empty. Android id and uuid both come from Util.
        pamars.put("imei", "");
        pamars.put("androidid", androidId);
        String deviceId = Util.getUUIDBy(this);
        pamars.put("uuid", deviceId);

        pamars.put("sdk", Build.VERSION.SDK_INT + "");

        pamars.put("ua", NetworkHelper.getWebViewUA());
        // The ipv6 entry holds whatever checkHost's lookup stored, which is still null until a
        // lookup succeeds.
        if (isNeedIPV6()) {
            pamars.put("ipv6", ipv6Address);
        }
    }


    //检测网络与域名是否可用，可用时请求接口
    public void checkHost() {
        // The first IPv6 lookup, with a 5000 ms limit, runs alongside the host check and only
        // stores its result.
        if (isNeedIPV6()) {
            Logger.e("IPV6", "开始: ");
            IPUtil.fetchValidIPv6AddressAsync(5000, new IPUtil.ResultCallback() {
                @Override
                public void onSuccess(String ipv6Address) {
                    Logger.e("IPV6", "识别到ipv6 " + ipv6Address);
                    InitActivity.this.ipv6Address = ipv6Address;
                }

                @Override
                public void onFailure(String reason) {
                    Logger.e("IPV6", "获取ipv6 失败 " + reason);
                }
            });
        }

        BlockadeBreaker.getInstance().checkHost(new BlockadeBreaker.HandlerBreakTask() {

            @Override
            public void doBefore() {
                showLoading();
            }

            @Override
            public void doResult(BlockadeBreaker.BreakResult result) {
                hideLoading();

                switch (result) {
                    case green:
                        // If no address has arrived yet, a second lookup with a 3500 ms limit runs
                        // under the loading indicator. Its success and failure callbacks both call
                        // requestApi, so a green result always leads to the API request.
                        if (isNeedIPV6() && TextUtils.isEmpty(ipv6Address)) {
                            showLoading();
                            IPUtil.fetchValidIPv6AddressAsync(3500, new IPUtil.ResultCallback() {
                                @Override
                                public void onSuccess(String address) {
                                    Logger.e("IPV6", "识别到ipv6 " + address);
                                    ipv6Address = address;
                                    pesenter.requestApi();
                                }

                                @Override
                                public void onFailure(String reason) {
                                    Logger.e("IPV6", "获取ipv6 失败 " + reason);
                                    pesenter.requestApi();
                                }
                            });
                        } else {
                            pesenter.requestApi();
                        }

                        break;
                    case baiduError:

                        // 998 and 999 share the same text, so the code in the dialog title tells
                        // them apart. The default branch shows nothing and leaves loading hidden.
                        setErrorMsg(998, "网络不可用");

                        break;
                    case cdnUnReached:

                        setErrorMsg(1000, "ABC地址不可用");

                        break;
                    case netWorkUnAvailable:
                        setErrorMsg(999, "网络不可用");
                        break;
                    case apiHostUnReached:
                        setErrorMsg(2000, "API域名不可用");
                        break;
                    default:
                        break;
                }

            }
        });
    }



    /**
     * Navigates when mIsGoHome is set; otherwise it only sets the flag, so the next call
     * navigates.
     */
    private void adNext() {
        // 跳转到MainActivity
        if (mIsGoHome) {
            toMain();
            finish();
        } else {
            mIsGoHome = true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key-down events for BACK and HOME are consumed here and not passed to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private boolean isNeedIPV6() {
        // Returns false for nine listed channel names and true for any other value, null included,
        // since equals is called on the literals.
        return !("yingyongbao".equals(AppApplication.chn) || "huawei".equals(AppApplication.chn) || "oppo".equals(AppApplication.chn) || "vivo".equals(AppApplication.chn) || "xiaomi".equals(AppApplication.chn)
                || "rongyao".equals(AppApplication.chn) || "zhushou360".equals(AppApplication.chn) || "pp25".equals(AppApplication.chn) || "zouqi02".equals(AppApplication.chn));
    }


    /**
     * The body is empty, so messages routed through i are never written anywhere, unlike those
     * sent to Logger or LogUtils.
     */
    public static void i(String tag, String msg) {
    }
    /**
     * Ad failure goes to MainActivity and finishes at once, while ad close goes through adNext and
     * its mIsGoHome check.
     */
    class MySpreadListener implements SpreadListener {

        @Override
        public void onAdReceived(String s) {
            i("ckk", "开屏 onAdReceived " + s);
        }

        @Override
        public void onAdClick() {
            i("ckk", "开屏 onAdClick ");

        }

        @Override
        public void onAdDisplay(String s) {
            i("ckk", "开屏 onAdDisplay " + s);
        }

        @Override
        public void onADTick(long l) {

        }

        @Override
        public void onAdFailed(String s) {
            i("ckk", "onAdFailed " + s);
            toMain();
            finish();
        }

        @Override
        public void onAdClose(String s) {
            i("ckk", "onAdClose " + s);
            adNext();
        }

        @Override
        public void onRenderSuccess() {
            // The ad is shown in the same ll_ad_content container that was passed to the SpreadAd
            // constructor.
            spaceId.showSplash((FrameLayout) findViewById(R.id.ll_ad_content));
            i("ckk", "开屏 onRenderSuccess ");

        }

        @Override
        public void isSupportSplashClickEye(boolean isSupport) {

        }

        @Override
        public void onSplashClickEyeAnimationFinish() {

        }

    }
}
