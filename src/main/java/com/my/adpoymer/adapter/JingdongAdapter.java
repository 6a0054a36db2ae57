/*
 * Serves JD SDK ads through this library's adapter contract for the "_open" splash and "_natives"
 * slots. The constructor initialises the SDK, computes the remaining time budget, checks the
 * request rate gate and then dispatches on posid. Splash loads go through loadOpenAd, and native
 * loads go through loadTemplateFeed or loadNativeAdOrCache depending on the template switch. Each
 * load path reports request, ar, fl, im and ck statistics. On failure it hands over to the next
 * configured platform via getNextConfig and createPlatformAdapter, and uses the caller's failure
 * callback only when none is left. The adView and exposureType fields connect the splash listener
 * to showAd, which reports buckleShow when no exposure has arrived in time.
 */
package com.my.adpoymer.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.jd.ad.sdk.bl.initsdk.JADPrivateController;
import com.jd.ad.sdk.bl.initsdk.JADYunSdk;
import com.jd.ad.sdk.bl.initsdk.JADYunSdkConfig;
import com.jd.ad.sdk.dl.baseinfo.JADLocation;
import com.jd.ad.sdk.dl.model.JADSlot;
import com.jd.ad.sdk.feed.JADFeed;
import com.jd.ad.sdk.feed.JADFeedListener;
import com.jd.ad.sdk.nativead.JADNative;
import com.jd.ad.sdk.nativead.JADNativeLoadListener;
import com.jd.ad.sdk.splash.JADSplash;
import com.jd.ad.sdk.splash.JADSplashListener;
import com.my.adpoymer.config.AdConfig2;
import com.my.adpoymer.interfaces.NativeListener;
import com.my.adpoymer.manager.BannerManager;
import com.my.adpoymer.manager.InsertManager;
import com.my.adpoymer.manager.NativeManager;
import com.my.adpoymer.manager.SpreadAd;
import com.my.adpoymer.manager.VideoManager;
import com.my.adpoymer.model.ClientParam;
import com.my.adpoymer.model.ClientParam.StatisticsType;
import com.my.adpoymer.model.ConfigResponseModel.Config;
import com.my.adpoymer.provider.ClickReporter;
import com.my.adpoymer.util.DensityUtil;
import com.my.adpoymer.util.SpUtil;
import com.my.adpoymer.util.refutil.RefUtil;
import com.my.adpoymer.view.AdNativeView;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance serves one slot, and the clicked and exposureType fields are shared by whichever
 * load path this instance ran.
 */
public class JingdongAdapter extends AdBaseAdapter{

    /**
     * Set only by the splash onRenderSuccess and null until then; showAd adds it only when
     * non-null.
     */
    private View adView;
    private JADFeed feedAd;
    private JADSplash splashAd;
    private JADNative nativeAd;
    /**
     * Set by the first click on either the splash or the feed ad, so ClickReporter runs at most
     * once per adapter while later clicks still reach the callbacks.
     */
    private boolean clicked = false;
    private Handler mainHandler;
    /**
     * Stays null until the splash onExposure sets it to im; showAd's delayed check reads it to
     * decide whether to report buckleShow, and then overwrites it with buckleShow.
     */
    private StatisticsType exposureType = null;

    public JingdongAdapter(Context context, String appId, double sdkRation,
                           Object sdkExt, String posid, Config custom, ViewGroup adContainer, List list,
                           InsertManager insertManager, VideoManager videoManager, BannerManager bannerManager,
                           SpreadAd spreadAd, NativeManager nativeManager, ViewGroup nativeAdLayout,
                           int nativeCount, int showState,long time, int fetchDelay) {
        super(context,appId, posid, custom, sdkRation, time, fetchDelay, "jingdong", sdkExt, list,
                adContainer,insertManager, videoManager,bannerManager, spreadAd,nativeManager,nativeAdLayout);
        // Bound to the main looper so that showAd's delayed exposure check runs on the UI thread.
        this.mainHandler = new Handler(Looper.getMainLooper());
        try {
            initSdk();
            this.showState = showState;
            this.fetchDelay = fetchDelay;
            this.nativeCount = nativeCount;
            // Remaining load budget in ms, found as fetchDelay minus the time spent since
            // startTime; e.g. fetchDelay 3000 with 400 ms elapsed gives 2600, and the value goes
            // negative once the budget is used up. It becomes the splash tolerate time or the
            // bidding budget.
            this.loadedCount = (int) (fetchDelay - (System.currentTimeMillis() - startTime));
            loadOpConfig(context, adConfig.getSpaceId());
            adConfig.setAdqingqiuTime(System.currentTimeMillis());
            adConfig.setFetchDelay(fetchDelay);
            // When the rate gate refuses, no JD load starts: the chain moves to the next platform,
            // or reports 8303 to the callback that matches posid.
            if(RefUtil.isRequestAllowed(context, adSpaceId, posid,adConfig.getRqps())){
                // Only _open and _natives start a load here; any other posid that passes the gate
                // leaves the adapter without a load or a callback.
                if(posid.equals("_open")){
                    loadOpenAd(loadedCount);
                }else if(posid.equals("_natives")){
                    if(custom.isTemplatePlatformSwitch()){
                        loadTemplateFeed(nativeCount);
                    }else{
                        loadNativeAdOrCache(nativeCount);
                    }
                }
            }else{
                Config config = getNextConfig();
                if(config != null){
                    createPlatformAdapter(context, config);
                }else{
                    if(posid.equals("_open")) {
                        spreadCallback.onAdFailed("8303");
                    }else if(posid.equals("_insert")) {
                        insertCallback.onAdFailed("8303");
                    }else if(posid.equals("_banner")) {
                        bannerCallback.onAdFailed("8303");
                    }else if(posid.equals("_natives")) {
                        nativeCallback.onAdFailed("8303");
                    }else if(posid.equals("_video")) {
                        videoCallback.onAdFailed("8303");
                    }
                    // Reached only when no further platform is left; the branch that creates a
                    // successor adapter reports nothing here.
                    reportStatistics(ClientParam.StatisticsType.fl,adConfig,"8303",null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void destroyAd() {

    }

    @Override
    public void loadAdInto(ViewGroup container) {

    }

    @Override
    public int getEcpm() {
        return outPrice;
    }

    @Override
    public void showAd(ViewGroup container) {
        if(adView != null) {
            container.addView(adView);
            // 延时检查：若仍未曝光则上报 buckleShow
            if(mainHandler != null){
                // After AdConfig2.intervalMs this checks whether the splash onExposure has fired;
                // if it has not, buckleShow is reported with the container instead.
                mainHandler.postDelayed(() -> {
                    if(exposureType == StatisticsType.im){
                        return;
                    }
                    exposureType = StatisticsType.buckleShow;
                    reportStatistics(exposureType,adConfig,"0", container);
                }, AdConfig2.intervalMs);

            }
        }
        // When a bidding splash view exists, it is rendered into the same container as well.
        if(spreadBidding != null) loadSplashView(spreadBidding, container);
    }

    /**
     * Builds a full-screen slot whose dp size comes from the screen pixels, with delayMs as the
     * tolerate time, and loads a JD splash. The listener drives the spread callbacks, the
     * statistics and the platform fallback, and the request statistic is reported once the load
     * has started.
     */
    public void loadSplashAd(int delayMs) {
        JADSlot slot = new JADSlot.Builder()
                .setSlotID(adSpaceId)
                .setSize(DensityUtil.px2dp(context,DensityUtil.getScreenWidth(context)),
                        DensityUtil.px2dp(context, DensityUtil.getScreenHeight(context)))
                .setTolerateTime(delayMs)
                .setSkipTime(5)
                .build();

        this.splashAd = new JADSplash(context, slot);
        splashAd.loadAd(new JADSplashListener() {
            @Override
            public void onLoadSuccess() {
                // The configured price replaces the SDK bid only when cb is 0 and the bid is not
                // positive. E.g. SDK 0, cb 0 and config 50 gives 50, while with cb 1 an SDK 0 is
                // applied as it is.
                int price = splashAd.getJADExtra().getPrice();
                if (adConfig.getCb() == 0 && price <= 0)price = adConfig.getPrice();
                applyPrice(price);
                spreadCallback.onAdReceived("");
                // Registers this adapter as the SpreadAd's current adapter.
                spreadAd.adapter = JingdongAdapter.this;
                reportStatistics(StatisticsType.ar,adConfig,"0", adContainer);
            }

            @Override
            public void onLoadFailure(int code, String message) {
                // Hands over to the next configured platform if there is one; the caller hears of
                // the failure only when the chain is exhausted, but fl is reported either way.
                Config config = getNextConfig();
                if(config != null) {
                    createPlatformAdapter(context,config);
                }else{
                    spreadCallback.onAdFailed("[ jd Fail Code: " + code
                            + ", Message: " + message + "]");
                }
                reportStatistics(StatisticsType.fl,adConfig,code+"", adContainer);
            }

            @Override
            public void onRenderSuccess(View view) {
                adView = view;
                spreadCallback.onRenderSuccess();
                // With showState 0 the view is added at once; otherwise it waits in adView for
                // showAd.
                if(showState == 0) {
                    adContainer.addView(adView);
                }
            }

            @Override
            public void onRenderFailure(int i, String s) {
                Config config = getNextConfig();
                if(config != null) {
                    createPlatformAdapter(context,config);
                }else{
                    spreadCallback.onAdFailed(i+"");
                }
                reportStatistics(StatisticsType.fl,adConfig,i+"", adContainer);
            }

            @Override
            public void onExposure() {
                // Re-reads the SDK price at exposure and applies it without the cb fallback used
                // at load time.
                int price = splashAd.getJADExtra().getPrice();
                applyPrice(price);
                adConfig.setAdSpaceId(adSpaceId);
                // Setting im here is what makes showAd's delayed check skip its buckleShow report.
                exposureType = StatisticsType.im;
                reportStatistics(exposureType,adConfig,"0", adContainer);
                spreadCallback.onAdDisplay("");
            }

            @Override
            public void onClose() {
                spreadCallback.onAdClose("");
            }

            @Override
            public void onClick() {
                // The clicked flag limits the tc click report to the first click, and the ck
                // statistic's code follows ClickReporter's boolean result; onAdClick still fires
                // on every click.
                if(!clicked) {
                    clicked = true;
                    ClickReporter.report(adConfig.getTc(), aBoolean -> {
                        if (!aBoolean) {
                            reportStatistics(StatisticsType.ck, adConfig, "0", null);
                        } else {
                            reportStatistics(StatisticsType.ck, adConfig, "300", null);
                        }
                    });
                }
                spreadCallback.onAdClick();
            }
        });

        this.reportStatistics(StatisticsType.request,adConfig,"0", null);
    }

    private void loadNativeAdOrCache(int fetchSize) {
        try {
            // A non-empty bidding list sends the load through loadNativeAd with the time budget;
            // otherwise a direct load is made.
            List<Config> adConfigs = getBiddingConfigs(adConfig);
            if (adConfigs.size() > 0) {
                loadNativeAd(adConfigs, loadedCount);
            } else {
                loadNativeAd(fetchSize);
            }
        }catch (Exception e){
            // The exception is printed and swallowed, so no callback tells the caller about it.
            e.printStackTrace();
        }
    }

    /**
     * The fetchSize argument is not read; on success a single AdNativeView wraps nativeAd.
     */
    private void loadNativeAd(int fetchSize) {

        float expressViewWidth = adConfig.getExpressWidth();
        float expressViewHeigt = adConfig.getExpressHigh();
        // The express size is used unless both dimensions are 0. E.g. express 0x0 with width 360
        // and height 240 gives 360x240, while express 300x0 is kept as it is.
        if (expressViewWidth == 0 && expressViewHeigt == 0){
            expressViewWidth = adConfig.getWidth();
            expressViewHeigt = adConfig.getHeight();
        }
        JADSlot jadSlot = new JADSlot.Builder()
                .setSlotID(adSpaceId)
                .setImageSize(expressViewWidth, expressViewHeigt)
                .setAdType(2)
                .build();

        //创建原生广告类/ Create native advertising categories
        nativeAd = new JADNative(jadSlot);
        nativeAd.loadAd(new JADNativeLoadListener() {

            //广告加载失败
            @Override
            public void onLoadFailure(int code, String message) {

                // fl is reported first, whether or not a next platform takes over.
                reportStatistics(StatisticsType.fl,adConfig,code+"", null);
                Config config = getNextConfig();
                if (config != null) {
                    createPlatformAdapter(context, config);
                }else{
                    nativeCallback.onAdFailed("[ jd Fail Code: " + code
                            + ", Message: " + message + "]");
                }
            }

            //广告加载成功/ Advertising loaded successfully
            @Override
            public void onLoadSuccess() {

                reportStatistics(StatisticsType.ar,adConfig,"0", null);
                if(nativeAd != null) {
                    int price = nativeAd.getJADExtra().getPrice();
                    if (adConfig.getCb() == 0 && price <= 0)price = adConfig.getPrice();
                    applyPrice(price);
                }
                nativeManager.adapter = JingdongAdapter.this;
                List<View> views = new ArrayList<>();
                // The listener only forwards display, click, failure and close to nativeCallback;
                // the two list callbacks are ignored.
                views.add(new AdNativeView(context,adConfig,"jingdongzxr", nativeAd, new NativeListener() {
                    @Override
                    public void onAdDisplay() {
                        nativeCallback.onAdDisplay();
                    }

                    @Override
                    public void onAdClick() {
                        nativeCallback.onAdClick();
                    }

                    @Override
                    public void onAdFailed(String msg) {
                        nativeCallback.onAdFailed(msg);
                    }

                    @Override
                    public void onAdReceived(List views) {

                    }

                    @Override
                    public void onADClosed(View view) {
                        nativeCallback.onADClosed(view);
                    }

                    @Override
                    public void OnAdViewReceived(List nativeAdViews) {

                    }
                }));
                // The caller receives a list with one view.
                nativeCallback.OnAdViewReceived(views);
            }
        });

        // The request statistic is reported after the load has been started.
        reportStatistics(StatisticsType.request,adConfig,"0", null);

    }

    /**
     * 加载模板广告
     */
    private void loadTemplateFeed(int fetchSize) {
        try {
            // With bidding configs present, the same inherited bidding loader as the non-template
            // path is used; only the direct path differs, loading a JD express feed.
            List<Config> adConfigs = getBiddingConfigs(adConfig);
            if (adConfigs.size() > 0) {
                loadNativeAd(adConfigs, loadedCount);
            } else {
                loadFeedAd(fetchSize);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * onLoadSuccess is empty because price, the ar statistic and the view hand-off all happen in
     * onRenderSuccess.
     */
    private void loadFeedAd(int fetchSize) {

        float expressViewWidth = adConfig.getExpressWidth();
        float expressViewHeigt = adConfig.getExpressHigh();
        if (expressViewWidth == 0 && expressViewHeigt == 0){
            expressViewWidth = adConfig.getWidth();
            expressViewHeigt = adConfig.getHeight();
        }
        JADSlot jadSlot = new JADSlot.Builder()
                .setSlotID(adSpaceId)
                .setSize(expressViewWidth, expressViewHeigt)
                .setCloseButtonHidden(false)
                .build();

        //创建信息流广告类/ Create feed ad
        feedAd = new JADFeed(context, jadSlot);
        feedAd.loadAd(new JADFeedListener() {
            @Override
            public void onLoadSuccess() {

            }

            @Override
            public void onLoadFailure(int i, String s) {
                reportStatistics(StatisticsType.fl,adConfig,i+"", null);
                Config config = getNextConfig();
                if(config != null) {
                    createPlatformAdapter(context,config);
                }else{
                    nativeCallback.onAdFailed("[ jd Fail Code: " + i
                            + ", Message: " + s + "]");
                }
            }

            @Override
            public void onRenderSuccess(View view) {
                // A null rendered view counts as no fill: the caller gets no_ad directly, with no
                // fallback and no fl statistic.
                if (view != null) {
                    int price = feedAd.getExtra().getPrice();
                    if (adConfig.getCb() == 0 && price <= 0) price = adConfig.getPrice();
                    // The SDK price, or with cb 0 the configured fallback, is applied only when it
                    // is positive.
                    if (price > 0) {
                        applyPrice(price);
                    }

                    nativeManager.adapter = JingdongAdapter.this;
                    reportStatistics(StatisticsType.ar,adConfig,"0", null);
                    List<View> views = new ArrayList<>();
                    views.add(view);
                    nativeCallback.OnAdViewReceived(views);
                } else {
                    nativeCallback.onAdFailed("no_ad");
                }
            }

            @Override
            public void onRenderFailure(int i, String s) {
                reportStatistics(StatisticsType.fl,adConfig,i+"", null);
                Config config = getNextConfig();
                if(config != null) {
                    createPlatformAdapter(context,config);
                }else{
                    nativeCallback.onAdFailed(i+"");
                }
            }

            @Override
            public void onExposure() {
                // The feed exposure reports im directly and leaves exposureType unchanged; only
                // the splash path uses that field.
                reportStatistics(StatisticsType.im,adConfig,"0", null);
                nativeCallback.onAdDisplay();
            }

            @Override
            public void onClick() {
                // Shares the adapter's clicked flag with the splash path; the ck code is chosen
                // from ClickReporter's result, and the click callback fires every time.
                if(!clicked){
                    clicked = true;
                    ClickReporter.report(adConfig.getTc(), success -> {
                        if(!success){
                            reportStatistics(StatisticsType.ck,adConfig,"300", null);
                        }else{
                            reportStatistics(StatisticsType.ck,adConfig,"0", null);
                        }
                    });
                }
                nativeCallback.onAdClick();
            }

            @Override
            public void onClose() {
                // The SDK close carries no view, so null is passed to onADClosed.
                nativeCallback.onADClosed(null);
            }
        });

        reportStatistics(StatisticsType.request,adConfig,"0", null);
    }

    @Override
    public void showInterstitial() {

    }

    /**
     * Initialises the JD SDK with the application context, logging off, multi-process support on
     * and the privacy controller below; it runs in every constructor call, before any load.
     */
    private void initSdk() {

        JADYunSdkConfig jadYunSdkConfig = new JADYunSdkConfig.Builder()
                .setAppId(appId)
                .setEnableLog(false)
                .setPrivateController(createPrivateController())
                .setSupportMultiProcess(true)
                .build();
        JADYunSdk.init(context.getApplicationContext(), jadYunSdkConfig);
    }

    private JADPrivateController createPrivateController() {

        // Allows location and IP use but supplies an empty JADLocation and a blank IP; the OAID is
        // the value SpUtil holds under the key oaid.
        return new JADPrivateController() {
            @Override
            public boolean isCanUseLocation() {
                return true;
            }

            @Override
            public JADLocation getLocation() {
                return new JADLocation();
            }

            @Override
            public boolean isCanUseIP() {
                return true;
            }

            @Override
            public String getIP() {
                return "";
            }

            @Override
            public String getOaid() {
                return SpUtil.getString(context,"oaid");
            }
        };
    }

    // 加载开屏广告
    private void loadOpenAd(int delayMs) {
        try {
            // A splash with bidding configs goes through the inherited loadSpreadAd with the
            // remaining budget; otherwise loadSplashAd makes a direct JD splash request.
            List<Config> adConfigs = getBiddingConfigs(adConfig);
            if (adConfigs.size() > 0) {
                loadSpreadAd(adConfigs, delayMs);
            } else {
                loadSplashAd(delayMs);
            }
        }catch (Exception e){
            // The exception is printed and swallowed, so no callback tells the caller about it.
            e.printStackTrace();
        }
    }

}
