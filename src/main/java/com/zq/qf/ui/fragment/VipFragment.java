/*
 * Hosts the member page in a BridgeWebView and manages its load cycle, payment launches and login
 * overlay. loadWeb builds a signed URL from the prefs ids, shows the loading layout and starts a
 * 6-second timeout. The WebViewClient error callbacks and the timeout set loadErr and errorCause,
 * and onPageFinished then either reports success or retries through onPageFinishedError, showing
 * the error view after the second failure. The page reaches native code through the "qingfeng"
 * JavaScript interface to open pages, reload and start WeChat, Douyin, Huawei, Honor or
 * mini-program payments. RxBus events for login changes, host switches and payment results either
 * reload the page or call the page's cancelPayModal().
 */
package com.zq.qf.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.ss.android.dypay.api.DyPay;
import com.ss.android.dypay.api.IDyPayResultCallback;
import com.zouqi.qingfeng.wxapi.WxMiniProgram;
import com.zouqi.qingfeng.wxapi.WxPay;
import com.zq.qf.R;
import com.zq.qf.biz.api.ServiceApi;
import com.zq.qf.entity.Env;
import com.zq.qf.entity.WeChatPayResponse;
import com.zq.qf.entity.WechatPayData;
import com.zq.qf.event.ActionEvent;
import com.zq.qf.event.HostChangeEvent;
import com.zq.qf.event.UserStatusChangeEvent;
import com.zq.qf.ui.AppApplication;
import com.zq.qf.ui.activity.LoginActivity;
import com.zq.qf.ui.activity.MainActivity;
import com.zq.qf.ui.activity.WebViewActivity;
import com.zq.qf.ui.view.GifAnimationDrawable;
import com.zq.qf.util.Defaultcontent;
import com.zq.qf.util.Logger;
import com.zq.qf.util.NetworkHelper;
import com.zq.qf.util.QfCache;
import com.zq.qf.util.RxBus;
import com.zq.qf.util.ToastUtil;
import com.zq.qf.util.UmStatisticsUtils;
import com.zq.qf.web.BridgeWebChromeClient;
import com.zq.qf.web.BridgeWebView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * 会员页
 */
public class VipFragment extends BaseFragment {
    private static final String TAG = "VipFragment";

    BridgeWebView mWebView;
    ProgressBar mProgressBar;
    View loadinglayout;
    View webviewAreaView;
    ImageView loadingImage;
    TextView loadingMsg;
    View webviewErrorView;

    // 加载超时相关成员变量
    Timer loadTimer;                   // 加载超时定时器
    /**
     * One-shot delay in milliseconds before onMemberPageLoadTimeout runs for the current attempt.
     */
    private static final long LOAD_TIMEOUT = 6000; // 6秒超时
    /**
     * Message "what" that the timer posts to mHandler to signal a timeout.
     */
    private static final int FLAG_LOAD_TIMEOUT = 222;
    /**
     * Nonzero while a load attempt is being tracked; the success, failure and timeout handlers act
     * only when it is above 0, and they reset it to 0 once the attempt is settled.
     */
    private long loadStartTime = 0;    // 开始加载时间
    /**
     * With a limit of 2, the first failure triggers one reload and the second shows the error
     * view, so at most two loads happen per attempt.
     */
    private static final int MAX_RETRY_COUNT = 2; // 最大重试次数
    /**
     * Counts failed loads in the current attempt; reset by success, by final failure and by
     * resetLoadState.
     */
    private int loadRetryCount = 0;    // 重试次数
    /**
     * Set by onMemberPageLoadError during a load and read in onPageFinished to choose the success
     * or failure path; loading() clears it for each new load.
     */
    private boolean loadErr = false;   // 加载是否出错标记

    TextView tvTitle;
    ImageView backImg;
    private View unLoginView;
    private TextView tvLogin;
    private View btnAccNow;

    private View tvLxkf;
    /**
     * True once the page has been loaded for the current logged-in state, so onResume does not
     * reload on every resume; cleared when the user is found logged out.
     */
    private boolean isFirst = false;

    /**
     * Passed to the failure statistics and error log when retries run out.
     */
    private String errorCause;//记录上一次加载失败的原因

    /**
     * Read by the LOGIN event handler so a login reloads the page only while this fragment is
     * shown.
     */
    private boolean isFragmentVisible = false;

    private IapClient mClient;

    // 支付防重复点击标记
    private boolean hwipaFlag;

    /**
     * Set together with cashierPayOrderId only when WxMiniProgram.launchCashier reports success.
     */
    private boolean cashierMiniProgramOpened = false;
    private String cashierPayOrderId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Views are looked up here before initView runs, because initView and the event handlers
        // below use them.
        View root = inflater.inflate(R.layout.activity_vip, container, false);

        mWebView = root.findViewById(R.id.web_view);
        mProgressBar = root.findViewById(R.id.progress);
        webviewErrorView = root.findViewById(R.id.webview_error);
        loadinglayout = root.findViewById(R.id.loading_layout);
        webviewAreaView = root.findViewById(R.id.webview_area);
        loadingImage = root.findViewById(R.id.loading_image);
        loadingMsg = root.findViewById(R.id.loading_text);

        tvTitle = root.findViewById(R.id.tv_title);
        tvTitle.setText("会员");

        backImg = root.findViewById(R.id.iv_back);
        backImg.setVisibility(View.INVISIBLE);

        unLoginView = root.findViewById(R.id.v_un_login);
        tvLogin = root.findViewById(R.id.tv_go_login);
        btnAccNow = root.findViewById(R.id.btn_acc_now);
        tvLxkf = root.findViewById(R.id.tv_vip_lianxikefu);

        // With no network the error view is shown at once; if the user is logged in, the load
        // started by initView replaces it with the loading layout.
        if (!NetworkHelper.isNetworkConnected(getActivity())) {
            //没有网络
            showLoadError("没有网络");
        }

        // Opens the login screen; the overlay is hidden later by a LOGIN event or onResume.
        tvLogin.setOnClickListener(v -> {
            actionTo(LoginActivity.class, false);
        });

        // The retry button on the error view starts a fresh load with reset counters.
        btnAccNow.setOnClickListener(v -> {
            reloadWebView();
        });

        tvLxkf.setOnClickListener(v -> {
            // Opens the support page in a new WebViewActivity, with the support URL signed with
            // the same cid, sid and uid used for the member page.
            startWebView(ServiceApi.getInstance().urlSign(Defaultcontent.realKfUrl, prefs.getCid(), prefs.getSid(), prefs.getUid()), "客服中心");
        });

        initView();

        // Logout shows the login overlay; login hides it and reloads only if the fragment is
        // visible, otherwise onResume loads it when it appears.
        userDisposable = RxBus.getInstance().register(UserStatusChangeEvent.class, new Consumer<UserStatusChangeEvent>() {
            @Override
            public void accept(UserStatusChangeEvent event) throws Exception {
                if (event.userStatus == UserStatusChangeEvent.UserStatus.LOGOUT) {
                    unLoginView.setVisibility(View.VISIBLE);
                }
                if (event.userStatus == UserStatusChangeEvent.UserStatus.LOGIN) {
                    unLoginView.setVisibility(View.GONE);
                    if (isFragmentVisible) {
                        reloadWebView();
                    }
                }
            }
        });
        //服务器环境切换
        hostDisposable = RxBus.getInstance().register(HostChangeEvent.class, new Consumer<HostChangeEvent>() {
            @Override
            public void accept(HostChangeEvent event) throws Exception {
                if (prefs.isLogin()) {
                    reloadWebView();
                }
            }
        });
        // vipFresh reloads the page; a WeChat pay result of -2 closes the page's pay dialog
        // through JS and any other code reloads it to refresh the member state; payCancel closes
        // the dialog.
        actionDisposable = RxBus.getInstance().register(ActionEvent.class, (event) -> {
            if (event.action == ActionEvent.Action.vipFresh) {
                reloadWebView();
            }

            if (event.action == ActionEvent.Action.wechatPayResult) {
                Logger.e("WePay", "结果code=" + event.param);
                if (event.param == -2) {
                    cancelPayModalJs();
                } else {
                    reloadWebView();
                }
            }

            // 处理支付取消事件
            if (event.action == ActionEvent.Action.payCancel) {
                Logger.e(TAG, "payCancel");
                cancelPayModalJs();
            }
        });
        return root;
    }

    /* -------------------------- Fragment 生命周期 -------------------------- */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint alone does not mark the fragment visible unless it is resumed; onResume covers
        // the case where the hint is set before resume.
        if (isVisibleToUser && isResumed()) {
            onFragmentVisible(); // 标记可见
        } else if (!isVisibleToUser) {
            onFragmentInvisible(); // 标记不可见
        }
    }

    private void onFragmentVisible() {
        isFragmentVisible = true; // 标记为可见
    }

    private void onFragmentInvisible() {
        // 标记为不可见
        isFragmentVisible = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the fragment the user sees acts here. A logged-in user gets one reload per login,
        // tracked by isFirst. A logged-out user gets the overlay, and isFirst is cleared so the
        // next logged-in resume reloads.
        if (getUserVisibleHint()) {
            onFragmentVisible();
            if (prefs.isLogin()) {
                if (!isFirst) {
                    isFirst = true;
                    reloadWebView();
                }
                unLoginView.setVisibility(View.GONE);
            } else {
                isFirst = false;
                unLoginView.setVisibility(View.VISIBLE);
            }
        }
    }

    //初始化webview和执行一次 loading
    private void initView() {
        // The settings must be applied before the client and interface are attached and before the
        // first loadUrl below.
        settings();
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.w("WebViewActivity", "shouldOverrideUrlLoading url=" + url);
                // Leaving the order page sets alipayQuit, so the reload adds orderQuit=1 to the
                // member URL; the flag stays set until a later page finishes without error.
                if (url.contains("/qfh5/orderQuit.html")) {
                    QfCache.alipayQuit = true;
                    reloadWebView();
                    return true;
                }
                if (url.startsWith("alipays://")){
                    startActivityByUrl(url);
                    return true;
                }
                if (url.startsWith("weixin://")){
                    startActivityByUrl(url);
                    return true;
                }
                if (url.startsWith("intent://") && url.toLowerCase().contains("scheme") && url.toLowerCase().contains("package")) {
                    startActivityByUrl(url);
                    return true;
                }
                // An APK link is handed to the system viewer, but false is returned, so the
                // WebView also keeps handling the URL.
                if (url.contains(".apk")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return false;
                }

                // If no activity can open the market link, a toast is shown and the URL continues
                // through the checks below.
                if (url.startsWith("market://")) {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        startActivity(intent);
                        return true;
                    } catch (Exception e) {
                        ToastUtil.getInstance().showToast("跳转异常");
                    }
                }

                if (url.endsWith("&browser")) {
                    String agentUrl = url.substring(0, url.indexOf("&browser"));
                    Uri uri = isAppHost(agentUrl)
                            ? Uri.parse(ServiceApi.getInstance().urlSign(agentUrl, prefs.getCid(), prefs.getSid(), prefs.getUid()))
                            : Uri.parse(agentUrl);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                    return true;
                }

                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Logger.i(TAG, "onPageFinished" + (loadErr ? "有错误" : "没有错误"));
                // A finish with no recorded error shows the content and records success. A finish
                // after an error goes to the retry path, which either reloads or shows the error
                // view.
                if (!loadErr) {
                    webviewErrorView.setVisibility(View.GONE);
                    loadinglayout.setVisibility(View.GONE);
                    webviewAreaView.setVisibility(View.VISIBLE);
                    onMemberPageLoadSuccess();
                    // 清除支付取消标记
                    QfCache.alipayQuit = false;
                } else {
                    onPageFinishedError();
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            // Only this overload records a main-page failure; it stores the cause for
            // onPageFinished to act on.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Logger.i(TAG, "onReceivedError errorCode=" + errorCode + ",description" + description + ",failingUrl=" + failingUrl);
                onMemberPageLoadError("HTTP Error: " + errorCode + " - " + description);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // SSL 证书错误时终止访问
                handler.cancel();
                Logger.i("SSL 证书错误，取消访问网页" + error);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                Logger.e(TAG, "2--收到错误：" + errorResponse.getStatusCode());
                // 获取具体的错误信息
                Logger.e(TAG, "请求的 URL：" + request.getUrl());
                Logger.e(TAG, "响应的 MIME 类型：" + errorResponse.getMimeType());
                Logger.e(TAG, "响应的编码：" + errorResponse.getEncoding());

                // Failed subresources are only logged; only a main-frame HTTP error marks the load
                // as failed.
                if (request.isForMainFrame()) {
                    onMemberPageLoadError("HTTP Error: " + errorResponse.getStatusCode());
                }
            }
        });

        mWebView.setWebChromeClient(new BridgeWebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is hidden at 100 and shown at any lower progress, so each new load makes
                // it reappear.
                super.onProgressChanged(view, newProgress);
                mProgressBar.setProgress(newProgress);
                mProgressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
        // The page calls the AndroidJs methods as window.qingfeng.<method>.
        mWebView.addJavascriptInterface(new AndroidJs(), "qingfeng");
        // Only a logged-in user triggers the first load; isFirst is set so the following onResume
        // does not load the page a second time.
        if (prefs.isLogin()) {
            loadWeb();
            unLoginView.setVisibility(View.GONE);
            isFirst = true;
        } else {
            unLoginView.setVisibility(View.VISIBLE);
        }

    }

    //webview 相关设置
    private void settings() {
        //初始化webview相关定义
        WebSettings settings = mWebView.getSettings();
        // JavaScript is required for the qingfeng bridge and for cancelPayModal() calls.
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);// 允许JavaScript自动打开窗口
        // 处理 http/https 混合内容问题
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        settings.setAllowFileAccess(false);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setDisplayZoomControls(false);
        settings.setSaveFormData(false);

        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // No cache, so each load asks the server for the current member state.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        // DOM storage lets the page keep localStorage data between loads.
        settings.setDomStorageEnabled(true);//打开localStorage存储
    }

    private void loading() {
        // Clearing the error flag here means only errors raised after this load started can send
        // onPageFinished down the failure path.
        loadErr = false;
        if (loadinglayout != null) {
            loadinglayout.setVisibility(View.VISIBLE);
        }
        if (webviewErrorView != null) {
            webviewErrorView.setVisibility(View.GONE);
        }

        if (webviewAreaView != null) {
            webviewAreaView.setVisibility(View.GONE);
        }

        // The animated GIF is decoded from a raw resource on every load; a decoding failure is
        // ignored and the image keeps whatever it showed before.
        try {
            GifAnimationDrawable gifDrawable = new GifAnimationDrawable(getResources().openRawResource(R.raw.loading));
            gifDrawable.setOneShot(false);
            loadingImage.setImageDrawable(gifDrawable);
            gifDrawable.setVisible(true, true);
            gifDrawable.start();
        } catch (Exception e) {
        }
        loadingMsg.setText(R.string.webview_loading);
    }

    public int dip2px(int dp) {
        // Converts dp to pixels, rounding by adding 0.5 before truncation; for example, 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5);
    }

    /**
     * A Handler built with no arguments uses the looper of the thread that creates the fragment.
     * The Timer fires on its own thread, and this hop runs the timeout check on that looper.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            if (what == FLAG_LOAD_TIMEOUT) {
                onMemberPageLoadTimeout();
            }
        }
    };


    //开启加载超时计时
    private void startLoadTimeoutTimer() {
        // A new single-shot Timer is created for each load; loadWeb cancels the previous one
        // first, so only the latest load's timeout is pending.
        loadTimer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(FLAG_LOAD_TIMEOUT);
            }
        };
        loadTimer.schedule(timerTask, LOAD_TIMEOUT);
    }

    private void stopLoadTimer() {
        // Cancelling also ends the Timer's thread, and clearing the field makes repeat calls
        // harmless.
        if (loadTimer != null) {
            loadTimer.cancel();
            loadTimer = null;
        }
    }

    //会员页加载成功处理
    private void onMemberPageLoadSuccess() {
        // The loadStartTime gate makes only the first clean finish of an attempt record
        // statistics; later finishes, such as in-page navigations, skip this block.
        if (loadStartTime > 0) {
            long loadDuration = System.currentTimeMillis() - loadStartTime;
            //重置重试次数
            loadRetryCount = 0;

            UmStatisticsUtils.loadMemberPageSuccess(this.getContext(), loadDuration);
            Logger.d(TAG, "会员页加载成功，耗时: " + loadDuration + "ms");
            loadStartTime = 0;
        }
    }

    //处理加载完成后出现错误的逻辑
    private void onPageFinishedError() {
        // For example, a first failure raises the count to 1 (below 2) and calls loadWeb again. A
        // second failure raises it to 2 and shows the error view. loadWeb resets loadStartTime, so
        // the reported total covers only the last load.
        if (loadStartTime > 0) {
            loadRetryCount++;
            Logger.d(TAG, "会员页加载完成： 失败，重试次数: " + loadRetryCount + ", 错误: " + errorCause);
            if (loadRetryCount < MAX_RETRY_COUNT) {
                // 重试加载
                Logger.d(TAG, "开始第 " + (loadRetryCount + 1) + " 次重试");
                loadWeb();
            } else {
                // 达到最大重试次数
                long totalLoadTime = System.currentTimeMillis() - loadStartTime;
                UmStatisticsUtils.loadMemberPageFail(this.getContext(), totalLoadTime, errorCause);
                Logger.e(TAG, "会员页加载最终失败，总耗时: " + totalLoadTime + "ms");
                showLoadError(errorCause);
                loadStartTime = 0;
                loadRetryCount = 0;
            }
        }
    }

    //会员页加载失败处理
    private void onMemberPageLoadError(String errorCause) {
        // This only records the failure; the retry or error view is decided later in
        // onPageFinished.
        loadErr = true;
        Logger.e(TAG, "会员页加载失败，loadStartTime" + loadStartTime);
        this.errorCause = errorCause;
    }

    //会员页加载超时处理
    private void onMemberPageLoadTimeout() {
        // Marks a timeout only while an attempt is tracked and the page is below 100% progress.
        // stopLoading is called in every case, ending any load still running.
        if (loadStartTime > 0 && mWebView.getProgress() < 100) {
            onMemberPageLoadError("加载超时");
            Logger.i(TAG, "onMemberPageLoadTimeout 加载超时");
        }
        mWebView.stopLoading();
    }


    /**
     * 显示加载错误提示
     * @param 加载异常
     */
    private void showLoadError(String 加载异常) {
        // Posted to the UI thread so it can be called from any thread; it needs an attached
        // activity, and it also cancels the pending timeout.
        getActivity().runOnUiThread(() -> {
            // 显示加载失败页面提示
            webviewErrorView.setVisibility(View.VISIBLE);
            webviewAreaView.setVisibility(View.GONE);
            loadinglayout.setVisibility(View.GONE);
            Logger.i(TAG, "会员页加载异常: " + 加载异常);
            stopLoadTimer();
        });
    }


    /**
     * 重置加载状态
     */
    private void resetLoadState() {
        // Zeroing loadStartTime makes the success, failure and timeout handlers ignore callbacks
        // from the load being stopped.
        loadStartTime = 0;
        loadRetryCount = 0;
        loadErr = false;
        errorCause = "";
        // 停止可能正在进行的加载
        mWebView.stopLoading();
    }

    //刷新操作
    public void reloadWebView() {
        // Reloading needs a login; without one only the overlay is shown.
        if (!prefs.isLogin()) {
            unLoginView.setVisibility(View.VISIBLE);
        } else {
            unLoginView.setVisibility(View.GONE);
            //重置加载状态
            resetLoadState();
            loadWeb();

            //华为支付环境验证
            if ("huawei".equalsIgnoreCase(AppApplication.chn)) {
                try {
                    Task<IsEnvReadyResult> task = Iap.getIapClient(getActivity()).isEnvReady();
                    task.addOnSuccessListener(result -> {
                        Logger.d(TAG, "华为支付环境正常");
                        if (Env.isHwIapSupport() == 0) {
                            Env.setHwIapSupport(true);
                            loadWeb();
                        }
                    }).addOnFailureListener(e -> {
                        // Status code 60050 is only logged and leaves the support flag unchanged;
                        // any other failure while isHwIapSupport() returns 1 sets support to false
                        // and reloads.
                        if (e instanceof IapApiException && ((IapApiException) e).getStatus().getStatusCode() == 60050) {
                            Logger.d(TAG, "华为支付环境正常，但是没有登录 ====");
                        } else {
                            Logger.d(TAG, "华为支付环境异常");
                            if (Env.isHwIapSupport() == 1) {
                                Env.setHwIapSupport(false);
                                loadWeb();
                            }
                        }
                    });
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    public void loadWeb() {
        // Any load in progress, its timeout and its error state are cleared before the new start
        // time is set, so callbacks from the old load cannot settle the new attempt.
        loadStartTime = 0;
        loadErr = false;
        errorCause = "";
        mWebView.stopLoading();
        stopLoadTimer();
        loading();
        Logger.d(TAG, "开始会员页加载----");
        loadStartTime = System.currentTimeMillis();
        // The member URL carries the cid, sid and uid from prefs, so a change of user or host
        // gives a different page.
        String url = ServiceApi.getInstance().vipInfo(prefs.getCid(), prefs.getSid(), prefs.getUid());
        // 支付宝退出后追加 orderQuit 参数
        if (QfCache.alipayQuit) {
            // Joins the parameter without doubling the separator; for example, "…?uid=5" becomes
            // "…?uid=5&orderQuit=1", and "…?uid=5&" becomes "…?uid=5&orderQuit=1".
            if(url.endsWith("&")){
                url = url+"orderQuit=1";
            }else{
                url = url+"&orderQuit=1";
            }
        }
        Logger.d("webview", "reloadWebView = " + url);
        mWebView.loadUrl(url);
        //同时开启超时计时
        startLoadTimeoutTimer();
    }

    //Qf js 方法调用 -- 取消支付
    private void cancelPayModalJs() {
        // Calls the page's global cancelPayModal(); the callback only logs the value the page
        // returns.
        mWebView.evaluateJavascript("cancelPayModal()", value -> {
            try {
                //此处为 js 返回的结果
                Logger.i(TAG, "from js =" + value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private void launchWXPay(String pid, String couponId, String token, String payType) {
        // The order request carries the product id, coupon id, pay type and token exactly as the
        // page sent them.
        HashMap<String, String> params = new HashMap<>();
        params.put("pid", pid);
        params.put("couponId", couponId);
        params.put("payType", payType);
        params.put("token", token);
        ServiceApi.getInstance().qfWxAorder(params).subscribe(new Observer<WeChatPayResponse>() {
            private Disposable mDisposable;

            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;
            }

            @Override
            public void onNext(WeChatPayResponse response) {
                Logger.e("API", "qforder = " + response.getData());
                // Code 401 shows the login overlay. Code 100 records the order and opens WeChat
                // Pay with the returned fields. Any other code is reported as a failed order, with
                // that code in the statistics.
                if (response.getCode() == 401) {
                    ToastUtil.getInstance().showToast("请重新登录");
                    unLoginView.setVisibility(View.VISIBLE);
                } else if (response.getCode() == 100) {
                    UmStatisticsUtils.orderSuccess(requireContext(), pid, pid);
                    if (response.getData() != null) {
                        WechatPayData data = response.getData();
                        WxPay.getInstance().toWXPay(requireActivity(),
                                data.getAppId(), data.getPrepayId(), data.getPartnerId(),
                                data.getTimeStamp(), data.getNonceStr(), data.getPackageValue(), data.getSign());
                    } else {
                        Logger.e("API", "微信支付参数为空");
                        ToastUtil.getInstance().showToast("支付参数异常，请稍后重试");
                    }
                } else {
                    ToastUtil.getInstance().showToast("创建订单失败");
                    UmStatisticsUtils.orderFail(requireContext(), pid, pid, String.valueOf(response.getCode()));
                }
            }

            @Override
            public void onError(Throwable e) {
                // A transport failure is recorded in the statistics with a fixed network-error
                // reason instead of a server code.
                Logger.e("API", "微信支付API调用失败: " + e.getMessage());
                ToastUtil.getInstance().showToast("网络请求失败，请稍后重试");
                UmStatisticsUtils.orderFail(requireContext(), pid, pid, "网络错误");
            }

            @Override
            public void onComplete() {
            }
        });
    }

    //抖音支付
    private void launchDyPay(HashMap<String, String> params) {
        // Exits when the fragment is detached; otherwise the payment starts on the UI thread
        // because this is called from the JS bridge.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            DyPay dyPay = new DyPay(requireActivity());
            dyPay.pay(params, new IDyPayResultCallback() {
                @Override
                public void onResult(Map<String, String> map) {
                    String resultCode = map.get("resultCode");
                    String errorMsg = map.get("errorMsg");
                    // 处理支付结果
                    Logger.e("抖音支付", "resultCode=" + resultCode + ", errorMsg=" + errorMsg);
                    // Result code "1" closes the page's pay dialog; any other value, including a
                    // missing one, reloads the page so it shows the current member state.
                    if ("1".equals(resultCode)) {
                        cancelPayModalJs();
                    } else {
                        reloadWebView();
                    }
                }
            }, true);
        });
    }

    private boolean isAppHost(String url) {
        // A URL with no host, such as a relative or malformed one, never counts as an app host;
        // otherwise the host is compared, ignoring case, with the hosts of the base URL and the
        // support URL.
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        return host.equalsIgnoreCase(Uri.parse(ServiceApi.getInstance().getBaseUrl()).getHost())
                || host.equalsIgnoreCase(Uri.parse(Defaultcontent.realKfUrl).getHost());
    }

    private void startActivityByUrl(String url) {
        try {// 限制为可浏览的隐式 Intent
            // The URL is parsed as an intent URI, and the BROWSABLE category and null component
            // limit it to activities that accept browsable implicit intents. Parse errors and
            // missing handlers are printed and otherwise ignored.
            Intent intent = Intent.parseUri(url,
                    Intent.URI_INTENT_SCHEME    );
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class AndroidJs {
        @JavascriptInterface
        public void androidToPage(String url, String title) {
            //继续打开一个新页面
            Intent intent = new Intent(VipFragment.this.getActivity(), WebViewActivity.class);
            intent.putExtra("url", ServiceApi.getInstance().getBaseUrl() + url);
            intent.putExtra("title", title);
            startActivity(intent);
        }

        @JavascriptInterface
        public void loadUrl(String url, String title) {
            //继续打开一个新页面
            Intent intent = new Intent(VipFragment.this.getActivity(), WebViewActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", title);
            startActivity(intent);
        }

        @JavascriptInterface
        public void reloadPage(String s) {
            // Reloads the current page through the main-thread handler without resetting the load
            // state or starting a timeout; the argument is ignored.
            handler.sendEmptyMessage(1);
        }

        //发起微信支付
        @JavascriptInterface
        public void onWxPay(String data) {
            Logger.e("点击微信支付: ", data);
            try {
                JSONObject obj = new JSONObject(data);
                // opt(...) + "" turns a missing key into the string "null" and a number such as 12
                // into "12", so pid is empty only when the page sends an empty string.
                String pid = obj.opt("pid") + "";
                String couponId = obj.opt("couponId") + "";
                String payType = obj.opt("payType") + "";
                String token = obj.opt("token") + "";
                if (pid != null && !pid.isEmpty()) {
                    launchWXPay(pid, couponId, token, payType);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //华为内购，1秒内防重复点击
        @JavascriptInterface
        public void onHwIpa(String data) {
            // The guard is set only after a successful environment check and the hand-off to
            // MainActivity.queryIsReady, then cleared 1000 ms later through a post on
            // webviewAreaView.
            if (!hwipaFlag) {
                Logger.e("点击华为支付: ", data);
                Logger.d(TAG, "华为支付环境检测");
                Task<IsEnvReadyResult> task = Iap.getIapClient(getActivity()).isEnvReady();
                task.addOnSuccessListener(result -> {
                    Logger.d(TAG, "华为支付环境正常");
                    ((MainActivity) getActivity()).queryIsReady(data);
                    hwipaFlag = true;
                    webviewAreaView.postDelayed(() -> {
                        hwipaFlag = false;
                    }, 1000);
                }).addOnFailureListener(e -> {
                    Logger.d(TAG, "支付环境异常；" + e.getMessage());
                    e.printStackTrace();
                    // If the failure status carries a resolution, its intent is started; otherwise
                    // a toast shows the status code, and non-IAP errors get a generic toast.
                    if (e instanceof IapApiException) {
                        IapApiException apiException = (IapApiException) e;
                        // 华为移动服务升级提示
                        if (apiException.getStatus().hasResolution()) {
                            Intent intent = apiException.getStatus().getResolutionIntent();
                            getActivity().startActivity(intent);
                        } else {
                            Logger.d(TAG, "华为支付异常");
                            ToastUtil.getInstance().showToast("华为支付异常" + apiException.getStatus().getStatusCode());
                        }
                    } else {
                        ToastUtil.getInstance().showToast("华为支付异常");
                    }
                });
            }

        }


        //荣耀IAP支付
        @JavascriptInterface
        public void onHonorIap(String data) {
            // The guard is set as soon as the order is passed to MainActivity, so repeat calls
            // within one second are dropped.
            if (!hwipaFlag) {
                Logger.e("iap", data);
                ((MainActivity) getActivity()).honorCreateOrderFromH5(data);
                hwipaFlag = true;
                webviewAreaView.postDelayed(() -> {
                    hwipaFlag = false;
                }, 1000);
            }
        }


        @JavascriptInterface
        public void goBrowser(String url) {
            // Opens the given URL as passed, without signing it, in whatever app handles
            // ACTION_VIEW.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }

        @JavascriptInterface
        public void reloadVipPage() {
            getActivity().runOnUiThread(() -> {
                reloadWebView();
            });
        }

        @JavascriptInterface
        public void gologin() {
            Logger.e("userinfo ", "h5 调用 退登 - 登录");
            // The LOGOUT event also reaches this fragment's own subscriber, which shows the login
            // overlay before the login screen opens.
            getActivity().runOnUiThread(() -> {
                RxBus.getInstance().send(new UserStatusChangeEvent(UserStatusChangeEvent.UserStatus.LOGOUT));
                actionTo(LoginActivity.class, false);
            });
        }

        @JavascriptInterface
        public void dyPay(String data) {
            Logger.e("抖音支付", data);
            try {
                JSONObject obj = new JSONObject(data);
                HashMap<String, String> params = new HashMap<>();
                // Maps the page's camelCase fields to the lowercase keys passed to DyPay, with a
                // fixed package value. optString gives "" for missing fields, so only malformed
                // JSON reaches the toast.
                params.put("appid", obj.optString("appId"));
                params.put("partnerid", obj.optString("mchId"));
                params.put("prepayid", obj.optString("prepayId"));
                params.put("package", "Sign=DYPay");
                params.put("noncestr", obj.optString("nonceStr"));
                params.put("timestamp", obj.optString("timeStamp"));
                params.put("sign", obj.optString("sign"));
                launchDyPay(params);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.getInstance().showToast("抖音支付参数异常");
            }
        }

        /**
         * 微信小程序收银台支付
         *
         * @param dataJson 页面传入的支付数据
         *                 格式: {"payData":"xxx","payDataType":"payurl","wayCode":"WX_JSAPI","payOrderId":"xxx","appId":"wx_xxx"}
         */
        @JavascriptInterface
        public void cashierWXApp(String dataJson) {

            Logger.e(TAG, "cashierWXApp：" + dataJson);

            try {
                JSONObject obj = new JSONObject(dataJson);
                String payData = obj.optString("payData");
                String payDataType = obj.optString("payDataType");
                String wayCode = obj.optString("wayCode");
                String payOrderId = obj.optString("payOrderId");
                String appId = obj.optString("appId");

                // 只处理微信小程序支付
                if (!"WX_JSAPI".equals(wayCode)) {
                    Logger.e(TAG, "不支持的支付方式：" + wayCode);
                    return;
                }

                if (!"payurl".equals(payDataType) || TextUtils.isEmpty(payData)) {
                    Logger.e(TAG, "收银台参数异常");
                    return;
                }

                // 在主线程中执行
                requireActivity().runOnUiThread(() -> {

                    // The order id is stored only when the launch reports success.
                    boolean success = WxMiniProgram.launchCashier(requireContext(), payData, appId);

                    if (success) {
                        cashierMiniProgramOpened = true;
                        cashierPayOrderId = payOrderId;
                    }
                });

            } catch (Exception e) {
                Logger.e(TAG, "cashierWXApp 参数解析失败：" + e.getMessage());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the three RxBus subscriptions stops events from reaching views after destroy;
        // resetLoadState then stops the WebView load.
        RxBus.getInstance().unregister(userDisposable);
        RxBus.getInstance().unregister(hostDisposable);
        RxBus.getInstance().unregister(actionDisposable);
        // 清理资源
        resetLoadState();
    }


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mWebView.reload();
        }
    };

    /**
     * rxBus监听 用户登录状态改变
     */
    private Disposable userDisposable;

    /**
     * rxBus监听 服务器环境切换
     */
    private Disposable hostDisposable;
    /**
     * rxBus监听 Action
     */
    private Disposable actionDisposable;

}
