/*
 * Loads one native feed ad for bidding, for the single platform named by config.getPlatformId(),
 * and starts the load from the constructor. Some platforms are handed to callback objects that
 * receive this loader; the rest load inline through anonymous SDK listeners. Every path writes its
 * outcome into the shared Config (loaded flag, price, current price, title, description, image,
 * views) and then calls resultCallback.onResult(config, price, 1, code), with "0" on success.
 * Display, click and close events are forwarded to the NativeKeepListener. Flags on the loader
 * keep first-click and first-display reports from repeating.
 */
package com.my.adpoymer.adapter.bidding;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import cn.brasavik.sdk.core.ad.recycler.RecyclerMixAdLoader;

import com.beizi.fusion.NativeAd;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.jd.ad.sdk.bl.initsdk.JADPrivateController;
import com.jd.ad.sdk.bl.initsdk.JADYunSdk;
import com.jd.ad.sdk.bl.initsdk.JADYunSdkConfig;
import com.jd.ad.sdk.dl.addata.JADMaterialData;
import com.jd.ad.sdk.dl.model.JADSlot;
import com.jd.ad.sdk.feed.JADFeed;
import com.jd.ad.sdk.feed.JADFeedListener;
import com.jd.ad.sdk.nativead.JADNative;
import com.jd.ad.sdk.nativead.JADNativeLoadListener;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.my.adpoymer.edimob.interfaces.MyNativeListener;
import com.my.adpoymer.edimob.manager.MyNativeManger;
import com.my.adpoymer.edimob.model.MobNativeADInfo;
import com.my.adpoymer.edimob.view.MobAdView;
import com.my.adpoymer.interfaces.AdResultCallback;
import com.my.adpoymer.interfaces.NativeKeepListener;
import com.my.adpoymer.interfaces.NativeListener;
import com.my.adpoymer.model.ConfigResponseModel;
import com.my.adpoymer.model.MyNativeADInfo;
import com.my.adpoymer.model.TTPriceEntry;
import com.my.adpoymer.util.ActivityUtil;
import com.my.adpoymer.util.DensityUtil;
import com.my.adpoymer.util.EcpmUtil;
import com.my.adpoymer.util.LogUtil;
import com.my.adpoymer.util.SpUtil;
import com.my.adpoymer.config.AdConfig2;
import com.my.adpoymer.config.ConfigLoader;
import com.my.adpoymer.config.KsControllerProvider;
import com.my.adpoymer.config.QmControllerProvider;
import com.my.adpoymer.config.TtSdkManager;
import com.my.adpoymer.adapter.controller.BeiziAdController;
import com.my.adpoymer.adapter.controller.MsAdController;
import com.my.adpoymer.provider.ClickReporter;
import com.my.adpoymer.view.AdEventReporter;
import com.my.adpoymer.view.AdNativeView;
import com.my.adpoymer.view.telrono.AttachNotifyLayout;
import com.my.adpoymer.view.telrono.NativeTemplateView;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.telrono.advlib.api.AiClkAdManager;
import com.telrono.advlib.core.AdRequestParam;
import com.telrono.advlib.core.IMultiAdObject;
import com.telrono.advlib.core.IMultiAdRequest;
import com.telrono.advlib.core.QMConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * 单独的原生信息流 竞价广告加载器
 */
public class BiddingNativeLoader {

    /**
     * Used by the constructor and by every listener built inside it, for SDK setup and event
     * reports.
     */
    final Context context;
    /**
     * Holds the view from the "jingdong" feed's onRenderSuccess, so that the later onClose
     * callback can pass that same view to onAdClose.
     */
    private View currentView;
    boolean initFlag = false;
    /**
     * Built only on the "toutiao"/"toutiaozxr" path. It is created again in the "toutiaozxr"
     * branch before that branch loads.
     */
    private TTAdNative ttAdNative;
    /**
     * Reassigned on each pass of the "toutiao" feed loop. setupCsjCallbacks registers its render
     * listener on this field, so the field must already hold the current ad when that method is
     * called.
     */
    private TTFeedAd csjFeedAd;
    /**
     * Raw map from TTFeedAd to Boolean. An entry is false until the ad's first onAdShow and true
     * after it. It is created only in the "toutiao"/"toutiaozxr" branch, and that is the only
     * place setupCsjCallbacks is reached.
     */
    private HashMap displayedMap;
    /**
     * Set on the first exposure so that the telrono ad is bound and reported once.
     */
    private boolean telronoExposed = false;
    /**
     * One flag shared by every platform branch and never reset. Only the first click on any view
     * from this loader reaches ClickReporter, but every click is still forwarded to the listener.
     */
    boolean adClicked = false;  // 是否已经点击，防止重复上报点击
    NativeExpressAD expressNativeAd;
    NativeUnifiedAD unifiedNativeAd;
    RecyclerMixAdLoader brasavikMixLoader;
    NativeAd beiziNativeAd;
    private MyNativeManger myNativeManager;

    boolean pending = false;
    /**
     * Shared by all draw-feed views from one load. The first onAdDisplay of any of them runs the
     * price update and display report; later displays only forward the event.
     */
    private boolean csjDisplayed = false;
    /**
     * Guards the same one-time price update and display report for the "jingdongzxr" AdNativeView.
     */
    private boolean jdDisplayed = false;
    /**
     * Guards the one-time price update and display report for the "qumengzxr" NativeTemplateView.
     */
    private boolean telronoDisplayed = false;

    /**
     * Wraps one MobNativeADInfo in a list of MyNativeADInfo, copying title, description, icon and
     * image. It marks the entry with ration "my", position 1, adtype 1 and show false, and keeps
     * the source object and the Config on it. A null input returns an empty list rather than null.
     */
    private ArrayList convertMobInfo(MobNativeADInfo mobNativeADInfo, ConfigResponseModel.Config adplat) {
        ArrayList arrayList = new ArrayList();
        if (mobNativeADInfo != null) {
            MyNativeADInfo nativeADInfo = new MyNativeADInfo();
            nativeADInfo.setDesc(mobNativeADInfo.getDesc());
            nativeADInfo.setIconUrl(mobNativeADInfo.getIconUrl());
            nativeADInfo.setImgUrl(mobNativeADInfo.getImgUrl());
            nativeADInfo.setTitle(mobNativeADInfo.getTitle());
            nativeADInfo.setRation("my");
            nativeADInfo.setAppAd(false);
            nativeADInfo.setOrigin(mobNativeADInfo);
            nativeADInfo.setmPosition(1);
            nativeADInfo.setShow(false);
            nativeADInfo.setmBean(adplat);
            nativeADInfo.setAdtype(1);
            nativeADInfo.setAdLogoUrl("http://static.ads.example/img/ssp/logos/my_logo.png");
            arrayList.add(nativeADInfo);
        }
        return arrayList;
    }

    /**
     * Chooses a platform by config.getPlatformId() and starts that platform's load at once;
     * results arrive later through resultCallback. requestCount sets the ad count for the
     * "toutiao" feed and "toutiaozxr" feed requests and is passed to the gdt, kuaishou and ms
     * callbacks; the draw request always asks for 1. A missing SDK class gives an immediate
     * failure with code "-100199".
     */
    public BiddingNativeLoader(Context context, ConfigResponseModel.Config config, NativeKeepListener nativeKeepListener, AdResultCallback resultCallback, int requestCount) {
        this.context = context;
        // Saves the configured price before any branch overwrites it. Display callbacks fall back
        // to this value when the SDK price is 0 or less. Example: configured 300, load sets 800,
        // shown with SDK price 0, so price and current price go back to 300.
        config.setStandbyPirce(config.getPrice());
        // "gdt" and "zxr" share one path: ConfigLoader is given a GdtNativeLoadCallback that holds
        // this loader and the listeners, and the load continues there.
        if ("gdt".equals(config.getPlatformId()) || "zxr".equals(config.getPlatformId())) {
            new ConfigLoader(context, config.getAppId(), new GdtNativeLoadCallback(this, config, context, nativeKeepListener, resultCallback, requestCount));
        } else if ("kuaishou".equals(config.getPlatformId()) || "kuaishouzxr".equals(config.getPlatformId())) {
            // Checks for the SDK class before calling any of its types. If the class is absent,
            // the failure is recorded and reported, and the constructor returns.
            if (!ActivityUtil.hasClass(AdConfig2.ksSdkClassName)) {
                config.onFailMessage(-100199, "loading ad failed");
                config.setLoaded(false);
                resultCallback.onResult(config, config.getPrice(), 1, "-100199");
                return;
            }
            if ("kuaishou".equals(config.getPlatformId())) {
                // Both kuaishou variants use the same app id and controller and differ only in the
                // start callback, which goes on to load the ad. KsAdSDK.start() is called once,
                // after whichever init ran.
                KsAdSDK.init(context, new SdkConfig.Builder()
                        .appId(config.getAppId())
                        .customController(KsControllerProvider.getInstance().withContext(context))
                        .setStartCallback(new KsFeedInitCallback(this, config, requestCount, resultCallback, nativeKeepListener))
                        .build());
            } else {
                KsAdSDK.init(context, new SdkConfig.Builder()
                        .appId(config.getAppId())
                        .customController(KsControllerProvider.getInstance().withContext(context))
                        .setStartCallback(new KsNativeInitCallback(this, config, requestCount, resultCallback, context, nativeKeepListener))
                        .build());
            }
            KsAdSDK.start();
        } else if ("toutiao".equals(config.getPlatformId()) || "toutiaozxr".equals(config.getPlatformId())) {
            if (!ActivityUtil.hasClass(AdConfig2.csjSdkClassName)) {
                config.onFailMessage(-100199, "loading ad failed");
                config.setLoaded(false);
                resultCallback.onResult(config, config.getPrice(), 1, "-100199");
                return;
            }
            // The shared SDK is initialized before getAdManager() is asked for a manager and
            // before createAdNative builds the request object.
            TtSdkManager.initialize(context, config.getAppId());
            this.displayedMap = new HashMap();
            TTAdManager ttAdManager = TtSdkManager.getAdManager();
            this.ttAdNative = ttAdManager.createAdNative(context);
            // Starts with an empty price list and goes into the mediation slot as the "prices"
            // extra. The price chain reads it back only if the list is non-empty by the time the
            // ads load.
            TTPriceEntry tTPriceEntry = new TTPriceEntry();
            tTPriceEntry.setTtPriceLis(new ArrayList());
            // One MediationAdSlot, with bid notify on and muted, is shared by whichever of the
            // three request shapes below is sent.
            MediationAdSlot build = new MediationAdSlot.Builder()
                    .setBidNotify(true)
                    .setExtraObject("config", config)
                    .setExtraObject("prices", tTPriceEntry)
                    .setMuted(true).build();
            if ("toutiao".equals(config.getPlatformId())) {
                // If both express dimensions are 0, the plain width and height are used. If only
                // one is 0, the express pair is still used as it is, so 360×0 stays 360×0.
                float expressWidth;
                float expressHigh;
                if (config.getExpressWidth() == 0 && config.getExpressHigh() == 0) {
                    expressWidth = config.getWidth();
                    expressHigh = config.getHeight();
                } else {
                    expressWidth = config.getExpressWidth();
                    expressHigh = config.getExpressHigh();
                }
                this.ttAdNative.loadFeedAd(new AdSlot.Builder()
                                .setCodeId(config.getAdSpaceId())
                                .setSupportDeepLink(true)
                                .setAdLoadType(TTAdLoadType.LOAD)
                                .setAdCount(requestCount)
                                .setExpressViewAcceptedSize(expressWidth, expressHigh)
                                .setMediationAdSlot(build)
                                .build(),
                        new TTAdNative.FeedAdListener() {
                            @Override
                            public void onError(int i, String s) {
                                config.setLoaded(false);
                                config.onFailMessage(i, s);
                                resultCallback.onResult(config, config.getPrice(), 1, i + "");
                            }

                            @Override
                            public void onFeedAdLoad(List<TTFeedAd> feedAdList) {
                                // A null or empty list is treated as a failure with code "20001".
                                // Otherwise the first ad supplies the title, description and price
                                // for the whole batch.
                                if (feedAdList != null && !feedAdList.isEmpty()) {
                                    TTFeedAd ttFeedAd = feedAdList.get(0);
                                    config.setLoaded(true);
                                    config.setSc(feedAdList.size());
                                    config.setAdtitle(ttFeedAd.getTitle());
                                    config.setAddesc(ttFeedAd.getDescription());
                                    int ecpmTag = 0;
                                    // Price chain, used only when getCb() is 1. A bidding price
                                    // above 0 wins and marks the config as bidding. Otherwise
                                    // EcpmUtil is tried, then the mediation show eCPM, then the
                                    // price list, and if the result is still exactly 0 the
                                    // configured price. Example: 0, 0, no mediation manager, empty
                                    // list, configured 500, so price stays 500.
                                    if (config.getCb() == 1) {
                                        ecpmTag = DensityUtil.getBiddingPrice(ttFeedAd);
                                        if (ecpmTag > 0) {
                                            config.setBidding(true);
                                        } else {
                                            ecpmTag = (int) EcpmUtil.getEcpm(ttFeedAd, config.getAdSpaceId());
                                            if (ecpmTag == 0) {
                                                if (ttFeedAd.getMediationManager() != null && ttFeedAd.getMediationManager().getShowEcpm() != null) {
                                                    ecpmTag = DensityUtil.parsePrice(ttFeedAd.getMediationManager().getShowEcpm().getEcpm());
                                                }
                                                if (ecpmTag <= 0) {
                                                    if ((tTPriceEntry.getTtPriceLis() != null) && (!tTPriceEntry.getTtPriceLis().isEmpty())) {
                                                        ecpmTag = DensityUtil.getEntryPrice(tTPriceEntry);
                                                    }
                                                }
                                            }

                                            // Only an exact 0 falls back to the configured price;
                                            // a value already set by an earlier step is kept.
                                            if (ecpmTag == 0) {
                                                ecpmTag = config.getPrice();
                                            }
                                        }
                                        config.setPrice(ecpmTag);
                                        config.setCurrentPirce(ecpmTag);
                                    }
                                    LogUtil.log("NativeReuqest PlatformId 请求 穿山甲:price:" + ecpmTag);
                                    ArrayList<View> arrayList = new ArrayList<>();
                                    // The order in each pass matters. The field is set first,
                                    // because setupCsjCallbacks registers on csjFeedAd. The map
                                    // entry is put as false, because onAdShow returns early unless
                                    // it finds false. The listener is set before render(), so it
                                    // is in place when render() runs.
                                    for (int i = 0; i < feedAdList.size(); i++) {
                                        csjFeedAd = feedAdList.get(i);
                                        displayedMap.put(csjFeedAd, false);
                                        setupCsjCallbacks(csjFeedAd, nativeKeepListener, config);
                                        csjFeedAd.render();
                                        View adView = csjFeedAd.getAdView();
                                        // The "csj" tag is set on every view so a consumer can
                                        // tell which platform built it.
                                        adView.setTag("csj");
                                        arrayList.add(adView);
                                    }
                                    // Media extra info is handled only for the first ad, not for
                                    // each ad in the batch.
                                    ActivityUtil.handleMediaExtraInfo(context, ttFeedAd.getMediaExtraInfo());
                                    config.setAdstyle(1);
                                    // Views for "toutiao" go into the express-ads list with
                                    // adstyle 1. The "toutiaozxr" paths store AdNativeView
                                    // wrappers with setMyAdExpressViews instead.
                                    config.setKsExpressAds(arrayList);
                                    // The listener hears onAdReceived before resultCallback gets
                                    // the success result and final price.
                                    nativeKeepListener.onAdReceived();
                                    resultCallback.onResult(config, config.getPrice(), 1, "0");
                                } else {
                                    config.setLoaded(false);
                                    config.onFailMessage(20001, "array List null");
                                    resultCallback.onResult(config, config.getPrice(), 1, "20001");
                                }
                            }
                        });
            } else {
                float expressWidth;
                float expressHigh;
                if (config.getExpressWidth() == 0 && config.getExpressHigh() == 0) {
                    expressWidth = config.getWidth();
                    expressHigh = config.getHeight();
                } else {
                    expressWidth = config.getExpressWidth();
                    expressHigh = config.getExpressHigh();
                }
                this.ttAdNative = ttAdManager.createAdNative(context);
                if (config.isCsjdraw()) {
                    float w, h;
                    // The draw size uses a different test from the one above: both express
                    // dimensions must be non-zero. Example: express 360×0 falls back to
                    // width×height here.
                    if (config.getExpressWidth() != 0 && config.getExpressHigh() != 0) {
                        w = config.getExpressWidth();
                        h = config.getExpressHigh();
                    } else {
                        w = config.getWidth();
                        h = config.getHeight();
                    }
                    // Draw request: a square image size from getDrawImageSize and an ad count
                    // fixed at 1, whatever requestCount is.
                    this.ttAdNative.loadDrawFeedAd(new AdSlot.Builder()
                                    .setCodeId(config.getAdSpaceId())
                                    .setImageAcceptedSize(DensityUtil.getDrawImageSize(context), DensityUtil.getDrawImageSize(context))
                                    .setAdCount(1)
                                    .setMediationAdSlot(build)
                                    .build(),
                            new TTAdNative.DrawFeedAdListener() {
                                @Override
                                public void onError(int i, String s) {
                                    config.setLoaded(false);
                                    config.onFailMessage(i, s);
                                    LogUtil.log("csj load Drwaw Feed ad FailMessage code :" + i + ",messages: " + s);
                                    resultCallback.onResult(config, config.getPrice(), 1, i + "");
                                }

                                @Override
                                public void onDrawFeedAdLoad(List<TTDrawFeedAd> list) {
                                    LogUtil.log("csj load Drwaw Feed ad onDrawFeedAdLoad ");
                                    //加载成功回调
                                    if (list != null && !list.isEmpty()) {
                                        LogUtil.log("csj load Drwaw Feed ad onDrawFeedAdLoad list " + list.size());
                                        int ecpmTag = 0;
                                        TTDrawFeedAd ttDrawFeedAd = list.get(0);
                                        if (config.getCb() == 1) {
                                            ecpmTag = DensityUtil.getBiddingPrice(ttDrawFeedAd);
                                            if (ecpmTag > 0) {
                                                config.setBidding(true);
                                            } else {
                                                ecpmTag = (int) EcpmUtil.getEcpm(list.get(0), config.getAdSpaceId());
                                                if (ecpmTag == 0) {
                                                    if (ttDrawFeedAd.getMediationManager() != null && ttDrawFeedAd.getMediationManager().getShowEcpm() != null) {
                                                        ecpmTag = DensityUtil.parsePrice(ttDrawFeedAd.getMediationManager().getShowEcpm().getEcpm());
                                                    }
                                                    if (ecpmTag <= 0) {
                                                        if ((tTPriceEntry.getTtPriceLis() != null) && (!tTPriceEntry.getTtPriceLis().isEmpty())) {
                                                            ecpmTag = DensityUtil.getEntryPrice(tTPriceEntry);
                                                        }
                                                    }
                                                }

                                                if (ecpmTag == 0) {
                                                    ecpmTag = config.getPrice();
                                                }
                                            }
                                            config.setPrice(ecpmTag);
                                            config.setCurrentPirce(ecpmTag);
                                        }

                                        config.setAdtitle(list.get(0).getTitle());
                                        config.setAddesc(list.get(0).getDescription());
                                        // The image URL is set only when the first ad has at least
                                        // one image; otherwise the Config keeps its earlier value.
                                        if (list.get(0).getImageList() != null && !list.get(0).getImageList().isEmpty()) {
                                            config.setAdimageurl(list.get(0).getImageList().get(0).getImageUrl());
                                        }

                                        ArrayList<View> arrayList = new ArrayList<>();
                                        int size = list.size();
                                        for (int i = 0; i < size; i++) {
                                            TTDrawFeedAd ttDrawFeedAd2 = list.get(i);
                                            // Current price is copied from price before each
                                            // AdNativeView is built, so each view starts with the
                                            // price chosen above.
                                            config.setCurrentPirce(config.getPrice());
                                            AdNativeView adNativeView = new AdNativeView(context, config, "toutiaozxr", ttDrawFeedAd2, new NativeListener() {

                                                @Override
                                                public void OnAdViewReceived(List list) {

                                                }

                                                @Override
                                                public void onAdFailed(String s) {

                                                }

                                                @Override
                                                public void onAdReceived(List list) {
                                                }

                                                @Override
                                                public void onAdClick() {
                                                    nativeKeepListener.onAdClick();
                                                }

                                                @Override
                                                public void onADClosed(View view) {
                                                    nativeKeepListener.onAdClose(view);
                                                }

                                                @Override
                                                public void onAdDisplay() {
                                                    nativeKeepListener.onAdDisplay("");
                                                    if (!csjDisplayed) {
                                                        csjDisplayed = true;
                                                        try {
                                                            // Starts from the standby price and keeps it unless
                                                            // getCb() is 1 and the show eCPM parses above 0. The
                                                            // price is then written either way, so with getCb()
                                                            // other than 1 price and current price are reset to
                                                            // the standby value.
                                                            int ecpmTag = config.getStandbyPirce();
                                                            if (config.getCb() == 1) {
                                                                int tempTag = 0;
                                                                // The whole chain runs inside the try. Any exception
                                                                // it throws is caught, which leaves the price as it
                                                                // was. The display report below still runs once,
                                                                // because it sits after the catch.
                                                                if (ttDrawFeedAd2.getMediationManager().getShowEcpm().getEcpm() != null) {
                                                                    tempTag = DensityUtil.parsePrice(ttDrawFeedAd2.getMediationManager().getShowEcpm().getEcpm());
                                                                }
                                                                if (tempTag > 0) {
                                                                    ecpmTag = tempTag;
                                                                }
                                                            }
                                                            config.setPrice(ecpmTag);
                                                            config.setCurrentPirce(ecpmTag);
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                        AdEventReporter.report(context, config, 2, "0");
                                                    }
                                                }
                                            });
                                            adNativeView.setTag("csj");
                                            //卡片添加到arrayList中
                                            arrayList.add(adNativeView);
                                        }
                                        ActivityUtil.handleMediaExtraInfo(context, list.get(0).getMediaExtraInfo());
                                        config.setLoaded(true);
                                        config.setMyAdExpressViews(arrayList);
                                        nativeKeepListener.onAdReceived();
                                        resultCallback.onResult(config, config.getPrice(), 1, "0");
                                        // Returns after success so the failure report below runs
                                        // only for a null or empty list.
                                        return;
                                    }
                                    LogUtil.log("csj load Drwaw Feed ad onDrawFeedAdLoad size null");
                                    config.setLoaded(false);
                                    // The empty-list failure is recorded with -9999 and "8504",
                                    // while resultCallback is given "20001".
                                    config.onFailMessage(-9999, "8504");
                                    resultCallback.onResult(config, config.getPrice(), 1, "20001");

                                }
                            });
                } else {
                    // Unlike the "toutiao" feed, this request also sets an image size. Its width
                    // comes from DensityUtil.getImageWidth and its height is expressHigh cast to
                    // int, which truncates: 250.7 becomes 250.
                    this.ttAdNative.loadFeedAd(new AdSlot.Builder()
                                    .setCodeId(config.getAdSpaceId())
                                    .setSupportDeepLink(true)
                                    .setAdLoadType(TTAdLoadType.LOAD)
                                    .setAdCount(requestCount)
                                    .setExpressViewAcceptedSize(expressWidth, expressHigh)
                                    .setImageAcceptedSize(DensityUtil.getImageWidth(context), (int) expressHigh)
                                    .setMediationAdSlot(build)
                                    .build(),
                            new TTAdNative.FeedAdListener() {
                                @Override
                                public void onError(int i, String s) {
                                    config.setLoaded(false);
                                    config.onFailMessage(i, s);
                                    resultCallback.onResult(config, config.getPrice(), 1, i + "");
                                }

                                @Override
                                public void onFeedAdLoad(List<TTFeedAd> feedAdList) {
                                    if (feedAdList != null && !feedAdList.isEmpty()) {
                                        config.setLoaded(true);
                                        TTFeedAd ttFeedAd = feedAdList.get(0);
                                        // Same four-step price chain as the "toutiao" feed, with
                                        // the same fallback to the configured price when the
                                        // result is exactly 0.
                                        if (config.getCb() == 1) {
                                            int ecpmTag = DensityUtil.getBiddingPrice(ttFeedAd);
                                            if (ecpmTag > 0) {
                                                config.setBidding(true);
                                            } else {
                                                ecpmTag = (int) EcpmUtil.getEcpm(feedAdList.get(0), config.getAdSpaceId());
                                                if (ecpmTag == 0) {
                                                    if (ttFeedAd.getMediationManager() != null && ttFeedAd.getMediationManager().getShowEcpm() != null) {
                                                        ecpmTag = DensityUtil.parsePrice(ttFeedAd.getMediationManager().getShowEcpm().getEcpm());
                                                    }
                                                    if (ecpmTag <= 0) {
                                                        if ((tTPriceEntry.getTtPriceLis() != null) && (!tTPriceEntry.getTtPriceLis().isEmpty())) {
                                                            ecpmTag = DensityUtil.getEntryPrice(tTPriceEntry);
                                                        }
                                                    }
                                                }

                                                if (ecpmTag == 0) {
                                                    ecpmTag = config.getPrice();
                                                }
                                            }
                                            config.setPrice(ecpmTag);
                                            config.setCurrentPirce(ecpmTag);
                                        }
                                        config.setAdtitle(feedAdList.get(0).getTitle());
                                        config.setAddesc(feedAdList.get(0).getDescription());
                                        if (feedAdList.get(0).getImageList() != null && !feedAdList.get(0).getImageList().isEmpty()) {
                                            config.setAdimageurl(feedAdList.get(0).getImageList().get(0).getImageUrl());
                                        }

                                        ArrayList<View> arrayList = new ArrayList<>();
                                        for (int i = 0; i < feedAdList.size(); i++) {
                                            // Each wrapper gets current price equal to the price
                                            // set above before it is built.
                                            config.setCurrentPirce(config.getPrice());
                                            AdNativeView adNativeView = new AdNativeView(context, config, "toutiaozxr", feedAdList.get(i), new NativeListener() {
                                                @Override
                                                public void OnAdViewReceived(List list) {

                                                }

                                                @Override
                                                public void onAdFailed(String s) {
                                                }

                                                @Override
                                                public void onAdReceived(List list) {
                                                }

                                                @Override
                                                public void onAdClick() {
                                                    nativeKeepListener.onAdClick();
                                                }

                                                @Override
                                                public void onADClosed(View view) {
                                                    nativeKeepListener.onAdClose(view);
                                                }

                                                // This listener only forwards display events; no
                                                // price update or display report is made from it.
                                                @Override
                                                public void onAdDisplay() {
                                                    nativeKeepListener.onAdDisplay("");
                                                }
                                            });
                                            adNativeView.setTag("csj");
                                            //卡片添加到arrayList中
                                            arrayList.add(adNativeView);
                                        }
                                        ActivityUtil.handleMediaExtraInfo(context, feedAdList.get(0).getMediaExtraInfo());
                                        config.setMyAdExpressViews(arrayList);
                                        nativeKeepListener.onAdReceived();
                                        resultCallback.onResult(config, config.getPrice(), 1, "0");
                                    } else {
                                        // An empty list here reports "20001" but, unlike the other
                                        // branches, does not call setLoaded or onFailMessage.
                                        resultCallback.onResult(config, config.getPrice(), 1, "20001");
                                    }
                                }
                            });
                }
            }
        } else if ("my".equals(config.getPlatformId())) {
            // Express width and height are cast to int, so 320.9 becomes 320. myNativeManager is
            // assigned when this constructor returns, before loadAd() below, so the callbacks can
            // read getEcpm() from it.
            myNativeManager = new MyNativeManger(context, config.getAppKey(), config.getAppId(), config.getAdSpaceId(), config.getUid(), (int) config.getExpressWidth(), (int) config.getExpressHigh(), new MyNativeListener() {
                @Override
                public void onAdFailed(String message) {
                    config.setLoaded(false);
                    config.onFailMessage(-9999, message);
                    resultCallback.onResult(config, config.getPrice(), 1, message);
                }

                @Override
                public void OnAdViewReceived(List<MobAdView> list) {
                    config.setLoaded(true);
                    // For the view form, the price changes only when getEcpm() is above 0 and
                    // getCb() is 1, and current price is left alone.
                    if (myNativeManager.getEcpm() > 0) {
                        if (config.getCb() == 1) {
                            config.setPrice(myNativeManager.getEcpm());
                        }
                    }
                    // Null views are skipped when tagging "my"; title, description and image are
                    // then read from the first element of the list.
                    for (MobAdView adView : list) {
                        if (adView == null) {
                            continue;
                        }
                        adView.setTag("my");
                    }
                    config.setAdtitle(list.get(0).getmTitle());
                    config.setAddesc(list.get(0).getmDes());
                    config.setAdimageurl(list.get(0).getmImageUrl());
                    config.setMobAdViews(list);
                    nativeKeepListener.onAdReceived();
                    resultCallback.onResult(config, config.getPrice(), 1, "0");
                }

                @Override
                public void onADClosed(View view) {
                    nativeKeepListener.onAdClose(view);
                }

                @Override
                public void onAdDisplay() {
                    // Every display event updates current price and sends a display report; this
                    // branch has no once-only guard.
                    nativeKeepListener.onAdDisplay("");
                    config.setCurrentPirce(config.getPrice());
                    AdEventReporter.report(context, config, 2, "0");
                }

                @Override
                public void onAdReceived(List<MobNativeADInfo> list) {
                    config.setLoaded(true);
                    // For the info form, a positive getEcpm() sets both price and current price
                    // whatever getCb() returns. Only the first info item is converted, by
                    // convertMobInfo.
                    if (myNativeManager.getEcpm() > 0) {
                        config.setPrice(myNativeManager.getEcpm());
                        config.setCurrentPirce(myNativeManager.getEcpm());
                    }
                    ArrayList arrayList = convertMobInfo(list.get(0), config);
                    config.setMyUnifiedAdViews(arrayList);
                    nativeKeepListener.onAdReceived();
                    resultCallback.onResult(config, config.getPrice(), 1, "0");
                }

                @Override
                public void onAdClick() {
                    // First click only: ClickReporter is called with getTc(), and its result is
                    // reported as event 3 with state "300" on success or "0" on failure.
                    if (!adClicked) {
                        adClicked = true;
                        ClickReporter.report(config.getTc(), success -> {
                            String state;
                            if (!success) {
                                state = "0";
                            } else {
                                state = "300";
                            }
                            AdEventReporter.report(context, config, 3, state);
                        });
                    }
                    nativeKeepListener.onAdClick();
                }
            });
            myNativeManager.loadAd();
        } else if ("telrono".equals(config.getPlatformId()) || "qumengzxr".equals(config.getPlatformId())) {
            if (!ActivityUtil.hasClass(AdConfig2.telronoSdkClassName)) {
                config.onFailMessage(-100199, "loading ad failed");
                config.setLoaded(false);
                resultCallback.onResult(config, config.getPrice(), 1, "-100199");
                return;
            }
            // The client is initialized before createAdRequest is called in either branch below.
            AiClkAdManager.getInstance().init(
                    new QMConfig.Builder()
                            .customControl(QmControllerProvider.getInstance().withContext(context))
                            .build(context));
            IMultiAdRequest multi = null;
            AdRequestParam requestParam = null;
            // "telrono" shows the ad through a placeholder AttachNotifyLayout that is bound when
            // it attaches. "qumengzxr" wraps the ad in a NativeTemplateView instead.
            if ("telrono".equals(config.getPlatformId())) {
                multi = AiClkAdManager.getInstance().createAdRequest();
                requestParam = new AdRequestParam.Builder()
                        .adslotID(config.getAdSpaceId())
                        .adType(3)
                        .adLoadListener(new AdRequestParam.ADLoadListener() {
                            public void onADLoaded(IMultiAdObject ad) {
                                if (ad != null) {
                                    config.setLoaded(true);
                                    // The load-time price is taken only when getECPM() is above 0
                                    // and getCb() is 1; the config is then marked as bidding.
                                    if (ad.getECPM() > 0) {
                                        if (config.getCb() == 1) {
                                            config.setPrice(ad.getECPM());
                                            config.setCurrentPirce(ad.getECPM());
                                            config.setBidding(true);
                                        }
                                    }
                                    config.setAdtitle(ad.getTitle());
                                    config.setAddesc(ad.getDesc());
                                    // The first image URL is preferred, and the app logo URL is
                                    // used when there are no images. The exposure record below
                                    // uses the same choice.
                                    if (ad.getImageUrls() != null && !ad.getImageUrls().isEmpty()) {
                                        config.setAdimageurl(ad.getImageUrls().get(0));
                                    } else {
                                        config.setAdimageurl(ad.getAppLogoUrl());
                                    }
                                    // The layout fills the width and wraps its height; it is the
                                    // only view handed back. The ad is bound to it in
                                    // onAttachedToWindow, not here.
                                    AttachNotifyLayout attachNotifyLayout = new AttachNotifyLayout(context);
                                    attachNotifyLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                                    ArrayList<View> views = new ArrayList<>();
                                    views.add(attachNotifyLayout);
                                    //将创建出的ad和AttachNotifyLayout绑定
                                    attachNotifyLayout.setViewListener(
                                            new AttachNotifyLayout.AttachListener() {
                                                @Override
                                                public void onAttachedToWindow() {
                                                    // bindView runs on each attach until the first
                                                    // exposure sets telronoExposed; attaches after that
                                                    // do not bind again.
                                                    if (!telronoExposed) {
                                                        ad.bindView(
                                                                attachNotifyLayout, new IMultiAdObject.ADEventListener() {
                                                                    public void onADExposed() {
                                                                        // telronoExposed is checked again here, so repeated
                                                                        // exposure callbacks update the price and report
                                                                        // only once.
                                                                        if (!telronoExposed) {
                                                                            telronoExposed = true;
                                                                            // On exposure with getCb() 1, a price of 0 or less
                                                                            // falls back to the standby price. Example: ECPM 0,
                                                                            // standby 300, so price and current price become
                                                                            // 300.
                                                                            if (config.getCb() == 1) {
                                                                                int ecpmTag = ad.getECPM();
                                                                                if (ecpmTag <= 0) {
                                                                                    ecpmTag = config.getStandbyPirce();
                                                                                }
                                                                                config.setPrice(ecpmTag);
                                                                                config.setCurrentPirce(ecpmTag);
                                                                            }
                                                                            nativeKeepListener.onAdDisplay("");
                                                                            AdEventReporter.report(context, config, 2, "0");
                                                                            if (ad.getImageUrls() != null && !ad.getImageUrls().isEmpty()) {
                                                                                DensityUtil.recordAdInfo(context, config.getSpaceId(), "telrono", null, ad.getTitle(), ad.getDesc(), ad.getImageUrls().get(0), 1);
                                                                            } else {
                                                                                DensityUtil.recordAdInfo(context, config.getSpaceId(), "telrono", null, ad.getTitle(), ad.getDesc(), ad.getAppLogoUrl(), 1);
                                                                            }
                                                                        }
                                                                    }

                                                                    public void onAdClick() {
                                                                        if (!adClicked) {
                                                                            adClicked = true;
                                                                            ClickReporter.report(config.getTc(), success -> {
                                                                                String state;
                                                                                if (!success) {
                                                                                    state = "0";
                                                                                } else {
                                                                                    state = "300";
                                                                                }
                                                                                AdEventReporter.report(context, config, 3, state);
                                                                            });
                                                                        }
                                                                        nativeKeepListener.onAdClick();
                                                                    }

                                                                    public void onAdFailed(String s) {

                                                                    }
                                                                }
                                                        );
                                                    }
                                                }
                                            }
                                    );
                                    config.setKsExpressAds(views);
                                    config.setAdstyle(1);
                                    nativeKeepListener.onAdReceived();
                                    resultCallback.onResult(config, config.getPrice(), 1, "0");
                                }else{
                                    config.setLoaded(false);
                                    resultCallback.onResult(config, config.getPrice(), 1, "20001");
                                }
                            }

                            // The result code is whatever DensityUtil.parseErrorCode gets from the
                            // message, turned into a string, while onFailMessage keeps -9999 and
                            // the raw message.
                            public void onAdFailed(String s) {
                                config.setLoaded(false);
                                config.onFailMessage(-9999, s);
                                resultCallback.onResult(config, config.getPrice(), 1, DensityUtil.parseErrorCode(s) + "");
                            }
                        }).build();
            } else {
                multi = AiClkAdManager.getInstance().createAdRequest();
                requestParam = new AdRequestParam.Builder()
                        .adslotID(config.getAdSpaceId())
                        .adType(3)
                        .adLoadListener(new AdRequestParam.ADLoadListener() {
                            public void onADLoaded(IMultiAdObject ad) {
                                if (ad != null) {
                                    //qumengzxr
                                    config.setLoaded(true);
                                    if (ad.getECPM() > 0) {
                                        if (config.getCb() == 1) {
                                            config.setPrice(ad.getECPM());
                                            config.setCurrentPirce(ad.getECPM());
                                            config.setBidding(true);
                                        }
                                    }
                                    config.setAdtitle(ad.getTitle());
                                    config.setAddesc(ad.getDesc());
                                    if (ad.getImageUrls() != null && !ad.getImageUrls().isEmpty()) {
                                        config.setAdimageurl(ad.getImageUrls().get(0));
                                    } else {
                                        config.setAdimageurl(ad.getAppLogoUrl());
                                    }
                                    List<NativeTemplateView> views = new ArrayList<>();
                                    // Current price is set from price before the template view is
                                    // built, so the view sees the load-time price.
                                    config.setCurrentPirce(config.getPrice());
                                    views.add(new NativeTemplateView(context, config, ad, new NativeListener() {
                                        @Override
                                        public void OnAdViewReceived(List list) {

                                        }

                                        @Override
                                        public void onAdFailed(String s) {

                                        }

                                        @Override
                                        public void onAdReceived(List list) {

                                        }

                                        @Override
                                        public void onAdClick() {
                                            nativeKeepListener.onAdClick();
                                        }

                                        @Override
                                        public void onADClosed(View view) {
                                            nativeKeepListener.onAdClose(view);
                                        }

                                        @Override
                                        public void onAdDisplay() {
                                            nativeKeepListener.onAdDisplay("");
                                            // telronoDisplayed limits the price update and display
                                            // report to the first display. The listener is still
                                            // told of every display.
                                            if (!telronoDisplayed) {
                                                telronoDisplayed = true;
                                                if (config.getCb() == 1) {
                                                    int ecpmTag = ad.getECPM();
                                                    if (ecpmTag <= 0) {
                                                        ecpmTag = config.getStandbyPirce();
                                                    }
                                                    config.setPrice(ecpmTag);
                                                    config.setCurrentPirce(ecpmTag);
                                                }
                                                // Copies price into current price again. This makes
                                                // them match even when getCb() is not 1 and the
                                                // block above did not run.
                                                config.setCurrentPirce(config.getPrice());
                                                AdEventReporter.report(context, config, 2, "0");
                                            }
                                        }
                                    }));
                                    config.setTelronoAdViews(views);
                                    nativeKeepListener.onAdReceived();
                                    resultCallback.onResult(config, config.getPrice(), 1, "0");
                                }else{
                                    config.setLoaded(false);
                                    resultCallback.onResult(config, config.getPrice(), 1, "20001");
                                }
                            }

                            public void onAdFailed(String s) {
                                config.setLoaded(false);
                                config.onFailMessage(-9999, s);
                                resultCallback.onResult(config, config.getPrice(), 1, DensityUtil.parseErrorCode(s) + "");
                            }
                        }).build();
            }
            // Both branches assign a request before this point, so this check stops invokeADV only
            // if createAdRequest returned null.
            if (multi == null) {
                return;
            }
            multi.invokeADV(requestParam);
        } else if ("ms".equals(config.getPlatformId())) {
            // The ms and beizi paths check SDK availability through their controller, then hand
            // the load to a callback object that receives this loader.
            if (!MsAdController.isSdkAvailable()) {
                config.setLoaded(false);
                config.onFailMessage(-100199, "loading ad failed");
                resultCallback.onResult(config, config.getPrice(), 1, "-100199");
                return;
            }
            new MsAdController(context, config.getAppId(), config.getAppKey(), new BrasavikLoadCallback(this, context, config, requestCount, resultCallback, nativeKeepListener));
        } else if ("beizi".equals(config.getPlatformId())) {
            if (!BeiziAdController.isSdkAvailable()) {
                config.setLoaded(false);
                config.onFailMessage(-100199, "loading ad failed");
                resultCallback.onResult(config, config.getPrice(), 1, "-100199");
                return;
            }
            new BeiziAdController(context, config.getAppId(), new BeiziLoadCallback(this, context, config, resultCallback, nativeKeepListener));
        } else if ("jingdong".equals(config.getPlatformId())|| "jingdongzxr".equals(config.getPlatformId())) {
            if (ActivityUtil.hasClass(AdConfig2.jdSdkClassName)) {
                // The private controller returns the OAID saved under the "oaid" key in SpUtil.
                // The SDK is initialized with the application context, not the given context.
                JADYunSdkConfig jadYunSdkConfig = new JADYunSdkConfig.Builder()
                        .setAppId(config.getAppId())
                        .setEnableLog(false)
                        .setPrivateController(new JADPrivateController() {
                            @Override
                            public String getOaid() {
                                return SpUtil.getString(context, "oaid");
                            }
                        })
                        .setSupportMultiProcess(true)
                        .build();
                JADYunSdk.init(context.getApplicationContext(), jadYunSdkConfig);
                if ("jingdong".equals(config.getPlatformId())) {
                    float expressWidth;
                    float expressHigh;
                    if (config.getExpressWidth() == 0 && config.getExpressHigh() == 0) {
                        expressWidth = config.getWidth();
                        expressHigh = config.getHeight();
                    } else {
                        expressWidth = config.getExpressWidth();
                        expressHigh = config.getExpressHigh();
                    }
                    final JADSlot jadSlot = new JADSlot.Builder()
                            .setSlotID(config.getAdSpaceId())
                            .setSize(expressWidth, expressHigh)
                            .setCloseButtonHidden(false)
                            .build();
                    final JADFeed jadFeed = new JADFeed(context, jadSlot);
                    // onLoadSuccess does nothing here. Success is reported from onRenderSuccess,
                    // so a feed that loads but never renders sends no success result.
                    jadFeed.loadAd(new JADFeedListener() {
                        @Override
                        public void onLoadSuccess() {
                        }

                        @Override
                        public void onLoadFailure(int i, String s) {
                            config.setLoaded(false);
                            config.onFailMessage(i, s);
                            resultCallback.onResult(config, config.getPrice(), 1, i + "");
                        }

                        @Override
                        public void onRenderSuccess(View view) {
                            config.setLoaded(true);
                            currentView = view;
                            // The render-time price is applied only when the extra price is above
                            // 0 and getCb() is 1; this branch does not mark bidding.
                            if (jadFeed.getExtra().getPrice() > 0) {
                                if (config.getCb() == 1) {
                                    config.setPrice(jadFeed.getExtra().getPrice());
                                    config.setCurrentPirce(jadFeed.getExtra().getPrice());
                                }
                            }
                            config.setAdstyle(1);
                            List<View> views = new ArrayList<>();
                            // A null view is still added to the list; only the tag is skipped.
                            if(view!=null){
                                view.setTag("jd");
                            }
                            views.add(view);
                            config.setKsExpressAds(views);
                            nativeKeepListener.onAdReceived();
                            resultCallback.onResult(config, config.getPrice(), 1, "0");
                        }

                        @Override
                        public void onRenderFailure(int i, String s) {
                            config.setLoaded(false);
                            resultCallback.onResult(config, config.getPrice(), 1, i + "");
                        }

                        @Override
                        public void onExposure() {
                            // No once-only flag guards this callback, so each exposure repeats the
                            // price update, the display report and recordAdInfo. A price of 0 or
                            // less falls back to the standby price.
                            if (config.getCb() == 1) {
                                int ecpmTag = jadFeed.getExtra().getPrice();
                                if (ecpmTag <= 0) {
                                    ecpmTag = config.getStandbyPirce();
                                }
                                config.setPrice(ecpmTag);
                                config.setCurrentPirce(ecpmTag);
                            }
                            nativeKeepListener.onAdDisplay("");
                            AdEventReporter.report(context, config, 2, "0");
                            DensityUtil.recordAdInfo(context, config.getSpaceId(), "jingdong", null, "", "", "", 1);
                        }

                        @Override
                        public void onClick() {
                            if (!adClicked) {
                                adClicked = true;
                                ClickReporter.report(config.getTc(), success -> {
                                    String state;
                                    if (!success) {
                                        state = "0";
                                    } else {
                                        state = "300";
                                    }
                                    AdEventReporter.report(context, config, 3, state);
                                });
                            }
                            nativeKeepListener.onAdClick();
                        }

                        @Override
                        public void onClose() {
                            // Passes the view saved in onRenderSuccess, or null if rendering never
                            // succeeded.
                            nativeKeepListener.onAdClose(currentView);
                        }
                    });
                } else {
                    float expressWidth;
                    float expressHigh;
                    if (config.getExpressWidth() == 0 && config.getExpressHigh() == 0) {
                        expressWidth = config.getWidth();
                        expressHigh = config.getHeight();
                    } else {
                        expressWidth = config.getExpressWidth();
                        expressHigh = config.getExpressHigh();
                    }

                    // 未给出高度时按 16:5 的比例计算
                    if (expressHigh <= 0) {
                        expressHigh = 5 * expressWidth / 16;
                    }

                    final JADSlot jadSlot = new JADSlot.Builder()
                            .setSlotID(config.getAdSpaceId())
                            .setImageSize(expressWidth, expressHigh)
                            .setAdType(2)
                            .build();
                    final JADNative jadn = new JADNative(jadSlot);
                    jadn.loadAd(new JADNativeLoadListener() {
                        @Override
                        public void onLoadSuccess() {
                            config.setLoaded(true);
                            // A load price above 0 with getCb() 1 sets price and current price and
                            // marks the config as bidding.
                            if (jadn.getJADExtra().getPrice() > 0) {
                                if (config.getCb() == 1) {
                                    config.setPrice(jadn.getJADExtra().getPrice());
                                    config.setCurrentPirce(jadn.getJADExtra().getPrice());
                                    config.setBidding(true);
                                }
                            }

                            // Title, description and image come from the first item in the data
                            // list, cast to JADMaterialData; a null or empty list leaves them
                            // unchanged.
                            if(jadn.getDataList()!=null&&!jadn.getDataList().isEmpty()){

                                if(jadn.getDataList().get(0)!=null){
                                    JADMaterialData jadMaterialData= (JADMaterialData) jadn.getDataList().get(0);
                                    config.setAdtitle(jadMaterialData.getTitle());
                                    config.setAddesc(jadMaterialData.getDescription());
                                    if (jadMaterialData.getImageUrls() != null && !jadMaterialData.getImageUrls().isEmpty()) {
                                        config.setAdimageurl(jadMaterialData.getImageUrls().get(0));
                                    }
                                }
                            }

                            List<View> views = new ArrayList<>();
                            AdNativeView view = new AdNativeView(context, config, "jingdongzxr", jadn, new NativeListener() {
                                @Override
                                public void OnAdViewReceived(List list) {

                                }

                                @Override
                                public void onAdFailed(String s) {

                                }

                                @Override
                                public void onAdReceived(List list) {

                                }

                                @Override
                                public void onAdClick() {
                                    nativeKeepListener.onAdClick();
                                }

                                @Override
                                public void onADClosed(View view) {
                                    nativeKeepListener.onAdClose(view);
                                }

                                @Override
                                public void onAdDisplay() {
                                    nativeKeepListener.onAdDisplay("");
                                    // The first display does the price update, falling back to the
                                    // standby price when the SDK price is 0 or less, and sends one
                                    // display report. Every display is still forwarded.
                                    if (!jdDisplayed) {
                                        jdDisplayed = true;
                                        if (config.getCb() == 1) {
                                            int ecpmTag = jadn.getJADExtra().getPrice();
                                            if (ecpmTag <= 0) {
                                                ecpmTag = config.getStandbyPirce();
                                            }
                                            config.setPrice(ecpmTag);
                                            config.setCurrentPirce(ecpmTag);
                                        }
                                        AdEventReporter.report(context, config, 2, "0");
                                    }
                                }
                            });
                            view.setTag("jd");
                            views.add(view);
                            config.setMyAdExpressViews(views);
                            nativeKeepListener.onAdReceived();
                            resultCallback.onResult(config, config.getPrice(), 1, "0");
                        }

                        @Override
                        public void onLoadFailure(int i, String s) {
                            config.setLoaded(false);
                            config.onFailMessage(i, s);
                            resultCallback.onResult(config, config.getPrice(), 1, i + "");
                        }
                    });

                }
            } else {
                config.onFailMessage(-100199, "loading ad failed");
                config.setLoaded(false);
                resultCallback.onResult(config, config.getPrice(), 1, "-100199");
            }
        } else {
            // An unrecognised platform id returns without calling resultCallback, so the caller
            // gets no result for it.
            return;
        }
    }

    /**
     * Registers display, click and dislike handling for one feed ad. The render listener is set on
     * the csjFeedAd field, while the show and dislike logic uses the ttFeedAd argument, so the
     * caller must set the field to the same ad before calling.
     */
    private void setupCsjCallbacks(TTFeedAd ttFeedAd, NativeKeepListener nativeKeepListener, ConfigResponseModel.Config config) {
        csjFeedAd.setExpressRenderListener(new MediationExpressRenderListener() {
            @Override
            public void onRenderFail(View view, String s, int i) {

            }

            @Override
            public void onRenderSuccess(View view, float v, float v1, boolean b) {
            }

            @Override
            public void onAdShow() {
                // Continues only when the map holds exactly false for this ad. true (already
                // shown) and null (not in the map) both return, so each ad reports at most once.
                if (!Objects.equals(displayedMap.get(ttFeedAd), false)) {
                    return;
                }
                try {
                    int ecpmTag = 0;
                    if (config.getCb() == 1) {
                        // With getCb() 1, a show eCPM that is missing or parses to 0 or less falls
                        // back to the standby price. An exception from the call chain is caught
                        // and skips only the price update.
                        if (ttFeedAd.getMediationManager().getShowEcpm().getEcpm() != null) {
                            ecpmTag = DensityUtil.parsePrice(ttFeedAd.getMediationManager().getShowEcpm().getEcpm());
                        }
                        if (ecpmTag <= 0) {
                            ecpmTag = config.getStandbyPirce();
                        }
                        config.setPrice(ecpmTag);
                        config.setCurrentPirce(ecpmTag);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The ad is marked as shown after the price step, whether that step succeeded or
                // threw, so the report below still runs once.
                displayedMap.put(ttFeedAd, true);
                nativeKeepListener.onAdDisplay("");
                AdEventReporter.report(context, config, 2, "0");
                DensityUtil.recordAdInfo(context, config.getSpaceId(), "toutiao", null, ttFeedAd.getTitle(), ttFeedAd.getDescription(), "", 1);
            }

            @Override
            public void onAdClick() {
                // Uses the loader-wide adClicked flag, so across all ads from this loader only one
                // click is ever sent to ClickReporter.
                if (!adClicked) {
                    adClicked = true;
                    ClickReporter.report(config.getTc(), success -> {
                        String state;
                        if (!success) {
                            state = "0";
                        } else {
                            state = "300";
                        }
                        AdEventReporter.report(context, config, 3, state);
                    });
                }
                nativeKeepListener.onAdClick();
            }
        });
        // The dislike callback is set only when an Activity can be found from the context.
        // Choosing a dislike option closes the ad with its own ad view; cancel and show do
        // nothing.
        if (ActivityUtil.getActivity(context) != null) {
            ttFeedAd.setDislikeCallback((Activity) ActivityUtil.getActivity(context), new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int position, String value, boolean enforce) {
                    nativeKeepListener.onAdClose(ttFeedAd.getAdView());
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onShow() {

                }
            });
        }
    }
}
