package com.my.adpoymer.adapter.bidding;

import android.app.Application;
import android.content.Context;

import cn.brasavik.sdk.core.ad.interstitial.InterstitialAdLoader;

import com.beizi.fusion.InterstitialAd;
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
import com.my.adpoymer.util.LogUtil2;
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

/**
 * Starts one ad load for a single config, choosing the SDK branch by platform id. Every outcome
 * found here is reported through adResultCallback.onLoadResult with the config, its current price
 * and a status string, where "0" means loaded.
 */
public class BiddingAdapter {

    private TTAdNative ttAdNative;
    RewardVideoAD gdtRewardVideoAd;
    UnifiedInterstitialAD gdtInterstitialAd;
    InterstitialAd beiziInterstitialAd;
    NativeUnifiedAD gdtNativeAd;
    boolean ready = false;
    /**
     * Set on the first click of any kind. After that ClickReporter and the click report (event 3)
     * are skipped, while adEventListener2.onAdClick still fires on every click.
     */
    boolean clicked = false;
    Context context;
    InterstitialAdLoader brasavikInterstitialLoader;

    private MyVideoManger videoManager;

    private MyInsertManager insertManager;

    /**
     * Any exception thrown while setting up is caught and only printed, so that failure produces
     * no onLoadResult call from here.
     */
    public BiddingAdapter(Context context, ConfigResponseModel.Config config, AdEventListener adEventListener, AdResultCallback adResultCallback, AdEventListener2 adEventListener2) {
        try {
            this.context = context;
            LogUtil2.debug("InsertName:" + config.getPlatformId() + ",convert ad :" + config.getAt());

            if ("gdt".equals(config.getPlatformId()) || "zxr".equals(config.getPlatformId())) {
                // LoadDispatcher holds this adapter, the config and both listeners; the load
                // continues from ConfigLoader's callback.
                new ConfigLoader(context, config.getAppId(), new LoadDispatcher(this, config, context, adEventListener2, adResultCallback));
            } else if ("kuaishou".equals(config.getPlatformId()) || "kuaishouzxr".equals(config.getPlatformId())) {
                // The SDK classes are checked before any of them is touched. If they are absent
                // the load fails at once with "-100199" and the constructor returns.
                if (!ActivityUtil.isSdkAvailable(AdConfig2.ksSdkClassName)) {
                    config.onFailMessage(-100199, "loading ad failed");
                    config.setLoaded(false);
                    adResultCallback.onLoadResult(config, config.getPrice(), 1, "-100199");
                    return;
                }
                // The two kuaishou ids differ only in the start callback: "kuaishou" uses
                // KsNativeLoadInitCallback and "kuaishouzxr" uses KsLoadInitCallback.
                KsAdSDK.init(context,
                        "kuaishou".equals(config.getPlatformId()) ?
                                new SdkConfig.Builder().appId(config.getAppId()).customController(KsControllerProvider.getInstance().withContext(context))
                                        .setStartCallback(new KsNativeLoadInitCallback(this, config, adResultCallback, adEventListener2)).build()
                                : new SdkConfig.Builder().appId(config.getAppId()).customController(KsControllerProvider.getInstance().withContext(context))
                                .setStartCallback(new KsLoadInitCallback(this, config, adResultCallback, adEventListener2)).build());
                // start() comes after init() so that the start callback passed in the config above
                // is already registered.
                KsAdSDK.start();
            } else if ("toutiao".equals(config.getPlatformId()) || "toutiaozxr".equals(config.getPlatformId())) {
                if (!ActivityUtil.isSdkAvailable(AdConfig2.csjSdkClassName)) {
                    config.onFailMessage(-100199, "loading ad failed");
                    config.setLoaded(false);
                    adResultCallback.onLoadResult(config, config.getPrice(), 1, "-100199");
                    return;
                }
                // Both ids initialize the same way. The zxr id also blocks the calling thread for
                // 300 ms before createAdNative.
                if ("toutiao".equals(config.getPlatformId()))
                    TtSdkManager.initialize(context, config.getAppId());
                else {
                    TtSdkManager.initialize(context, config.getAppId());
                    Thread.sleep(300);
                }
                ttAdNative = TtSdkManager.getAdManager().createAdNative(context);
                // Starts as an empty list and is passed to the SDK as the "prices" extra. The load
                // callbacks use it as a fallback price only if it is non-empty by then.
                TTPriceEntry prices = new TTPriceEntry();
                prices.setTtPriceLis(new ArrayList<>());
                MediationAdSlot mMediationAdSlot = new MediationAdSlot.Builder()
                        .setBidNotify(true)
                .setExtraObject("config", config)
                        .setExtraObject("prices", prices)
                        .setMuted(true).build();

                // "toutiao" loads a reward or full-screen video, and "toutiaozxr" loads a draw
                // feed ad.
                if ("toutiao".equals(config.getPlatformId())) {
                    LogUtil2.debug("TOUTIAO task getAdSpaceId(): " + config.getAdSpaceId());

                    AdSlot.Builder build = new AdSlot.Builder()
                            .setCodeId(config.getAdSpaceId())
                            .setSupportDeepLink(true)
                            .setAdLoadType(TTAdLoadType.LOAD)
                            .setExpressViewAcceptedSize(config.getWidth(), config.getHeight())
                            .setMediationAdSlot(mMediationAdSlot);
                    // ad type 6: reward video
                    if (config.getAt() == 6) {
                        // User id and orientation are set only for reward video requests.
                        build.setUserID(config.getVideoUserId());
                        build.setOrientation(config.getVideoType());
                    }
                    AdSlot adSlot = build.build();

                    if (config.getAt() == 6) {
                        // Reward video results, including price and the status report, are handled
                        // by TtRewardVideoLoadListener.
                        ttAdNative.loadRewardVideoAd(adSlot, new TtRewardVideoLoadListener(this, config, adResultCallback, prices, context, adEventListener2));
                    } else {
                        // The result is reported only from onFullScreenVideoCached(ad). The other
                        // load and cache callbacks stay empty, so onLoadResult fires once per
                        // load.
                        ttAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
                            @Override
                            public void onError(int i, String s) {
                                config.setLoaded(false);
                                adResultCallback.onLoadResult(config, config.getPrice(), 1, i + "");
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
                                    // Price rule, applied only when cb is 1. A positive eCPM from
                                    // the ad wins and marks the config as bidding. Otherwise a
                                    // non-empty prices list supplies the price and the bidding
                                    // flag is left alone. Otherwise the configured price stays.
                                    // Example: eCPM 0 with one entry gives the entry's price.
                                    if (config.getCb() == 1) {
                                        int price = DensityUtil.getEcpmPrice(ad);
                                        if (price > 0) {
                                            config.setPrice(price);
                                            config.setBidding(true);
                                        } else if (prices.getTtPriceLis() != null && !prices.getTtPriceLis().isEmpty()) {
                                            config.setPrice(DensityUtil.getPriceFromEntry(prices));
                                        }
                                    }
                                    // The loaded flag, the stored object and the interaction
                                    // listener are all in place before onLoadResult, so the
                                    // callback receives a ready config.
                                    config.setLoaded(true);
                                    config.setObject(ad);
                                    adEventListener2.onAdReceived();
                                    bindFullScreenListener(ad, config,adEventListener2);
                                    adResultCallback.onLoadResult(config, config.getPrice(), 1, "0");
                                } else {
                                    // A null cached ad counts as a failure with status "20001".
                                    config.setLoaded(false);
                                    adResultCallback.onLoadResult(config, config.getPrice(), 1, "20001");
                                }
                            }
                        });
                    }
                } else {
                    // Requests exactly one draw ad. The accepted image size uses the display size
                    // for both width and height.
                    ttAdNative.loadDrawFeedAd(
                            new AdSlot.Builder()
                                    .setCodeId(config.getAdSpaceId()).setImageAcceptedSize(DensityUtil.getDisplaySize(context), DensityUtil.getDisplaySize(context))
                                    .setAdCount(1).setMediationAdSlot(mMediationAdSlot).build(),
                            new TTAdNative.DrawFeedAdListener() {
                                @Override
                                public void onError(int i, String s) {
                                    config.setLoaded(false);
                                    config.onFailMessage(i, s);
                                    adResultCallback.onLoadResult(config, config.getPrice(), 1, i + "");
                                }

                                @Override
                                public void onDrawFeedAdLoad(List<TTDrawFeedAd> list) {
                                    // Only the first element is used. A null or empty list fails
                                    // with "20001".
                                    if (list != null && !list.isEmpty()) {
                                        config.setLoaded(true);
                                        // Same price rule as the full-screen path, but
                                        // setLoaded(true) happens before it.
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
                                        // Media extra info is handled only for a non-null first
                                        // ad, but setObject below still stores list.get(0) either
                                        // way.
                                        if (ad != null)
                                            ActivityUtil.handleMediaExtraInfo(context, ad.getMediaExtraInfo());
                                        config.setObject(list.get(0));
                                        adEventListener2.onAdReceived();
                                        adResultCallback.onLoadResult(config, config.getPrice(), 1, "0");
                                    } else {
                                        config.setLoaded(false);
                                        adResultCallback.onLoadResult(config, config.getPrice(), 1, "20001");
                                    }
                                }
                            });

                }
            } else if ("my".equals(config.getPlatformId())) {
                if (config.getAt() == 6) {
                    // Only the reward video path initializes MobAdEntrance, using the application
                    // context cast to Application.
                    MobAdEntrance.getInstance().init((Application) context.getApplicationContext());
                    videoManager = new MyVideoManger(context, config.getAppKey(), config.getAppId(), config.getAdSpaceId(),
                            config.getUid(), config.getVideoRewardName(), config.getVideoUserId(),
                            config.getVideoType(), config.getVideoRewardAmount(), new MyVideoListener() {
                        @Override
                        public void onRewardVideoCached() {
                            config.setLoaded(true);
                            config.setObject(videoManager);
                            // The manager's eCPM replaces both the price and the current price
                            // only when it is positive and cb is 1. The bidding flag is not set on
                            // this path.
                            if (videoManager.getEcpm() > 0 && config.getCb() == 1) {
                                config.setPrice(videoManager.getEcpm());
                                config.setCurrentPirce(videoManager.getEcpm());
                            }
                            adEventListener2.onAdReceived();
                            adResultCallback.onLoadResult(config, config.getPrice(), 1, "0");
                        }

                        @Override
                        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {

                        }

                        @Override
                        public void onAdClick() {
                            // The shared flag limits the click report to once per adapter, even
                            // when the SDK sends both click callbacks.
                            if (!clicked) {
                                clicked = true;
                                ClickReporter.checkClick(config.getTc(), new MyLoadLibraryListener() {
                                    @Override
                                    public void onResult(boolean b) {
                                        // A true check result is reported as "300", otherwise "0".
                                        AdEventReporter.report(context, config, 3, b ? "300" : "0");
                                    }
                                });
                            }
                            adEventListener2.onAdClick();
                        }

                        @Override
                        public void onAdVideoBarClick() {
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
                            // is the status passed to onLoadResult.
                            config.onFailMessage(-9999, s);
                            adResultCallback.onLoadResult(config, config.getPrice(), 1, s);

                        }

                        @Override
                        public void onAdShow() {
                            adEventListener2.onAdDisplay();
                            // The current price is frozen to the price at display time before the
                            // impression report (event 2) is sent.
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
                    // Called only after videoManager is assigned, since onRewardVideoCached reads
                    // that field.
                    videoManager.loadAd();
                } else {
                    insertManager = new MyInsertManager(context, config.getAppKey(), config.getAppId(), config.getAdSpaceId(), config.getUid(), new MyInsertListener() {
                        @Override
                        public void onRenderSuccess() {
                            config.setLoaded(true);
                            config.setObject(insertManager);
                            // Same eCPM rule as the video path: a positive value is used only when
                            // cb is 1, and it also sets the current price.
                            if (insertManager.getEcpm() > 0 && config.getCb() == 1) {
                                config.setPrice(insertManager.getEcpm());
                                config.setCurrentPirce(insertManager.getEcpm());
                            }
                            adEventListener2.onAdReceived();
                            adResultCallback.onLoadResult(config, config.getPrice(), 1, "0");
                        }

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
                            config.setCurrentPirce(config.getPrice());
                            adEventListener2.onAdDisplay();
                        }

                        @Override
                        public void onAdFailed(String s) {
                            config.setLoaded(false);
                            config.onFailMessage(-9999, s);
                            adResultCallback.onLoadResult(config, config.getPrice(), 1, s);
                        }

                        @Override
                        public void onAdDismiss(String s) {
                            adEventListener2.onAdDismiss();
                        }
                    });
                    // Called only after insertManager is assigned, since onRenderSuccess reads
                    // that field.
                    insertManager.loadAd();
                }
            } else if("telrono".equals(config.getPlatformId()) || "qumengzxr".equals(config.getPlatformId())) {
                if (!ActivityUtil.isSdkAvailable(AdConfig2.telronoSdkClassName)) {
                    config.onFailMessage(-100199, "loading ad failed");
                    config.setLoaded(false);
                    adResultCallback.onLoadResult(config, config.getPrice(), 1, "-100199");
                    return;
                }
                // The SDK is initialized on every load, with the shared custom controller bound to
                // this context.
                QMConfig qmConfig = new QMConfig.Builder()
                        .customControl(QmControllerProvider.getInstance().withContext(context))
                        .build(context);

                AiClkAdManager.getInstance().init(qmConfig);

                IMultiAdRequest iMultiAdRequest = null;
                AdRequestParam param = null;
                if("telrono".equals(config.getPlatformId())) {
                    // at 6 requests ad type 4 and every other at requests 2. The zxr id below
                    // always requests 3.
                    int adType = config.getAt() == 6 ? 4 : 2;
                    param = new AdRequestParam.Builder()
                            .adslotID(config.getAdSpaceId())
                            .adType(adType)
                            .adLoadListener(new AdRequestParam.ADLoadListener() {
                                public void onADLoaded(IMultiAdObject iMultiAdObject) {
                                    if (iMultiAdObject != null) {
                                        config.setLoaded(true);
                                        config.setObject(iMultiAdObject);
                                        // A positive eCPM, when cb is 1, sets the price, the
                                        // current price and the bidding flag together.
                                        if (iMultiAdObject.getECPM() > 0 && config.getCb() == 1) {
                                            config.setPrice(iMultiAdObject.getECPM());
                                            config.setCurrentPirce(iMultiAdObject.getECPM());
                                            config.setBidding(true);
                                        }
                                        adEventListener2.onAdReceived();
                                        adResultCallback.onLoadResult(config, config.getPrice(), 1, "0");
                                    } else {
                                        config.setLoaded(false);
                                        adResultCallback.onLoadResult(config, config.getPrice(), 1, "20001");
                                    }
                                }

                                public void onAdFailed(String s) {
                                    config.setLoaded(false);
                                    config.onFailMessage(-9999, s);
                                    // The failure message is turned into a numeric status by
                                    // DensityUtil.parseErrorCode. The zxr branch passes the raw
                                    // message instead.
                                    adResultCallback.onLoadResult(config, config.getPrice(), 1, DensityUtil.parseErrorCode(s) + "");
                                }
                            })
                            .build();

                    iMultiAdRequest = AiClkAdManager.getInstance().createAdRequest();
                    // A null request ends the load silently, without any onLoadResult.
                    if(iMultiAdRequest == null )
                        return;
                } else {
                    // Here the request is created before the params; both are ready before the
                    // null check and invokeADV.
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
                                        adResultCallback.onLoadResult(config, config.getPrice(), 1, "0");
                                    } else {
                                        config.setLoaded(false);
                                        adResultCallback.onLoadResult(config, config.getPrice(), 1, "20001");
                                    }
                                }

                                public void onAdFailed(String s) {
                                    config.setLoaded(false);
                                    config.onFailMessage(-9999, s);
                                    adResultCallback.onLoadResult(config, config.getPrice(), 1, "" + s);
                                }
                            })
                            .build();
                    if(iMultiAdRequest == null )
                        return;
                }
                // Reached only with a non-null request and built params from one of the two
                // branches.
                iMultiAdRequest.invokeADV(param);
            }  else if ("ms".equals(config.getPlatformId())) {
                // Same availability rule as the other SDKs: fail with "-100199" and return without
                // loading.
                if(!MsAdController.isSdkAvailable()) {
                    config.setLoaded(false);
                    config.onFailMessage(-100199, "loading ad failed");
                    adResultCallback.onLoadResult(config, config.getPrice(), 1, "-100199");
                    return ;
                }
                // Loading continues in MsAdLoadCallback, which receives this adapter, the context,
                // the config and both listeners.
                new MsAdController(context, config.getAppId(), config.getAppKey(), new MsAdLoadCallback(this, context, config, adResultCallback, adEventListener2));
            } else if ("beizi".equals(config.getPlatformId())) {
                if(!BeiziAdController.isSdkAvailable()) {
                    config.setLoaded(false);
                    config.onFailMessage(-100199, "loading ad failed");
                    adResultCallback.onLoadResult(config, config.getPrice(), 1, "-100199");
                    return ;
                }
                // Loading continues in BeiziAdLoadCallback, which receives this adapter and the
                // listeners.
                new BeiziAdController(context, config.getAppId(), new BeiziAdLoadCallback(this, context, config, adResultCallback, adEventListener2));
                beiziInterstitialAd.loadAd();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards show, click and close to the listener. On show, the price is replaced by the shown
     * eCPM when the SDK provides one. Any exception while reading it is printed, and onAdDisplay
     * is still called.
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
                // Shares the adapter-wide clicked flag, so repeated bar clicks report only once.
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
     * Needs gdtInterstitialAd to be created first, because the options are applied to it directly.
     * Playback starts muted with auto-play policy 1, and the detail page is muted too.
     */
    final void applyVideoOption() {
        VideoOption option = new VideoOption.Builder()
                .setAutoPlayMuted(true) // [可选]视频开始播放时的静音属性
                .setAutoPlayPolicy(1) // [可选]播放的网络环境规则
                .setDetailPageMuted(true) // [可选]广告落地页内界面的静音属性
                .build();
        gdtInterstitialAd.setVideoOption(option);
    }

}
