/*
 * Loads splash, interstitial and native ads through the SDK's SplashAd, InterstitialAd and
 * NativeAd classes for the manager objects passed in, and relays each SDK event to that manager's
 * callback plus a statistics report. The constructor checks SDK availability and the request gate,
 * computes the remaining time budget, and after SDK init dispatches on adTypeTag to a request
 * method that chooses the bidding path or the direct SDK path. On load, each listener turns the
 * SDK eCPM into a price, registers this adapter on its manager and reports ar. Failures move to
 * the next config in the waterfall or notify the callback. The click flag, the last statistics
 * type and the handler's delayed display checks are shared by all ad kinds.
 */
package com.my.adpoymer.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.beizi.fusion.AdListener;
import com.beizi.fusion.InterstitialAd;
import com.beizi.fusion.InterstitialAdListener;
import com.beizi.fusion.NativeAd;
import com.beizi.fusion.NativeAdListener;
import com.beizi.fusion.SplashAd;
import com.my.adpoymer.adapter.bidding.BiddingBannerManager;
import com.my.adpoymer.adapter.controller.BeiziAdController;
import com.my.adpoymer.config.AdConfig2;
import com.my.adpoymer.manager.BannerManager;
import com.my.adpoymer.manager.InsertManager;
import com.my.adpoymer.manager.NativeManager;
import com.my.adpoymer.manager.SpreadAd;
import com.my.adpoymer.manager.VideoManager;
import com.my.adpoymer.model.ClientParam;
import com.my.adpoymer.model.ConfigResponseModel;
import com.my.adpoymer.provider.ClickReporter;
import com.my.adpoymer.util.DensityUtil;
import com.my.adpoymer.util.LogUtil;
import com.my.adpoymer.util.refutil.RefUtil;

import java.util.ArrayList;
import java.util.List;

public class SplashInterstitialNativeAdapter extends AdBaseAdapter {
    private SplashAd splashAd;
    private boolean splashReady = false;
    private InterstitialAd interstitialAd;
    private NativeAd nativeAd;

    /**
     * Passed to the interstitial and native SDK constructors and stored on the config as the
     * template type.
     */
    private int cacheMode;
    /**
     * One flag serves every ad kind, and nothing in this class resets it, so only the first click
     * of this adapter's lifetime is sent to ClickReporter.
     */
    private boolean clickReported = false; // 保证点击只被上报一次
    /**
     * Set to im by the splash and interstitial shown callbacks; the delayed checks in
     * showInterstitial and showBanner read it to decide whether a fallback display report is still
     * needed.
     */
    private ClientParam.StatisticsType lastStatisticsType = null;// 记录最近的一次上报
    /**
     * Bound to the main looper so the delayed checks run on the UI thread; destroyAd sets it to
     * null.
     */
    private Handler handler = new Handler(Looper.getMainLooper());



    /**
     * Returns the base-class outPrice; this class never assigns it directly, and the listeners
     * hand their prices to applyPrice instead.
     */
    @Override
    public int getEcpm() {
        return outPrice;
    }


    /**
     * Does nothing unless context, adSpaceId and adTypeTag are all set. The direct SDK ad and the
     * bidding view are tried independently, so both can be shown in one call. A fallback check is
     * scheduled only if one of them was shown.
     */
    @Override
    public void showInterstitial() {
        if (context != null && adSpaceId != null && adTypeTag != null) {
            boolean shown = false;
            if (interstitialAd != null && interstitialAd.isLoaded() && context instanceof Activity) {
                interstitialAd.showAd((Activity) context);
                shown = true;
            }
            // 是否使用竞价
            if (insertBidding != null) {
                showInsertView(insertBidding);
                shown = true;
            }
            if (shown && handler != null) {
                // 延迟检查，未收到曝光回调时补报展示
                handler.postDelayed(() -> {
                    // If onAdShown already reported im within displayCheckDelay, nothing more is
                    // sent; otherwise a buckleShow report stands in for the missing impression,
                    // and because lastStatisticsType becomes buckleShow, a later check would
                    // report again.
                    if (lastStatisticsType == ClientParam.StatisticsType.im) {
                        return;
                    }
                    lastStatisticsType = ClientParam.StatisticsType.buckleShow;
                    reportStatistics(lastStatisticsType, adConfig, "0", adContainer);
                }, AdConfig2.displayCheckDelay);
            }
        }
    }


    @Override
    public void showAd(ViewGroup totalPosLayout) {
        // The direct splash is shown only after onAdLoaded has set splashReady; before that, or
        // after a load failure clears it, this branch is skipped.
        if (splashAd != null && splashReady) {
            splashAd.show(totalPosLayout);
        }

        // 是否使用竞价
        if(spreadBidding!=null){
            // The bidding splash is handled separately from the direct one, so it runs whether or
            // not the direct ad was ready.
            loadSplashView(spreadBidding,totalPosLayout);
        }
    }


    @Override
    public void showBanner(ViewGroup group) {
        // Copies the field once, so the null test and the call use the same value.
        BiddingBannerManager bidding = bannerBidding;
        boolean shown = false;
        if (bidding != null) {
            bidding.showBanner(group);
            shown = true;
        }
        // handler is null after destroyAd, and then no fallback check is posted.
        if (shown && handler != null) {
            // 延迟检查，未收到曝光回调时补报展示
            handler.postDelayed(() -> {
                if (lastStatisticsType == ClientParam.StatisticsType.im) {
                    return;
                }
                lastStatisticsType = ClientParam.StatisticsType.buckleShow;
                reportStatistics(lastStatisticsType, adConfig, "0", group);
            }, AdConfig2.displayCheckDelay);
        }
    }


    @Override
    public void destroyAd() {
        // Only the native ad is destroyed here; splash and interstitial objects are left to the
        // SDK.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        if (handler != null) {
            // Dropping pending callbacks stops the delayed display checks from reporting after
            // destroy, and nulling the handler makes the show methods skip scheduling new ones.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * Waterfall step: if another config remains, a new platform adapter takes over and no failure
     * is reported yet. Only when the list is exhausted does the callback matching adTypeTag get
     * the code, followed by an fl statistic. A tag that matches none of the four gets only the
     * statistic.
     */
    private void reportFailure(String errorCode) {
        ConfigResponseModel.Config dsp = getNextConfig();
        if (dsp != null) {
            createPlatformAdapter(context, dsp);
        } else {
            if (adTypeTag.equals("_open")) {
                spreadCallback.onAdFailed(errorCode);
            } else if (adTypeTag.equals("_insert")) {
                insertCallback.onAdFailed(errorCode);
            } else if (adTypeTag.equals("_banner")) {
                bannerCallback.onAdFailed(errorCode);
            } else if (adTypeTag.equals("_natives")) {
                nativeCallback.onAdFailed(errorCode);
            }
            reportStatistics(ClientParam.StatisticsType.fl, adConfig, errorCode, null);
        }
    }




    /** 构造 */
    public SplashInterstitialNativeAdapter(Context context, String appId, double price, Object objReqId,
                                           String adTypeTag, ConfigResponseModel.Config adConfig, ViewGroup adContainer, List<ConfigResponseModel.Config> listDsp
                             , InsertManager interstitialManager, VideoManager videoManager, BannerManager bannerManager, SpreadAd spreadManager
                             , NativeManager nativeManager, ViewGroup nativeContainer, int eCPMLevel, int mainAdSize
                             , long startTime, int timeoutMs, int cacheMode) {
        // The base constructor stores context, config, managers and startTime, which the time
        // calculation below reads back through this.startTime.
        super(context, appId, adTypeTag, adConfig, price, startTime, timeoutMs, "zhangyu", objReqId, listDsp, adContainer, interstitialManager, videoManager, bannerManager, spreadManager, nativeManager, nativeContainer);

        // Any Exception thrown during setup is printed and not passed on to the caller.
        try {
            // 如果初始化未完成，则直接走失败流程
            if (!BeiziAdController.isSdkAvailable()) {
                // Fails before any field below is set, so the fallback adapter is created from the
                // base-class state alone.
                reportFailure("8303");
                return;
            }
            // showState 0 makes the splash show itself as soon as it loads; other values wait for
            // showAd.
            this.showState = mainAdSize;
            this.timeoutMs = timeoutMs;
            this.nativeCount = eCPMLevel;
            this.cacheMode = cacheMode;
            // Time left of the budget, in milliseconds, handed to the SDK as its request time.
            // Example: timeoutMs 5000 and startTime 1200 ms ago gives 3800. If more than timeoutMs
            // has already passed, the value is negative.
            this.loadedCount = (int) (timeoutMs - (System.currentTimeMillis() - this.startTime));
            loadOpConfig(context, this.adConfig.getSpaceId());

            // 传值
            this.adConfig.setAdqingqiuTime(System.currentTimeMillis());
            this.adConfig.setFetchDelay(timeoutMs);// 对方的fetch
            this.adConfig.setRequestTimeout(this.loadedCount);// 请求超时时间
            this.adConfig.setCrateTemplateType(cacheMode);

            // The request gate takes the config's rqps value; when it refuses, the same failure
            // path as an unavailable SDK is used.
            if (RefUtil.isRequestAllowed(context, this.appId, adTypeTag, this.adConfig.getRqps())) {
                new BeiziAdController(context, this.appId, new BeiziAdController.AdapterLoadCallbackAlt() {
                    @Override
                    public void onFailed(String msg) {
                        LogUtil.log("Beaut init onFailed");
                        reportFailure("8303");
                    }

                    @Override
                    public void onSuccess() {
                        LogUtil.log("Beaut init success");
                        // Only the three listed tags start a request after init; any other tag,
                        // "_banner" included, starts none here.
                        switch (adTypeTag) {
                            case "_open":
                                requestSplashAds(loadedCount);
                                break;
                            case "_insert":
                                requestInterstitialAds(loadedCount);
                                break;
                            case "_natives":
                                requestNativeAds(loadedCount);
                                break;
                        }
                    }
                });
            } else {
                reportFailure("8303");
            }
        } catch (Exception E) {
            E.printStackTrace();
        }
    }


    /********** 开屏 **********/
    // 请求开屏
    private void requestSplashAds(int requestTime) {
        try {
            // A null or empty bidding list means the plain SDK load; otherwise the base-class
            // bidding loader gets the list.
            List<ConfigResponseModel.Config> listBidding = getBiddingConfigs(adConfig);
            // 非竞价
            if(listBidding == null || listBidding.isEmpty()){
                loadSplashAd(requestTime);
            }else {
                // 竞价
                loadSpreadAd(listBidding,requestTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadSplashAd(int requestTime) {
        // requestTime, the remaining budget from the constructor, is the SDK's timeout argument.
        splashAd = new SplashAd(context, null, adSpaceId, new AdListener() {
            @Override
            public void onAdShown() {
                // An impression that arrives before the load completed is returned to the SDK as
                // not shown, and no im report or display callback follows.
                if (!splashReady) {
                    splashAd.reportNotShow();
                } else {
                    try {
                        int ecpm = splashAd.getECPM();
                        int ecpm2;
                        // With cb 0 and an SDK eCPM of 0, the configured price is used; for
                        // example price 50 gives 50. With any other cb value the SDK figure is
                        // kept, even 0.
                        if(adConfig.getCb() == 0&& ecpm==0){
                            ecpm2 = adConfig.getPrice();
                        }else {
                            ecpm2 = ecpm;
                        }
                        applyPrice(ecpm2);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    lastStatisticsType = ClientParam.StatisticsType.im;
                    reportStatistics(lastStatisticsType, adConfig, "0", adContainer);
                    spreadCallback.onAdDisplay("");
                }
            }

            @Override
            public void onAdLoaded() {
                if (splashAd != null) {
                    int ecpm = splashAd.getECPM();
                    int ecpm2;
                    if(adConfig.getCb() == 0&& ecpm==0){
                        ecpm2 = adConfig.getPrice();
                    }else {
                        ecpm2 = ecpm;
                    }
                    applyPrice(ecpm2);
                    // Setting the ready flag here is what lets showAd display the direct splash.
                    splashReady = true;

                    spreadCallback.onAdReceived("");
                    // The manager gets this adapter before the render callback, so a show request
                    // made from that callback reaches it.
                    spreadAd.adapter = SplashInterstitialNativeAdapter.this;
                    reportStatistics(ClientParam.StatisticsType.ar, adConfig, "0", adContainer);
                    spreadCallback.onRenderSuccess();
                    // 是否立即显示
                    if (showState == 0) {
                        splashAd.show(adContainer);
                    }
                }
            }

            @Override
            public void onAdClicked() {
                if (!clickReported) {
                    clickReported = true;
                    //点击上报
                    ClickReporter.report(adConfig.getTc(), new ClickReporter.ClickReportCallback() {
                        @Override
                        public void onComplete(boolean success) {
                            // A successful click report is logged with code "300", a failed one
                            // with "0"; either way exactly one ck statistic follows.
                            if (success) {
                                reportStatistics(ClientParam.StatisticsType.ck, adConfig, "300", adContainer);
                            } else {
                                reportStatistics(ClientParam.StatisticsType.ck, adConfig, "0", adContainer);
                            }
                        }
                    });
                }
                // The callback fires on every click, even when the report is skipped.
                spreadCallback.onAdClick();
            }

            @Override
            public void onAdClosed() {
                spreadCallback.onAdClose("");
            }

            @Override
            public void onAdFailedToLoad(int i) {
                LogUtil.log("SplashAdLoader:onAdError");
                // The fl statistic is sent for each SDK failure, even when a fallback adapter is
                // created next.
                reportStatistics(ClientParam.StatisticsType.fl, adConfig, "" + i, null);
                ConfigResponseModel.Config dsp = getNextConfig();
                if (dsp != null) {
                    createPlatformAdapter(context, dsp);
                } else {
                    spreadCallback.onAdFailed("" + i);
                }
                // Cleared after the fallback decision so a later showAd does not try this failed
                // splash.
                splashReady = false;
            }

            @Override
            public void onAdTick(long l) {
                spreadCallback.onADTick(l);
            }
        }, requestTime);
        // Width is converted from pixels to dp; height stays in pixels until loadAd, as screen
        // height plus status bar plus 15 dp.
        int width = DensityUtil.px2dp(context, DensityUtil.getScreenWidth(context));
        int height = DensityUtil.getScreenHeight(context) + DensityUtil.getStatusBarHeight(context) + DensityUtil.dp2px(context, 15.0F);
        // A config width is used as given; the config height is converted to pixels. When the
        // screen is taller, the sum reduces to screen height plus status bar plus 15 dp again;
        // otherwise the default height stays.
        if (adConfig.getWidth() != 0 && adConfig.getHeight() != 0) {
            width = adConfig.getWidth();
            int configHeight = DensityUtil.dip2px(context, adConfig.getHeight());
            int screenHeight = DensityUtil.getScreenHeight(context);
            if (screenHeight > configHeight) {
                height = configHeight + (screenHeight - configHeight) + DensityUtil.getStatusBarHeight(context) + DensityUtil.dp2px(context, 15.0F);
            }
        }
        // Pixel height is converted to dp here, and the request statistic is sent only after
        // loadAd has been called.
        splashAd.loadAd(width, DensityUtil.px2dp(context, height));
        reportStatistics(ClientParam.StatisticsType.request, adConfig, "0", null);
    }


    /********** 插屏 **********/
    // 请求插屏
    private void requestInterstitialAds(int requestTime) {
        try {
            List<ConfigResponseModel.Config> listBidding = getBiddingConfigs(adConfig);
            // 非竞价
            if(listBidding == null || listBidding.isEmpty()){
                loadInterstitialAd(requestTime);
            }else {
                // 竞价
                loadInsertAd(listBidding,requestTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadInterstitialAd(int requestTime) {
        // Without an Activity context, nothing is created or loaded and no callback is made.
        if (context instanceof Activity) {
            interstitialAd = new InterstitialAd(context,
                    adSpaceId,
                    new InterstitialAdListener() {
                        @Override
                        public void onAdClick() {
                            LogUtil.log("BeiZis onAdClick ");
                            // Stamps the space id on the config before the click statistics that
                            // carry it.
                            adConfig.setAdSpaceId(adSpaceId);
                            if (!clickReported) {
                                clickReported = true;
                                //点击上报
                                ClickReporter.report(adConfig.getTc(), new ClickReporter.ClickReportCallback() {
                                    @Override
                                    public void onComplete(boolean success) {
                                        if (success) {
                                            reportStatistics(ClientParam.StatisticsType.ck, adConfig, "300", adContainer);
                                        } else {
                                            reportStatistics(ClientParam.StatisticsType.ck, adConfig, "0", adContainer);
                                        }
                                    }
                                });
                            }
                            insertCallback.onAdClick("");
                        }

                        @Override
                        public void onAdClosed() {
                            LogUtil.log("BeiZis onAdClosed ");
                            insertCallback.onAdDismiss("");
                        }

                        @Override
                        public void onAdFailed(int i) {
                            LogUtil.log("BeiZis onAdFailed ");
                            // This listener reports the failure straight to the callback and does
                            // not look for a next config.
                            insertCallback.onAdFailed("" + i);
                            reportStatistics(ClientParam.StatisticsType.fl, adConfig, "" + i, null);
                        }

                        @Override
                        public void onAdLoaded() {
                            LogUtil.log("BeiZis onAdLoaded ");

                            if (interstitialAd != null) {
                                int ecpm = interstitialAd.getECPM();
                                int ecpm2;
                                if(adConfig.getCb() == 0&& ecpm==0){
                                    ecpm2 = adConfig.getPrice();
                                }else {
                                    ecpm2 = ecpm;
                                }
                                applyPrice(ecpm2);
                                insertCallback.onAdReceived("");

                                // Registered before the ar report and render callback, so
                                // InsertManager.showAd can reach this adapter.
                                insertManager.adapter = SplashInterstitialNativeAdapter.this;
                                reportStatistics(ClientParam.StatisticsType.ar, adConfig, "0", adContainer);
                                insertCallback.onRenderSuccess();
                            }
                        }

                        @Override
                        public void onAdShown() {
                            LogUtil.log("BeiZis onAdShown ");
                            // Marking im here makes the delayed check in showInterstitial skip its
                            // fallback report.
                            lastStatisticsType = ClientParam.StatisticsType.im;
                            reportStatistics(lastStatisticsType, adConfig, "0", adContainer);
                            insertCallback.onAdDisplay("");
                        }
                    },
                    requestTime, cacheMode);
            // The request statistic follows loadAd, matching the splash and native paths.
            interstitialAd.loadAd();
            reportStatistics(ClientParam.StatisticsType.request, adConfig, "0", null);
        }
    }


    /********** 信息 **********/
    // 请求信息流
    private void requestNativeAds(int requestTime) {
        try {
            List<ConfigResponseModel.Config> listBidding = getBiddingConfigs(adConfig);
            // 非竞价
            if(listBidding == null || listBidding.isEmpty()){
                // Same choice as for splash and interstitial: a null or empty bidding list takes
                // the direct SDK load.
                LogUtil.log("---no requestBiddingNative---");
                loadNativeAd(requestTime);
            }else {
                // 竞价
                LogUtil.log("---yes requestBiddingNative---");
                // The two-argument overload from the base class handles native bidding.
                loadNativeAd(listBidding,requestTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void loadNativeAd(int requestTime) {
        nativeAd = new NativeAd(context,
                adSpaceId,
                new NativeAdListener() {

                    @Override
                    public void onAdClosed() {
                        nativeCallback.onADClosed(null);
                    }

                    @Override
                    public void onAdClosed(View view) {
                        nativeCallback.onADClosed(view);
                    }

                    @Override
                    public void onAdClick() {
                        //点击上报
                        if (!clickReported) {
                            clickReported = true;
                            ClickReporter.report(adConfig.getTc(), new ClickReporter.ClickReportCallback() {
                                @Override
                                public void onComplete(boolean success) {
                                    if (success) {
                                        reportStatistics(ClientParam.StatisticsType.ck, adConfig, "300", adContainer);
                                    } else {
                                        reportStatistics(ClientParam.StatisticsType.ck, adConfig, "0", adContainer);
                                    }
                                }
                            });
                        }
                        nativeCallback.onAdClick();
                    }

                    @Override
                    public void onAdFailed(int i) {
                        reportStatistics(ClientParam.StatisticsType.fl, adConfig, "" + i, null);
                        ConfigResponseModel.Config dsp = getNextConfig();
                        if (dsp != null) {
                            createPlatformAdapter(context, dsp);
                        } else {
                            nativeCallback.onAdFailed(""+i);
                        }
                    }

                    @Override
                    public void onAdLoaded(View view) {
                        int ecpm = nativeAd.getECPM();
                        int ecpm2;
                        // Unlike the splash and interstitial checks, a negative eCPM also falls
                        // back to the configured price when cb is 0.
                        if(adConfig.getCb() == 0&& ecpm<=0){
                            ecpm2 = adConfig.getPrice();
                        }else {
                            ecpm2 = ecpm;
                        }
                        applyPrice(ecpm2);

                        // Registered before ar is reported and views are delivered, so the manager
                        // can reach this adapter from the view callback.
                        nativeManager.adapter = SplashInterstitialNativeAdapter.this;
                        reportStatistics(ClientParam.StatisticsType.ar, adConfig, "0", null);
                        // The SDK delivers a single view, wrapped in a list because the callback
                        // takes a list.
                        List<View> list = new ArrayList<>();
                        list.add(view);
                        nativeCallback.OnAdViewReceived(list);
                    }

                    @Override
                    public void onAdShown() {
                        try {
                            int ecpm = nativeAd.getECPM();
                            int ecpm2;
                            if(adConfig.getCb() == 0&& ecpm<=0){
                                ecpm2 = adConfig.getPrice();
                            }else {
                                ecpm2 = ecpm;
                            }
                            applyPrice(ecpm2);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                        // The impression is reported here without updating lastStatisticsType.
                        reportStatistics(ClientParam.StatisticsType.im, adConfig, "0", adContainer);
                        nativeCallback.onAdDisplay();
                    }
                },
                requestTime, cacheMode);

        // Size precedence: express size first, then the plain config size, then screen width in dp
        // with height 0. Example: express 0x0 and config 300x200 gives 300x200; all zero gives
        // screen width and height 0.
        float width = adConfig.getExpressWidth();
        float height = adConfig.getExpressHigh();
        if(width == 0 || height == 0){
            width = adConfig.getWidth();
            height = adConfig.getHeight();
        }
        if(width == 0||height==0){
            width = DensityUtil.px2dp(context, DensityUtil.getScreenWidth(context));
            height = 0;
        }
        // The request statistic follows the load call, so it is sent even if the SDK later fails.
        nativeAd.loadAd(width, height);
        reportStatistics(ClientParam.StatisticsType.request, adConfig, "0", null);
    }

}
