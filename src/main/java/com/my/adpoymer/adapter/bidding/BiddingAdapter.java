/*
 * Runs one ad load for a config entry across several ad SDKs and turns each SDK's callbacks into
 * one shared result and event stream. The constructor branches on the platform id, checks SDK
 * availability through isSdkAvailable where needed, and initializes that SDK. It then either loads
 * at once or hands off to an init callback (LoadDispatcher, MsAdLoadCallback, BeiziAdLoadCallback
 * or the kuaishou start callbacks) that loads later. On success, the listeners defined here write
 * the loaded flag, the ad object and any eCPM-based price into the config before calling onResult.
 * The instance keeps the SDK ad objects in fields so nested listeners can read them, plus one
 * clicked flag shared by every click handler.
 */
package com.my.adpoymer.adapter.bidding;

import android.app.Application;
import android.content.Context;

import cn.brasavik.sdk.core.ad.interstitial.InterstitialAdLoader;


import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.my.adpoymer.edimob.interfaces.MyInsertListener;
import com.my.adpoymer.edimob.interfaces.MyVideoListener;
import com.my.adpoymer.edimob.manager.MobAdEntrance;
import com.my.adpoymer.edimob.manager.MyInsertManager;
import com.my.adpoymer.edimob.manager.MyVideoManger;
import com.my.adpoymer.model.ConfigResponseModel;
import com.my.adpoymer.model.TTPriceEntry;
import com.my.adpoymer.provider.ClickReporter;
import com.my.adpoymer.provider.MyLoadLibraryListener;
import com.my.adpoymer.util.ActivityUtil;
import com.my.adpoymer.util.DensityUtil;
import com.my.adpoymer.util.LogUtil;
import com.my.adpoymer.interfaces.AdEventListener;
import com.my.adpoymer.interfaces.AdEventListener2;
import com.my.adpoymer.interfaces.AdResultCallback;
import com.my.adpoymer.view.AdEventReporter;
import com.my.adpoymer.config.AdConfig2;
import com.my.adpoymer.config.ConfigLoader;
import com.my.adpoymer.config.QmControllerProvider;
import com.my.adpoymer.config.TtSdkManager;
import com.my.adpoymer.config.KsControllerProvider;
import com.my.adpoymer.adapter.controller.MsAdController;
import com.my.adpoymer.adapter.controller.BeiziAdController;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.telrono.advlib.api.AiClkAdManager;
import com.telrono.advlib.core.AdRequestParam;
import com.telrono.advlib.core.IMultiAdObject;
import com.telrono.advlib.core.IMultiAdRequest;
import com.telrono.advlib.core.QMConfig;

import java.util.ArrayList;
import java.util.List;
import android.app.Activity;
import cn.brasavik.sdk.core.ad.interstitial.InterstitialAd;
import cn.brasavik.sdk.core.ad.interstitial.InterstitialAdListener;
import cn.brasavik.sdk.core.loader.AdPlatformError;
import cn.brasavik.sdk.core.loader.InteractionListener;
import cn.brasavik.sdk.core.utils.ResultBean;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import java.util.Map;

/**
 * Starts one ad load for a single config, choosing the SDK branch by platform id. Every outcome
 * found here is reported through adResultCallback.onResult with the config, its current price
 * and a status string, where "0" means loaded.
 */
public class BiddingAdapter {

    /**
     * Created in the "toutiao"/"toutiaozxr" branch from TtSdkManager's ad manager, and used there
     * to start the reward video, full-screen video or draw feed load.
     */
    private TTAdNative ttAdNative;
    /**
     * The SDK ad objects are kept in fields rather than locals so the nested listeners can read
     * them back once caching or rendering finishes, to store them in config and read their eCPM.
     */
    RewardVideoAD gdtRewardVideoAd;
    UnifiedInterstitialAD gdtInterstitialAd;
    com.beizi.fusion.InterstitialAd beiziInterstitialAd;
    NativeUnifiedAD gdtNativeAd;
    boolean ready = false;
    /**
     * Shared by every click handler of this instance. The first click sets it and runs
     * ClickReporter.checkClick; later clicks skip the check but still forward onAdClick, so one
     * adapter runs at most one click check.
     */
    boolean clicked = false;
    /**
     * Kept for the nested listeners, which reach it through their adapter references when they
     * send click events.
     */
    Context context;
    /**
     * Set in MsAdLoadCallback.onSuccess and later attached to config with setAdObjectRequest when
     * the interstitial is ready.
     */
    InterstitialAdLoader brasavikInterstitialLoader;

    /**
     * Assigned before loadAd runs, because the reward listener reads this field when the video is
     * cached, to store it in config and read its eCPM.
     */
    private MyVideoManger videoManager;

    /**
     * Same pattern for the interstitial path of the "my" id: the render-success listener stores
     * this manager in config and reads its eCPM.
     */
    private MyInsertManager insertManager;

    /**
     * Any exception thrown while setting up is caught and only printed, so that failure produces
     * no onResult call from here.
     */
    public BiddingAdapter(Context context, ConfigResponseModel.Config config, AdEventListener adEventListener, AdResultCallback adResultCallback, AdEventListener2 adEventListener2) {
        try {
            this.context = context;
            LogUtil.debug("InsertName:" + config.getPlatformId() + ",convert ad :" + config.getAt());

            // "gdt" and "zxr" defer loading. ConfigLoader initializes with the app id and then
            // calls LoadDispatcher.onSuccess or onFailed, which choose and start the actual load.
            if ("gdt".equals(config.getPlatformId()) || "zxr".equals(config.getPlatformId())) {
                new ConfigLoader(context, config.getAppId(), new LoadDispatcher(config, context, adEventListener2, adResultCallback));
            } else if ("kuaishou".equals(config.getPlatformId()) || "kuaishouzxr".equals(config.getPlatformId())) {
                // When the availability check fails, the config records -100199 and onResult gets
                // that code as status, and the constructor returns without touching the SDK. The
                // toutiao, telrono/qumengzxr, ms and beizi branches use the same early exit.
                if (!ActivityUtil.isSdkAvailable(AdConfig2.ksSdkClassName)) {
                    config.onFailMessage(-100199, "loading ad failed");
                    config.setLoaded(false);
                    adResultCallback.onResult(config, config.getPrice(), 1, "-100199");
                    return;
                }
                // The two kuaishou ids differ only in the start callback: "kuaishou" uses
                // KsZxrStartCallback and "kuaishouzxr" uses KsStartCallback.
                KsAdSDK.init(context,
                        "kuaishou".equals(config.getPlatformId()) ?
                                new SdkConfig.Builder().appId(config.getAppId()).customController(KsControllerProvider.getInstance().withContext(context))
                                        .setStartCallback(new KsZxrStartCallback(this, config, adResultCallback, adEventListener2)).build()
                                : new SdkConfig.Builder().appId(config.getAppId()).customController(KsControllerProvider.getInstance().withContext(context))
                                .setStartCallback(new KsStartCallback(this, config, adResultCallback, adEventListener2)).build());
                // Load results for both kuaishou ids come through the start callback placed in the
                // SdkConfig, which receives this adapter, the config and both callbacks. start
                // runs only after init has taken that config.
                KsAdSDK.start();
            } else if ("toutiao".equals(config.getPlatformId()) || "toutiaozxr".equals(config.getPlatformId())) {
                if (!ActivityUtil.isSdkAvailable(AdConfig2.csjSdkClassName)) {
                    config.onFailMessage(-100199, "loading ad failed");
                    config.setLoaded(false);
                    adResultCallback.onResult(config, config.getPrice(), 1, "-100199");
                    return;
                }
                // Both toutiao ids initialize with the config's app id. Only "toutiaozxr" then
                // blocks the calling thread for 300 ms before the ad native is created. An
                // InterruptedException from the sleep lands in the constructor's catch and
                // produces no onResult.
                if ("toutiao".equals(config.getPlatformId()))
                    TtSdkManager.initialize(context, config.getAppId());
                else {
                    TtSdkManager.initialize(context, config.getAppId());
                    Thread.sleep(300);
                }
                ttAdNative = TtSdkManager.getAdManager().createAdNative(context);
                // Price holder passed to the mediation slot under the key "prices", starting with
                // an empty list. The load listeners read it afterwards and use
                // DensityUtil.getPriceFromEntry only when the list is non-empty.
                TTPriceEntry prices = new TTPriceEntry();
                prices.setTtPriceLis(new ArrayList<>());
                // One mediation slot serves both toutiao ids: it requests bid notification,
                // carries the config and the price holder as extra objects, and mutes playback.
                MediationAdSlot mMediationAdSlot = new MediationAdSlot.Builder()
                        .setBidNotify(true)
                .setExtraObject("config", config)
                        .setExtraObject("prices", prices)
                        .setMuted(true).build();

                if ("toutiao".equals(config.getPlatformId())) {
                    LogUtil.debug("TOUTIAO task getAdSpaceId(): " + config.getAdSpaceId());

                    // Code id, deep-link support, load type and express view size are set from the
                    // config for every at value on the "toutiao" id.
                    AdSlot.Builder build = new AdSlot.Builder()
                            .setCodeId(config.getAdSpaceId())
                            .setSupportDeepLink(true)
                            .setAdLoadType(TTAdLoadType.LOAD)
                            .setExpressViewAcceptedSize(config.getWidth(), config.getHeight())
                            .setMediationAdSlot(mMediationAdSlot);
                    // ad type 6: reward video
                    if (config.getAt() == 6) {
                        // User id and orientation are set only for reward video; other at values
                        // build the slot without them.
                        build.setUserID(config.getVideoUserId());
                        build.setOrientation(config.getVideoType());
                    }
                    AdSlot adSlot = build.build();

                    if (config.getAt() == 6) {
                        // Reward video results, including price and the status report, are handled
                        // by TTRewardVideoListener.
                        ttAdNative.loadRewardVideoAd(adSlot, new TTRewardVideoListener(this, config, adResultCallback, prices, context, adEventListener2));
                    } else {
                        // The result is reported only from onFullScreenVideoCached(ad). The other
                        // load and cache callbacks stay empty, so onResult fires once per
                        // load.
                        ttAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
                            @Override
                            public void onError(int i, String s) {
                                // The SDK error code becomes the status string. Unlike the draw
                                // feed error path, no fail message is recorded on the config here.
                                config.setLoaded(false);
                                adResultCallback.onResult(config, config.getPrice(), 1, i + "");
                            }

                            @Override
                            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {

                            }

                            @Override
                            public void onFullScreenVideoCached() {

                            }

                            @Override
                            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                                if (ad != null) {
                                    if (config.getCb() == 1) {
                                        // Price choice when cb is 1: a positive eCPM from
                                        // DensityUtil.getEcpmPrice wins and marks the config as
                                        // bidding. Otherwise, a non-empty price list supplies
                                        // getPriceFromEntry without setting bidding. Example: eCPM
                                        // 0 with one price entry gives the entry-derived price;
                                        // with cb 0 the configured price stays.
                                        int price = DensityUtil.getEcpmPrice(ad);
                                        if (price > 0) {
                                            config.setPrice(price);
                                            config.setBidding(true);
                                        } else if (prices.getTtPriceLis() != null && !prices.getTtPriceLis().isEmpty()) {
                                            config.setPrice(DensityUtil.getPriceFromEntry(prices));
                                        }
                                    }
                                    // The loaded flag, the stored object and the interaction
                                    // listener are all in place before onResult, so the
                                    // callback receives a ready config.
                                    config.setLoaded(true);
                                    config.setObject(ad);
                                    adEventListener2.onAdReceived();
                                    bindFullScreenListener(ad, config,adEventListener2);
                                    adResultCallback.onResult(config, config.getPrice(), 1, "0");
                                } else {
                                    // A null cached ad clears the loaded flag and reports status
                                    // "20001".
                                    config.setLoaded(false);
                                    adResultCallback.onResult(config, config.getPrice(), 1, "20001");
                                }
                            }
                        });
                    }
                } else {
                    // "toutiaozxr" loads a single draw feed ad and asks for square images whose
                    // side is DensityUtil.getDisplaySize(context).
                    ttAdNative.loadDrawFeedAd(
                            new AdSlot.Builder()
                                    .setCodeId(config.getAdSpaceId()).setImageAcceptedSize(DensityUtil.getDisplaySize(context), DensityUtil.getDisplaySize(context))
                                    .setAdCount(1).setMediationAdSlot(mMediationAdSlot).build(),
                            new TTAdNative.DrawFeedAdListener() {
                                @Override
                                public void onError(int i, String s) {
                                    // The draw feed error path records the SDK code and message on
                                    // the config and sends the code as the status string.
                                    config.setLoaded(false);
                                    config.onFailMessage(i, s);
                                    adResultCallback.onResult(config, config.getPrice(), 1, i + "");
                                }

                                @Override
                                public void onDrawFeedAdLoad(List<TTDrawFeedAd> list) {
                                    // Only the first ad in the list is priced and stored. The
                                    // price rule matches the full-screen path: with cb 1, a
                                    // positive eCPM sets price and bidding, otherwise a non-empty
                                    // price list gives the fallback price.
                                    if (list != null && !list.isEmpty()) {
                                        config.setLoaded(true);
                                        if (config.getCb() == 1) {
                                            int price = DensityUtil.getEcpmPrice(list.get(0));
                                            if (price > 0) {
                                                config.setBidding(true);
                                                config.setPrice(price);
                                            } else if (prices.getTtPriceLis() != null && !prices.getTtPriceLis().isEmpty()) {
                                                config.setPrice(DensityUtil.getPriceFromEntry(prices));
                                            }
                                        }
                                        TTDrawFeedAd ad = list.get(0);
                                        // The first ad's media extra info goes to
                                        // ActivityUtil.handleMediaExtraInfo before the ad is
                                        // stored and onResult fires.
                                        if (ad != null)
                                            ActivityUtil.handleMediaExtraInfo(context, ad.getMediaExtraInfo());
                                        config.setObject(list.get(0));
                                        adEventListener2.onAdReceived();
                                        adResultCallback.onResult(config, config.getPrice(), 1, "0");
                                    } else {
                                        config.setLoaded(false);
                                        adResultCallback.onResult(config, config.getPrice(), 1, "20001");
                                    }
                                }
                            });

                }
            } else if ("my".equals(config.getPlatformId())) {
                if (config.getAt() == 6) {
                    // The "my" SDK entrance is initialized with the application object before
                    // either manager is built. The cast requires getApplicationContext to return
                    // an Application.
                    MobAdEntrance.getInstance().init((Application) context.getApplicationContext());
                    videoManager = new MyVideoManger(context, config.getAppKey(), config.getAppId(), config.getAdSpaceId(),
                            config.getUid(), config.getVideoRewardName(), config.getVideoUserId(),
                            config.getVideoType(), config.getVideoRewardAmount(), new MyVideoListener() {
                        @Override
                        public void onRewardVideoCached() {
                            config.setLoaded(true);
                            config.setObject(videoManager);
                            // The manager's eCPM replaces both price and current price only when
                            // it is positive and cb is 1. Unlike the telrono and gdt paths,
                            // bidding is not set here.
                            if (videoManager.getEcpm() > 0 && config.getCb() == 1) {
                                config.setPrice(videoManager.getEcpm());
                                config.setCurrentPirce(videoManager.getEcpm());
                            }
                            adEventListener2.onAdReceived();
                            adResultCallback.onResult(config, config.getPrice(), 1, "0");
                        }

                        @Override
                        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {

                        }

                        @Override
                        public void onAdClick() {
                            // Both click callbacks of this reward video share the adapter's
                            // clicked flag, so whichever fires first runs the single check. A true
                            // result is reported as "300" and a false one as "0", in an event of
                            // type 3.
                            if (!clicked) {
                                clicked = true;
                                ClickReporter.checkClick(config.getTc(), new MyLoadLibraryListener() {
                                    @Override
                                    public void onResult(boolean b) {
                                        AdEventReporter.report(context, config, 3, b ? "300" : "0");
                                    }
                                });
                            }
                            adEventListener2.onAdClick();
                        }

                        @Override
                        public void onAdVideoBarClick() {
                            // Bar clicks follow the same first-click rule as onAdClick, and both
                            // forward onAdClick on every click.
                            if (!clicked) {
                                clicked = true;
                                ClickReporter.checkClick(config.getTc(), new MyLoadLibraryListener() {
                                    @Override
                                    public void onResult(boolean b) {
                                        AdEventReporter.report(context, config, 3, b ? "300" : "0");
                                    }

                                });

                            }
                            adEventListener2.onAdClick();
                        }

                        @Override
                        public void onAdFailed(String s) {
                            config.setLoaded(false);
                            // Fails with code -9999 and the SDK message. The message text itself
                            // is the status passed to onResult.
                            config.onFailMessage(-9999, s);
                            adResultCallback.onResult(config, config.getPrice(), 1, s);

                        }

                        @Override
                        public void onAdShow() {
                            adEventListener2.onAdDisplay();
                            // Display is forwarded first. Then current price is synced to the
                            // config's price and a type 2 event is reported with "0".
                            config.setCurrentPirce(config.getPrice());
                            AdEventReporter.report(context, config, 2, "0");
                        }

                        @Override
                        public void onAdClose() {
                            adEventListener2.onAdDismiss();
                        }

                        @Override
                        public void onVideoComplete() {

                        }
                    });
                    // The load starts only after videoManager holds the manager, so the listener's
                    // reads of that field find it.
                    videoManager.loadAd();
                } else {
                    // Any at value other than 6 under "my" loads an interstitial through
                    // MyInsertManager with the same key, app id, slot and uid.
                    insertManager = new MyInsertManager(context, config.getAppKey(), config.getAppId(), config.getAdSpaceId(), config.getUid(), new MyInsertListener() {
                        @Override
                        public void onRenderSuccess() {
                            config.setLoaded(true);
                            config.setObject(insertManager);
                            // Same price rule as the reward video path: a positive eCPM with cb 1
                            // updates price and current price.
                            if (insertManager.getEcpm() > 0 && config.getCb() == 1) {
                                config.setPrice(insertManager.getEcpm());
                                config.setCurrentPirce(insertManager.getEcpm());
                            }
                            adEventListener2.onAdReceived();
                            adResultCallback.onResult(config, config.getPrice(), 1, "0");
                        }

                        // This callback reports nothing; the load result comes from
                        // onRenderSuccess or onAdFailed.
                        @Override
                        public void onAdReceived(String s) {

                        }

                        @Override
                        public void onAdClick(String s) {

                            if (!clicked) {
                                clicked = true;
                                ClickReporter.checkClick(config.getTc(), new MyLoadLibraryListener() {
                                    @Override
                                    public void onResult(boolean b) {
                                        AdEventReporter.report(context, config, 3, b ? "300" : "0");
                                    }
                                });
                            }
                            adEventListener2.onAdClick();
                        }

                        @Override
                        public void onAdDisplay(String s) {
                            // Only current price is synced and display forwarded here. This path
                            // sends no AdEventReporter display event, unlike the reward video's
                            // onAdShow.
                            config.setCurrentPirce(config.getPrice());
                            adEventListener2.onAdDisplay();
                        }

                        @Override
                        public void onAdFailed(String s) {
                            config.setLoaded(false);
                            config.onFailMessage(-9999, s);
                            // As in the reward video path, the failure message text itself is the
                            // status passed to onResult.
                            adResultCallback.onResult(config, config.getPrice(), 1, s);
                        }

                        @Override
                        public void onAdDismiss(String s) {
                            adEventListener2.onAdDismiss();
                        }
                    });
                    insertManager.loadAd();
                }
            } else if("telrono".equals(config.getPlatformId()) || "qumengzxr".equals(config.getPlatformId())) {
                if (!ActivityUtil.isSdkAvailable(AdConfig2.telronoSdkClassName)) {
                    config.onFailMessage(-100199, "loading ad failed");
                    config.setLoaded(false);
                    adResultCallback.onResult(config, config.getPrice(), 1, "-100199");
                    return;
                }
                // The SDK is initialized with a config built around QmControllerProvider's
                // controller before any request is created. Both ids share this init.
                QMConfig qmConfig = new QMConfig.Builder()
                        .customControl(QmControllerProvider.getInstance().withContext(context))
                        .build(context);

                AiClkAdManager.getInstance().init(qmConfig);

                IMultiAdRequest iMultiAdRequest = null;
                AdRequestParam param = null;
                if("telrono".equals(config.getPlatformId())) {
                    // Ad type for "telrono" is 4 when at is 6 and 2 otherwise. Example: at 6
                    // requests 4, at 3 requests 2. "qumengzxr" always requests type 3.
                    int adType = config.getAt() == 6 ? 4 : 2;
                    param = new AdRequestParam.Builder()
                            .adslotID(config.getAdSpaceId())
                            .adType(adType)
                            .adLoadListener(new AdRequestParam.ADLoadListener() {
                                public void onADLoaded(IMultiAdObject iMultiAdObject) {
                                    if (iMultiAdObject != null) {
                                        config.setLoaded(true);
                                        config.setObject(iMultiAdObject);
                                        // With cb 1, a positive eCPM overrides price and current
                                        // price and marks bidding. A null ad object instead
                                        // reports "20001".
                                        if (iMultiAdObject.getECPM() > 0 && config.getCb() == 1) {
                                            config.setPrice(iMultiAdObject.getECPM());
                                            config.setCurrentPirce(iMultiAdObject.getECPM());
                                            config.setBidding(true);
                                        }
                                        adEventListener2.onAdReceived();
                                        adResultCallback.onResult(config, config.getPrice(), 1, "0");
                                    } else {
                                        config.setLoaded(false);
                                        adResultCallback.onResult(config, config.getPrice(), 1, "20001");
                                    }
                                }

                                public void onAdFailed(String s) {
                                    config.setLoaded(false);
                                    config.onFailMessage(-9999, s);
                                    // The status is whatever DensityUtil.parseErrorCode extracts
                                    // from the message, whereas the "qumengzxr" failure passes the
                                    // raw message text.
                                    adResultCallback.onResult(config, config.getPrice(), 1, DensityUtil.parseErrorCode(s) + "");
                                }
                            })
                            .build();

                    iMultiAdRequest = AiClkAdManager.getInstance().createAdRequest();
                    // A null request ends the load silently, without any onResult.
                    if(iMultiAdRequest == null )
                        return;
                } else {
                    // Here the request is created before the parameters are built. The null check
                    // after building still ends the load without any onResult.
                    iMultiAdRequest = AiClkAdManager.getInstance().createAdRequest();
                    param = new AdRequestParam.Builder()
                            .adslotID(config.getAdSpaceId())
                            .adType(3)
                            .adLoadListener(new AdRequestParam.ADLoadListener() {
                                public void onADLoaded(IMultiAdObject iMultiAdObject) {
                                    if (iMultiAdObject != null) {
                                        config.setLoaded(true);
                                        config.setObject(iMultiAdObject);
                                        if (iMultiAdObject.getECPM() > 0 && config.getCb() == 1) {
                                            config.setPrice(iMultiAdObject.getECPM());
                                            config.setCurrentPirce(iMultiAdObject.getECPM());
                                            config.setBidding(true);
                                        }
                                        adEventListener2.onAdReceived();
                                        adResultCallback.onResult(config, config.getPrice(), 1, "0");
                                    } else {
                                        config.setLoaded(false);
                                        adResultCallback.onResult(config, config.getPrice(), 1, "20001");
                                    }
                                }

                                public void onAdFailed(String s) {
                                    config.setLoaded(false);
                                    config.onFailMessage(-9999, s);
                                    adResultCallback.onResult(config, config.getPrice(), 1, "" + s);
                                }
                            })
                            .build();
                    if(iMultiAdRequest == null )
                        return;
                }
                // Both branches reach this line only with a non-null request, and param carries
                // the listener that reports the result.
                iMultiAdRequest.invokeADV(param);
            }  else if ("ms".equals(config.getPlatformId())) {
                // For "ms", availability is checked by MsAdController itself, and a failure is
                // reported like the other branches with -100199.
                if(!MsAdController.isSdkAvailable()) {
                    config.setLoaded(false);
                    config.onFailMessage(-100199, "loading ad failed");
                    adResultCallback.onResult(config, config.getPrice(), 1, "-100199");
                    return ;
                }
                // The controller reports back through MsAdLoadCallback. The interstitial load
                // starts only from its onSuccess.
                new MsAdController(context, config.getAppId(), config.getAppKey(), new MsAdLoadCallback(context, config, adResultCallback, adEventListener2));
            } else if ("beizi".equals(config.getPlatformId())) {
                if(!BeiziAdController.isSdkAvailable()) {
                    config.setLoaded(false);
                    config.onFailMessage(-100199, "loading ad failed");
                    adResultCallback.onResult(config, config.getPrice(), 1, "-100199");
                    return ;
                }
                // Init results for "beizi" come back through BeiziAdLoadCallback, whose onSuccess
                // builds the interstitial and assigns beiziInterstitialAd.
                new BeiziAdController(context, config.getAppId(), new BeiziAdLoadCallback(context, config, adResultCallback, adEventListener2));
                beiziInterstitialAd.loadAd();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Attached to a cached full-screen ad before onResult, so show, click and close events reach
     * the event listener. On show, the price is replaced by the parsed mediation show eCPM when
     * present, so the config's price can change after onResult reported the load price. An
     * exception in that read is printed, and display is still forwarded.
     */
    private void bindFullScreenListener(TTFullScreenVideoAd ad, ConfigResponseModel.Config config, AdEventListener2 listener){
        ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                try {
                    if (ad.getMediationManager().getShowEcpm().getEcpm() != null)
                        config.setPrice(DensityUtil.parsePrice(ad.getMediationManager().getShowEcpm().getEcpm()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                listener.onAdDisplay();
            }

            @Override
            public void onAdVideoBarClick() {
                // Same first-click rule as the other listeners, through the adapter's shared
                // clicked flag.
                if (!clicked) {
                    clicked = true;
                    ClickReporter.checkClick(config.getTc(), new MyLoadLibraryListener() {
                        @Override
                        public void onResult(boolean b) {
                            AdEventReporter.report(context, config, 3, b ? "300" : "0");
                        }
                    });

                }
                listener.onAdClick();
            }

            @Override
            public void onAdClose() {
                listener.onAdDismiss();

            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onSkippedVideo() {
            }
        });
    }


    /**
     * Reads gdtInterstitialAd, so it must run after that field is assigned. LoadDispatcher calls
     * it between constructing the interstitial and starting its load, so the options apply to that
     * load.
     */
    final void applyVideoOption() {
        VideoOption option = new VideoOption.Builder()
                .setAutoPlayMuted(true) // [可选]视频开始播放时的静音属性
                .setAutoPlayPolicy(1) // [可选]播放的网络环境规则
                .setDetailPageMuted(true) // [可选]广告落地页内界面的静音属性
                .build();
        gdtInterstitialAd.setVideoOption(option);
    }

    /**
     * Runs after ConfigLoader finishes its GDT init and picks one load path from the config. Every
     * path ends in exactly one onResult call per outcome, always with 1 as the third argument.
     */
    class LoadDispatcher implements ConfigLoader.GdtInitCallback {

        /**
         * Held from construction so the listeners created after init report against the same
         * config and callbacks that were passed to the adapter.
         */
        final ConfigResponseModel.Config config;
        private final Context context;
        private final AdEventListener2 eventListener;
        private final AdResultCallback resultCallback;
        /**
         * Lets the nested click listeners reach the adapter's context through outer.outer.adapter.
         */
        final BiddingAdapter adapter = BiddingAdapter.this;

        LoadDispatcher(ConfigResponseModel.Config config, Context context, AdEventListener2 eventListener, AdResultCallback resultCallback) {
            this.config = config;
            this.context = context;
            this.eventListener = eventListener;
            this.resultCallback = resultCallback;
        }

        @Override
        public void onSuccess() {
            // An at value of 6 picks reward video for both ids before the platform id is checked.
            // Other at values load an interstitial under "gdt" and a native unified ad under
            // "zxr".
            if (config.getAt() == 6) {
                gdtRewardVideoAd = new RewardVideoAD(context, config.getAdSpaceId(), new RewardVideoListener());
                gdtRewardVideoAd.loadAD();
            } else if ("gdt".equals(config.getPlatformId())) {
                // isGdtfull selects loadFullScreenAD with GdtFullScreenListener; otherwise loadAD
                // runs with GdtInterstitialListener. Both constructors need the context to be an
                // Activity for the cast.
                if (config.isGdtfull()) {
                    gdtInterstitialAd = new UnifiedInterstitialAD((Activity) context, config.getAdSpaceId(), new GdtFullScreenListener());
                    applyVideoOption();
                    gdtInterstitialAd.loadFullScreenAD();
                } else {
                    gdtInterstitialAd = new UnifiedInterstitialAD((Activity) context, config.getAdSpaceId(), new GdtInterstitialListener());
                    applyVideoOption();
                    gdtInterstitialAd.loadAD();
                }
            } else {
                int drawType = config.getDrawType();

                // The pattern type passed to loadData defaults to 1. Draw types 9 and 2 map to 3,
                // and 5 and 6 map to 2. Example: drawType 5 loads with 2, drawType 7 keeps 1.
                int adPatternType = 1;
                switch (drawType) {
                    case 9:
                    case 2:
                        adPatternType = 3;
                        break;
                    case 5:
                    case 6:
                        adPatternType = 2;
                        break;
                    default:
                        break;
                }

                gdtNativeAd = new NativeUnifiedAD(context, config.getAdSpaceId(), new NativeAdListener2());
                gdtNativeAd.loadData(adPatternType);
            }
        }

        @Override
        public void onFailed(Exception exception) {
            // A failed init reports status "-100198" without calling onFailMessage, and no ad load
            // is attempted.
            config.setLoaded(false);
            resultCallback.onResult(config, config.getPrice(), 1, "-100198");
        }

        class GdtFullScreenListener implements UnifiedInterstitialADListener {

            /**
             * Gives ClickRewardListener a path to LoadDispatcher and from there to the adapter's
             * context.
             */
            private final LoadDispatcher outer = LoadDispatcher.this;

            @Override
            public void onADReceive() {

            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onNoAD(AdError adError) {
                config.setLoaded(false);
                config.onFailMessage(adError.getErrorCode(), adError.getErrorMsg());
                // The SDK error code and message are recorded on the config, and the code alone
                // becomes the status string.
                resultCallback.onResult(config, config.getPrice(), 1, "" + adError.getErrorCode());
            }

            @Override
            public void onRenderSuccess() {
                // Loaded state and the ad object are set before onResult, so the receiver can
                // read both from config.
                config.setLoaded(true);
                config.setObject(gdtInterstitialAd);
                try {
                    // The eCPM read is wrapped, so an exception there keeps the configured price
                    // and success is still reported. A positive eCPM with cb 1 sets price, current
                    // price and bidding.
                    if (gdtInterstitialAd != null && gdtInterstitialAd.getECPM() > 0 && config.getCb() == 1) {
                        config.setPrice(gdtInterstitialAd.getECPM());
                        config.setCurrentPirce(gdtInterstitialAd.getECPM());
                        config.setBidding(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                eventListener.onAdReceived();
                resultCallback.onResult(config, config.getPrice(), 1, "0");
            }

            @Override
            public void onRenderFail() {
                
            }

            @Override
            public void onADExposure() {
                // Current price is synced at exposure, so it holds whatever price the render step
                // left on the config.
                config.setCurrentPirce(config.getPrice());
                eventListener.onAdDisplay();
            }

            @Override
            public void onADClicked() {
                // The first click starts the check with ClickRewardListener; later clicks only
                // forward onAdClick.
                if (clicked == false) {
                    clicked = true;
                    ClickReporter.checkClick(config.getTc(), new ClickRewardListener());
                }
                eventListener.onAdClick();
            }

            /**
             * 插屏广告被关闭时调用
             */
            @Override
            public void onADClosed() {
                eventListener.onAdDismiss();
            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADOpened() {

            }

            class ClickRewardListener implements MyLoadLibraryListener {

                private final GdtFullScreenListener outer = GdtFullScreenListener.this;

                @Override
                public void onResult(boolean isCalcnn) {
                    // Event type 3 is reported with "300" when the check returns true and "0" when
                    // it returns false.
                    if (isCalcnn == false) {
                        AdEventReporter.reportEvent(outer.outer.adapter.context, config, 3, "0");
                    } else {
                        AdEventReporter.reportEvent(outer.outer.adapter.context, config, 3, "300");
                    }
                }
            }
        }

        class NativeAdListener2 implements NativeADUnifiedListener {

            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                // A null or empty list clears loaded and reports "20001".
                if (list == null || list.isEmpty()) {
                    config.setLoaded(false);
                    resultCallback.onResult(config, config.getPrice(), 1, "20001");
                } else {
                    config.setLoaded(true);
                    // The first item is priced and stored as the ad object, while the whole list
                    // is kept through setGdtNativeData.
                    NativeUnifiedADData gdtNativeAdData = list.get(0);
                    if (gdtNativeAdData.getECPM() > 0 && config.getCb() == 1) {
                        config.setPrice(gdtNativeAdData.getECPM());
                        config.setCurrentPirce(gdtNativeAdData.getECPM());
                        config.setBidding(true);
                    }
                    config.setObject(gdtNativeAdData);
                    config.setGdtNativeData(list);
                    eventListener.onAdReceived();
                    resultCallback.onResult(config, config.getPrice(), 1, "0");
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                config.setLoaded(false);
                config.onFailMessage(adError.getErrorCode(), adError.getErrorMsg());
                // Same failure report as the interstitial listeners: error code and message on the
                // config, code as status.
                resultCallback.onResult(config, config.getPrice(), 1, "" + adError.getErrorCode());
            }
        }

        class GdtInterstitialListener implements UnifiedInterstitialADListener {

            private final LoadDispatcher outer = LoadDispatcher.this;

            @Override
            public void onADReceive() {

            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onNoAD(AdError adError) {
                config.setLoaded(false);
                config.onFailMessage(adError.getErrorCode(), adError.getErrorMsg());
                resultCallback.onResult(config, config.getPrice(), 1, "" + adError.getErrorCode());
            }

            @Override
            public void onRenderSuccess() {
                config.setLoaded(true);
                config.setObject(gdtInterstitialAd);
                // Same price rule as the full-screen listener: a positive eCPM with cb 1 sets
                // price, current price and bidding.
                if (gdtInterstitialAd.getECPM() > 0 && config.getCb() == 1) {
                    config.setPrice(gdtInterstitialAd.getECPM());
                    config.setCurrentPirce(gdtInterstitialAd.getECPM());
                    config.setBidding(true);
                }
                eventListener.onAdReceived();
                resultCallback.onResult(config, config.getPrice(), 1, "0");
            }

            @Override
            public void onRenderFail() {
                
            }

            @Override
            public void onADExposure() {
                // Exposure syncs current price to price before the display event is forwarded.
                config.setCurrentPirce(config.getPrice());
                eventListener.onAdDisplay();
            }

            @Override
            public void onADClicked() {
                if (clicked == false) {
                    clicked = true;
                    // The first click starts the check with ClickResultListener; every click still
                    // reaches onAdClick.
                    ClickReporter.checkClick(config.getTc(), new ClickResultListener());
                }
                eventListener.onAdClick();
            }

            @Override
            public void onADClosed() {
                eventListener.onAdDismiss();
            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADOpened() {

            }

            class ClickResultListener implements MyLoadLibraryListener {

                private final GdtInterstitialListener outer = GdtInterstitialListener.this;

                @Override
                public void onResult(boolean isCalcnn) {
                    // Maps the check result to the type 3 event value: "300" for true, "0" for
                    // false.
                    if (isCalcnn == false) {
                        AdEventReporter.reportEvent(outer.outer.adapter.context, config, 3, "0");
                    } else {
                        AdEventReporter.reportEvent(outer.outer.adapter.context, config, 3, "300");
                    }
                }
            }
        }

        class RewardVideoListener implements RewardVideoADListener {
            final LoadDispatcher loadDispatcher = LoadDispatcher.this;

            @Override
            public void onADLoad() {
            }

            @Override
            public void onVideoCached() {
                // The ad is marked loaded and stored before pricing. If the eCPM read throws,
                // current price falls back to the price and the result is still "0".
                config.setLoaded(true);
                config.setObject(gdtRewardVideoAd);
                
                try {
                    if (gdtRewardVideoAd != null && gdtRewardVideoAd.getECPM() > 0 && config.getCb() == 1) {
                        config.setPrice(gdtRewardVideoAd.getECPM());
                        config.setCurrentPirce(gdtRewardVideoAd.getECPM());
                        config.setBidding(true);
                    }
                } catch (Exception e) {
                    config.setCurrentPirce(config.getPrice());
                }
                eventListener.onAdReceived();
                resultCallback.onResult(config, config.getPrice(), 1, "0");
            }

            @Override
            public void onADShow() {
                // Display is forwarded from onADShow; onADExpose does nothing.
                eventListener.onAdDisplay();
            }

            @Override
            public void onADExpose() {
                
            }

            @Override
            public void onADClick() {
                if (clicked == false) {
                    clicked = true;
                    // The first click runs the check, and the lambda reports "300" or "0" through
                    // the adapter's context.
                    ClickReporter.checkClick(config.getTc(), isCalcnn -> {
                        if (isCalcnn == false) {
                            AdEventReporter.reportEvent(adapter.context, config, 3, "0");
                        } else {
                            AdEventReporter.reportEvent(adapter.context, config, 3, "300");
                        }
                    });
                }
                eventListener.onAdClick();
            }

            @Override
            public void onVideoComplete() {
                
            }

            @Override
            public void onReward(Map<String, Object> map) {
                
            }

            @Override
            public void onADClose() {
                // Closing the reward video forwards the dismiss event only; onReward and
                // onVideoComplete report nothing.
                eventListener.onAdDismiss();
            }

            @Override
            public void onError(AdError adError) {
                config.setLoaded(false);
                config.onFailMessage(adError.getErrorCode(), adError.getErrorMsg());
                // The status joins code and message. Example: code 123 with message "x" gives
                // "123, ErrorMsg:x".
                resultCallback.onResult(config, config.getPrice(), 1, adError.getErrorCode() + ", ErrorMsg:" + adError.getErrorMsg());
            }
        }
    }

    /**
     * Receives MsAdController's init result: failure reports at once, and success starts an
     * InterstitialAdLoader whose listener reports the load result.
     */
    class MsAdLoadCallback implements MsAdController.AdapterLoadCallback {

        private final BiddingAdapter adapter = BiddingAdapter.this;
        private final Context context;
        private final ConfigResponseModel.Config config;
        private final AdResultCallback resultCallback;
        private final AdEventListener2 eventListener;

        MsAdLoadCallback(Context context, ConfigResponseModel.Config config, AdResultCallback resultCallback, AdEventListener2 eventListener) {
            this.context = context;
            this.config = config;
            this.resultCallback = resultCallback;
            this.eventListener = eventListener;
        }

        @Override
        public void onFailed(String msg) {
            // The config gets code -100198 with an empty message, and onResult gets the fixed
            // status "8303" whatever msg holds.
            config.setLoaded(false);
            config.onFailMessage(-100198, "");
            resultCallback.onResult(config, config.getPrice(), 1, "8303");
        }

        @Override
        public void onSuccess() {
            // The loader goes into the adapter field so onAdReady can attach it to config. The
            // cast requires an Activity context.
            brasavikInterstitialLoader = new InterstitialAdLoader((Activity) context, config.getAdSpaceId(), new MsInterstitialListener());
            brasavikInterstitialLoader.loadAd();
        }

        class MsInterstitialListener implements InterstitialAdListener {

            private final MsAdLoadCallback outer = MsAdLoadCallback.this;

            public void onAdError() {
                // This error reports the fixed status "8517", with -9999 and an empty message
                // recorded on the config.
                config.setLoaded(false);
                config.onFailMessage(-9999, "");
                resultCallback.onResult(config, config.getPrice(), 1, "8517");
            }

            public void onAdExposure() {
            }

            @Override
            public void onAdClosed() {
                eventListener.onAdDismiss();
            }

            @Override
            public void onAdRenderFail(String errorMsg, int errorCode) {
                // A render failure records its own code and message, and the code becomes the
                // status.
                config.setLoaded(false);
                config.onFailMessage(errorCode, errorMsg);
                resultCallback.onResult(config, config.getPrice(), 1, "" + errorCode);
            }

            @Override
            public void onAdPlatformError(AdPlatformError platformError) {

            }

            @Override
            public void onAdLoaded(InterstitialAd brasavikInterstitialAd) {
            }

            @Override
            public void onAdReady(InterstitialAd brasavikInterstitialAd) {
                // A null ad returns without marking loaded or calling onResult.
                if (brasavikInterstitialAd == null) {
                    return;
                }
                
                // The interaction listener is set before the ad is stored and reported, so clicks
                // after the result reach the event listener.
                brasavikInterstitialAd.setInteractionListener(new MsInteractionListener());
                
                
                LogUtil.log("===== MS onAdReady =====");
                
                config.setLoaded(true);
                config.setObject(brasavikInterstitialAd);
                // The loader that produced this ad is stored next to the ad object.
                config.setAdObjectRequest(outer.adapter.brasavikInterstitialLoader);
                // The price comes from the ad's ResultBean: the parsed ecpm string first, and
                // getPrice() when that parse gives 0. Example: ecpm "0" with price 15 uses 15.
                // With cb 1, a positive result sets price, current price and bidding.
                int price = 0;
                ResultBean resultBean = brasavikInterstitialAd.getData();
                if (resultBean != null) {
                    price = DensityUtil.parseInt(resultBean.getEcpm());
                    if (price == 0) {
                        price = resultBean.getPrice();
                    }
                }
                if (price > 0 && config.getCb() == 1) {
                    config.setPrice(price);
                    config.setCurrentPirce(price);
                    config.setBidding(true);
                }
                eventListener.onAdReceived();
                resultCallback.onResult(config, config.getPrice(), 1, "0");
            }

            class MsInteractionListener implements InteractionListener {

                private final MsInterstitialListener outer = MsInterstitialListener.this;

                @Override
                public void onAdClicked() {
                    // First-click rule through the adapter's shared clicked flag, reporting "300"
                    // or "0" through the adapter's context.
                    if (clicked == false) {
                        clicked = true;
                        ClickReporter.checkClick(config.getTc(), isCalcnn -> {
                            if (isCalcnn == false) {
                                AdEventReporter.reportEvent(outer.outer.adapter.context, config, 3, "0");
                            } else {
                                AdEventReporter.reportEvent(outer.outer.adapter.context, config, 3, "300");
                            }
                        });
                    }
                    eventListener.onAdClick();
                }
            }
        }
    }

    /**
     * Beizi counterpart of MsAdLoadCallback: the controller's init result arrives here, and
     * onSuccess builds the interstitial whose listener reports the load result.
     */
    class BeiziAdLoadCallback implements BeiziAdController.AdapterLoadCallbackAlt {

        private final BiddingAdapter adapter = BiddingAdapter.this;
        private final Context context;
        private final ConfigResponseModel.Config config;
        private final AdResultCallback resultCallback;
        private final AdEventListener2 eventListener;

        BeiziAdLoadCallback(Context context, ConfigResponseModel.Config config, AdResultCallback resultCallback, AdEventListener2 eventListener) {
            this.context = context;
            this.config = config;
            this.resultCallback = resultCallback;
            this.eventListener = eventListener;
        }

        @Override
        public void onFailed(String msg) {
            // As on the ms path, the config gets -100198 with an empty message and onResult gets
            // the fixed status "8303".
            config.setLoaded(false);
            config.onFailMessage(-100198, "");
            resultCallback.onResult(config, config.getPrice(), 1, "8303");
        }

        @Override
        public void onSuccess() {
            // Builds the interstitial with the config's request timeout and a fixed last argument
            // of 1. It is kept in the adapter field, which onAdLoaded reads to store and price the
            // ad.
            beiziInterstitialAd = new com.beizi.fusion.InterstitialAd(context, config.getAdSpaceId(), new BeiziInterstitialListener(), config.getRequestTimeout(), 1);
        }

        class BeiziInterstitialListener implements com.beizi.fusion.InterstitialAdListener {

            @Override
            public void onAdLoaded() {
                config.setLoaded(true);
                config.setObject(beiziInterstitialAd);
                // The ad's eCPM replaces price and current price and sets bidding only when it is
                // positive and cb is 1.
                int price = beiziInterstitialAd.getECPM();
                if (price > 0 && config.getCb() == 1) {
                    config.setPrice(price);
                    config.setCurrentPirce(price);
                    config.setBidding(true);
                }
                eventListener.onAdReceived();
                resultCallback.onResult(config, config.getPrice(), 1, "0");
            }

            @Override
            public void onAdFailed(int errorCode) {
                config.setLoaded(false);
                // The error code is recorded with a fixed message and sent as the status string.
                config.onFailMessage(errorCode, "loading ad failed");
                resultCallback.onResult(config, config.getPrice(), 1, "" + errorCode);
            }

            @Override
            public void onAdClick() {
                // The first click runs the check and reports "300" or "0"; every click forwards
                // onAdClick.
                if (clicked == false) {
                    clicked = true;
                    ClickReporter.checkClick(config.getTc(), isCalcnn -> {
                        if (isCalcnn == false) {
                            AdEventReporter.reportEvent(adapter.context, config, 3, "0");
                        } else {
                            AdEventReporter.reportEvent(adapter.context, config, 3, "300");
                        }
                    });
                }
                eventListener.onAdClick();
            }

            @Override
            public void onAdShown() {
                eventListener.onAdDisplay();
            }

            @Override
            public void onAdClosed() {
                eventListener.onAdDismiss();
            }
        }
    }
}
