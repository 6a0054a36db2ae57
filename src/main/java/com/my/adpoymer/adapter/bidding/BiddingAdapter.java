package com.my.adpoymer.adapter.bidding;

import android.app.Activity;
import android.content.Context;

import cn.brasavik.sdk.core.ad.interstitial.InterstitialAd;
import cn.brasavik.sdk.core.ad.interstitial.InterstitialAdListener;
import cn.brasavik.sdk.core.ad.interstitial.InterstitialAdLoader;
import cn.brasavik.sdk.core.loader.AdPlatformError;
import cn.brasavik.sdk.core.loader.InteractionListener;
import cn.brasavik.sdk.core.utils.ResultBean;

import com.my.adpoymer.adapter.controller.BeiziAdController;
import com.my.adpoymer.adapter.controller.MsAdController;
import com.my.adpoymer.config.ConfigLoader;
import com.my.adpoymer.interfaces.AdEventListener2;
import com.my.adpoymer.interfaces.AdResultCallback;
import com.my.adpoymer.model.ConfigResponseModel;
import com.my.adpoymer.provider.ClickReporter;
import com.my.adpoymer.provider.MyLoadLibraryListener;
import com.my.adpoymer.util.DensityUtil;
import com.my.adpoymer.util.LogUtil2;
import com.my.adpoymer.view.AdEventReporter;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.List;
import java.util.Map;

/**
 * Holds the most recent ad object per SDK kind. Each load replaces the matching field, and the
 * listeners read the field rather than a captured instance, so a callback sees whichever ad was
 * created last.
 */
class BiddingAdapter {

    public RewardVideoAD gdtRewardVideoAd;
    public UnifiedInterstitialAD gdtInterstitialAd;
    public InterstitialAdLoader brasavikInterstitialLoader;
    public NativeUnifiedAD gdtNativeAd;
    public com.beizi.fusion.InterstitialAd beiziInterstitialAd;
    private Context context;
    /**
     * One flag for the whole adapter, shared by every listener below. Only the first click through
     * any of them goes to ClickReporter, and nothing shown resets it. eventListener.onAdClick
     * still fires on every click.
     */
    private boolean clicked;

    void applyVideoOption() {
    }

    /**
     * Runs after ConfigLoader finishes its GDT init and picks one load path from the config. Every
     * path ends in exactly one reportResult call per outcome, always with 1 as the third argument.
     */
    class LoadDispatcher implements ConfigLoader.GdtInitCallback {

        private final ConfigResponseModel.Config config;
        private final Context context;
        private final AdEventListener2 eventListener;
        private final AdResultCallback resultCallback;
        private final BiddingAdapter adapter = BiddingAdapter.this;

        LoadDispatcher(ConfigResponseModel.Config config, Context context, AdEventListener2 eventListener, AdResultCallback resultCallback) {
            this.config = config;
            this.context = context;
            this.eventListener = eventListener;
            this.resultCallback = resultCallback;
        }

        @Override
        public void onSuccess() {
            // This check comes before the platform check, so at == 6 always loads a reward video
            // whatever getPlatformId returns.
            if (config.getAt() == 6) {
                gdtRewardVideoAd = new RewardVideoAD(context, config.getAdSpaceId(), new RewardVideoListener());
                gdtRewardVideoAd.loadAD();
            } else if ("gdt".equals(config.getPlatformId())) {
                if (config.isGdtfull()) {
                    // The interstitial constructor takes an Activity, so context must be one here
                    // or this cast throws ClassCastException. The reward and native paths accept
                    // any Context.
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

                // Maps drawType to the loadData argument: 2 or 9 gives 3, 5 or 6 gives 2, anything
                // else keeps 1.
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
            config.setLoaded(false);
            // The SDK init failed, so no ad object exists. The failure is reported with a fixed
            // code string and the configured price.
            resultCallback.reportResult(config, config.getPrice(), 1, "-100198");
        }

        class GdtFullScreenListener implements UnifiedInterstitialADListener {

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
                resultCallback.reportResult(config, config.getPrice(), 1, "" + adError.getErrorCode());
            }

            @Override
            public void onRenderSuccess() {
                // Loaded state and the ad object are set before reportResult, so the receiver can
                // read both from config.
                config.setLoaded(true);
                config.setObject(gdtInterstitialAd);
                // If getECPM throws, the trace is printed and the ad is still reported as loaded,
                // at the unchanged configured price.
                try {
                    // The configured price is replaced only when the SDK returns a positive ECPM
                    // and cb is 1. For example, ECPM 350 with cb 1 reports 350 and marks the
                    // config as bidding. ECPM 0, or cb 0, reports getPrice unchanged.
                    if (gdtInterstitialAd != null && gdtInterstitialAd.getECPM() > 0 && config.getCb() == 1) {
                        config.setPrice(gdtInterstitialAd.getECPM());
                        config.setCurrentPirce(gdtInterstitialAd.getECPM());
                        config.setBidding(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                eventListener.onAdReceived();
                // Reads getPrice after the override above, so a winning ECPM is what gets
                // reported.
                resultCallback.reportResult(config, config.getPrice(), 1, "0");
            }

            @Override
            public void onRenderFail() {
                
            }

            @Override
            public void onADExposure() {
                // At display, currentPirce is copied from price, so it matches the ECPM if one was
                // taken at load time.
                config.setCurrentPirce(config.getPrice());
                eventListener.onAdDisplay();
            }

            @Override
            public void onADClicked() {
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
                    if (isCalcnn == false) {
                        // Event 3 carries "0" when the check returns false and "300" when it
                        // returns true. The context comes from the adapter, not the one passed to
                        // this dispatcher.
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
                // A null or empty list counts as a failed load and is reported with its own fixed
                // code.
                if (list == null || list.isEmpty()) {
                    config.setLoaded(false);
                    resultCallback.reportResult(config, config.getPrice(), 1, "20001");
                } else {
                    config.setLoaded(true);
                    // Pricing and setObject use only the first item. The whole list is still kept
                    // through setGdtNativeData.
                    NativeUnifiedADData gdtNativeAdData = list.get(0);
                    if (gdtNativeAdData.getECPM() > 0 && config.getCb() == 1) {
                        config.setPrice(gdtNativeAdData.getECPM());
                        config.setCurrentPirce(gdtNativeAdData.getECPM());
                        config.setBidding(true);
                    }
                    config.setObject(gdtNativeAdData);
                    config.setGdtNativeData(list);
                    eventListener.onAdReceived();
                    resultCallback.reportResult(config, config.getPrice(), 1, "0");
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                config.setLoaded(false);
                config.onFailMessage(adError.getErrorCode(), adError.getErrorMsg());
                resultCallback.reportResult(config, config.getPrice(), 1, "" + adError.getErrorCode());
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
                resultCallback.reportResult(config, config.getPrice(), 1, "" + adError.getErrorCode());
            }

            @Override
            public void onRenderSuccess() {
                config.setLoaded(true);
                config.setObject(gdtInterstitialAd);
                // Unlike the full-screen listener, there is no null check or try here.
                // gdtInterstitialAd was assigned before loadAD, so this relies on that field not
                // being replaced in between.
                if (gdtInterstitialAd.getECPM() > 0 && config.getCb() == 1) {
                    config.setPrice(gdtInterstitialAd.getECPM());
                    config.setCurrentPirce(gdtInterstitialAd.getECPM());
                    config.setBidding(true);
                }
                eventListener.onAdReceived();
                resultCallback.reportResult(config, config.getPrice(), 1, "0");
            }

            @Override
            public void onRenderFail() {
                
            }

            @Override
            public void onADExposure() {
                config.setCurrentPirce(config.getPrice());
                eventListener.onAdDisplay();
            }

            @Override
            public void onADClicked() {
                if (clicked == false) {
                    clicked = true;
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
                    if (isCalcnn == false) {
                        AdEventReporter.reportEvent(outer.outer.adapter.context, config, 3, "0");
                    } else {
                        AdEventReporter.reportEvent(outer.outer.adapter.context, config, 3, "300");
                    }
                }
            }
        }

        class RewardVideoListener implements RewardVideoADListener {

            @Override
            public void onADLoad() {
            }

            @Override
            public void onVideoCached() {
                // Success is signalled on onVideoCached, not onADLoad, so the result is reported
                // only once the video is cached.
                config.setLoaded(true);
                config.setObject(gdtRewardVideoAd);
                
                try {
                    if (gdtRewardVideoAd != null && gdtRewardVideoAd.getECPM() > 0 && config.getCb() == 1) {
                        config.setPrice(gdtRewardVideoAd.getECPM());
                        config.setCurrentPirce(gdtRewardVideoAd.getECPM());
                        config.setBidding(true);
                    }
                } catch (Exception e) {
                    // If reading the ECPM throws, currentPirce falls back to the configured price
                    // and the load is still reported as a success.
                    config.setCurrentPirce(config.getPrice());
                }
                eventListener.onAdReceived();
                resultCallback.reportResult(config, config.getPrice(), 1, "0");
            }

            @Override
            public void onADShow() {
                eventListener.onAdDisplay();
            }

            @Override
            public void onADExpose() {
                
            }

            @Override
            public void onADClick() {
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
            public void onVideoComplete() {
                
            }

            @Override
            public void onReward(Map<String, Object> map) {
                
            }

            @Override
            public void onADClose() {
                eventListener.onAdDismiss();
            }

            @Override
            public void onError(AdError adError) {
                config.setLoaded(false);
                config.onFailMessage(adError.getErrorCode(), adError.getErrorMsg());
                // Unlike the other failure paths, this result string includes the SDK error
                // message after the code.
                resultCallback.reportResult(config, config.getPrice(), 1, adError.getErrorCode() + ", ErrorMsg:" + adError.getErrorMsg());
            }
        }
    }

    /**
     * Handles the result of the MsAdController init. On success it starts an interstitial load,
     * which also needs an Activity context.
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
            config.setLoaded(false);
            // Init failure uses fixed codes because the msg argument is not passed on.
            config.onFailMessage(-100198, "");
            resultCallback.reportResult(config, config.getPrice(), 1, "8303");
        }

        @Override
        public void onSuccess() {
            brasavikInterstitialLoader = new InterstitialAdLoader((Activity) context, config.getAdSpaceId(), new MsInterstitialListener());
            brasavikInterstitialLoader.loadAd();
        }

        class MsInterstitialListener implements InterstitialAdListener {

            private final MsAdLoadCallback outer = MsAdLoadCallback.this;

            public void onAdError() {
                config.setLoaded(false);
                config.onFailMessage(-9999, "");
                resultCallback.reportResult(config, config.getPrice(), 1, "8517");
            }

            public void onAdExposure() {
            }

            @Override
            public void onAdClosed() {
                eventListener.onAdDismiss();
            }

            @Override
            public void onAdRenderFail(String errorMsg, int errorCode) {
                config.setLoaded(false);
                config.onFailMessage(errorCode, errorMsg);
                resultCallback.reportResult(config, config.getPrice(), 1, "" + errorCode);
            }

            @Override
            public void onAdPlatformError(AdPlatformError platformError) {

            }

            @Override
            public void onAdLoaded(InterstitialAd brasavikInterstitialAd) {
            }

            @Override
            public void onAdReady(InterstitialAd brasavikInterstitialAd) {
                // A null ad returns without marking loaded or calling reportResult.
                if (brasavikInterstitialAd == null) {
                    return;
                }
                
                // The interaction listener is attached before the ready state is reported, so
                // clicks that come right after the report are caught.
                brasavikInterstitialAd.setInteractionListener(new MsInteractionListener());
                
                
                LogUtil2.log("===== MS onAdReady =====");
                
                config.setLoaded(true);
                config.setObject(brasavikInterstitialAd);
                // The loader is kept next to the ad object in config, so both stay reachable
                // together.
                config.setAdObjectRequest(outer.adapter.brasavikInterstitialLoader);
                int price = 0;
                ResultBean resultBean = brasavikInterstitialAd.getData();
                if (resultBean != null) {
                    // The ECPM field is read first and getPrice is used only when that parses to
                    // 0. For example, ECPM "0" with price 120 gives 120, and ECPM "200" gives 200
                    // whatever getPrice returns.
                    price = DensityUtil.parseInt(resultBean.getEcpm());
                    if (price == 0) {
                        price = resultBean.getPrice();
                    }
                }
                // Same gate as the GDT paths: a positive price and cb == 1 are needed before the
                // configured price is replaced.
                if (price > 0 && config.getCb() == 1) {
                    config.setPrice(price);
                    config.setCurrentPirce(price);
                    config.setBidding(true);
                }
                eventListener.onAdReceived();
                resultCallback.reportResult(config, config.getPrice(), 1, "0");
            }

            class MsInteractionListener implements InteractionListener {

                private final MsInterstitialListener outer = MsInterstitialListener.this;

                @Override
                public void onAdClicked() {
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
     * Handles the result of the BeiziAdController init. The interstitial is built only after a
     * successful init.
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
            config.setLoaded(false);
            config.onFailMessage(-100198, "");
            resultCallback.reportResult(config, config.getPrice(), 1, "8303");
        }

        @Override
        public void onSuccess() {
            // The instance is stored in the adapter field, which onAdLoaded reads for the ad
            // object and its ECPM. The request timeout comes from config.
            beiziInterstitialAd = new com.beizi.fusion.InterstitialAd(context, config.getAdSpaceId(), new BeiziInterstitialListener(), config.getRequestTimeout(), 1);
        }

        class BeiziInterstitialListener implements com.beizi.fusion.InterstitialAdListener {

            @Override
            public void onAdLoaded() {
                config.setLoaded(true);
                config.setObject(beiziInterstitialAd);
                // The ECPM is read without a null check, so this relies on onAdLoaded arriving
                // only after the field assignment above.
                int price = beiziInterstitialAd.getECPM();
                if (price > 0 && config.getCb() == 1) {
                    config.setPrice(price);
                    config.setCurrentPirce(price);
                    config.setBidding(true);
                }
                eventListener.onAdReceived();
                resultCallback.reportResult(config, config.getPrice(), 1, "0");
            }

            @Override
            public void onAdFailed(int errorCode) {
                config.setLoaded(false);
                // The SDK supplies only a code here, so a fixed message goes with it.
                config.onFailMessage(errorCode, "loading ad failed");
                resultCallback.reportResult(config, config.getPrice(), 1, "" + errorCode);
            }

            @Override
            public void onAdClick() {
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
