package com.my.adpoymer.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.my.adpoymer.config.TtSdkManager;
import com.my.adpoymer.manager.BannerManager;
import com.my.adpoymer.manager.InsertManager;
import com.my.adpoymer.manager.NativeManager;
import com.my.adpoymer.manager.SpreadAd;
import com.my.adpoymer.manager.VideoManager;
import com.my.adpoymer.model.ClientParam;
import com.my.adpoymer.model.ConfigResponseModel;
import com.my.adpoymer.util.ActivityUtil;
import com.my.adpoymer.util.DensityUtil;

import java.util.List;

/**
 * Adapter of the CSJ network (platform "toutiao"). An interstitial is a CSJ full-screen video
 * (shown by destroy, the managers' show). A splash is a CSJ splash ad (splashAd): showAd puts
 * it into the container through {@link SplashRunnable}, whose {@link SplashListener} reports
 * display, click and close once each. A bidding splash entry runs the space's bidding instead;
 * other ad types end in the waterfall with 21009.
 */
public class SplashFeedAdapter extends AdBaseAdapter {
    CSJSplashAd splashAd;
    boolean showReported = false;
    boolean adClicked2 = false;
    ClientParam.StatisticsType lastStatisticsType = null;
    Handler mainHandler = new Handler(Looper.getMainLooper());
    private TTFullScreenVideoAd fullScreenVideoAd;

    public SplashFeedAdapter(Context context, String spaceId, double price, Object listener, String adTypeTag, ConfigResponseModel.Config config,
                             ViewGroup adContainer, List adList, InsertManager insertManager, VideoManager videoManager, BannerManager bannerManager,
                             SpreadAd spreadAd, NativeManager nativeManager, ViewGroup bannerContainer, int count, int showState, long startTime, int timeout) {
        super(context, spaceId, adTypeTag, config, price, startTime, timeout, "toutiao", listener, adList, adContainer,
                insertManager, videoManager, bannerManager, spreadAd, nativeManager, bannerContainer);
        this.showState = showState;
        this.nativeCount = count;
        TtSdkManager.initialize(context, appId);
        List bidding = getBiddingConfigs(adConfig);
        if (!bidding.isEmpty() && "_open".equals(adTypeTag)) {
            loadSpreadAd(bidding, remainingTime);
        } else if ("_insert".equals(adTypeTag)) {
            loadFullScreenVideo();
        } else if ("_open".equals(adTypeTag)) {
            loadSplash();
        } else {
            onLoadFailed("21009");
        }
    }

    private void loadSplash() {
        reportStatistics(ClientParam.StatisticsType.request, adConfig, "0", null);
        AdSlot slot = new AdSlot.Builder().setCodeId(adSpaceId)
                .setImageAcceptedSize(DensityUtil.getScreenWidth(context), DensityUtil.getScreenHeight(context)).build();
        TtSdkManager.getAdManager().createAdNative(context).loadSplashAd(slot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd ad) {
            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                onLoadFailed(error.getCode() + "");
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                splashAd = ad;
                adConfig.setObject(ad);
                reportStatistics(ClientParam.StatisticsType.ar, adConfig, "0", null);
                spreadAd.adapter = SplashFeedAdapter.this;
                spreadCallback.onAdReceived("");
                spreadCallback.onRenderSuccess();
                if (showState == 0) {
                    showAd(adContainer);
                }
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                onLoadFailed(error.getCode() + "");
            }
        }, Math.max(remainingTime, 0));
    }

    private void loadFullScreenVideo() {
        reportStatistics(ClientParam.StatisticsType.request, adConfig, "0", null);
        AdSlot slot = new AdSlot.Builder().setCodeId(adSpaceId).setOrientation(ActivityUtil.getScreenOrientation(context)).build();
        TTAdNative adNative = TtSdkManager.getAdManager().createAdNative(context);
        adNative.loadFullScreenVideoAd(slot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                onLoadFailed(code + "");
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                fullScreenVideoAd = ad;
                adConfig.setObject(ad);
                int ecpm = DensityUtil.getEcpmPrice(ad);
                if (ecpm > 0) {
                    applyPrice(ecpm);
                }
                reportStatistics(ClientParam.StatisticsType.ar, adConfig, "0", null);
                insertManager.adapter = SplashFeedAdapter.this;
                insertCallback.onAdReceived("");
            }

            @Override
            public void onFullScreenVideoCached() {
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                insertCallback.onRenderSuccess();
            }
        });
    }

    private void onLoadFailed(String code) {
        reportStatistics(ClientParam.StatisticsType.fl, adConfig, code, null);
        ConfigResponseModel.Config next = getNextConfig();
        if (next != null) {
            createPlatformAdapter(context, next);
        } else if (spreadCallback != null) {
            spreadCallback.onAdFailed(code);
        } else if (insertCallback != null) {
            insertCallback.onAdFailed(code);
        } else if (nativeCallback != null) {
            nativeCallback.onAdFailed(code);
        }
    }

    /** Lets the shown splash's download prompts pass (no prompt of the ad part's own). */
    void bindDownLoadListener(CSJSplashAd ad, View view) {
    }

    @Override
    public void showAd(ViewGroup viewGroup) {
        if (splashAd != null) {
            mainHandler.post(new SplashRunnable(this, viewGroup));
        } else if (spreadBidding != null) {
            loadSplashView(spreadBidding, viewGroup);
        }
    }

    @Override
    public int getEcpm() {
        return outPrice;
    }

    @Override
    public void destroyAd() {
        fullScreenVideoAd = null;
    }

    @Override
    public void showInterstitial() {
        Activity activity = ActivityUtil.getActivity(context);
        if (fullScreenVideoAd == null || activity == null) {
            return;
        }
        fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                reportStatistics(ClientParam.StatisticsType.im, adConfig, "0", null);
                insertCallback.onAdDisplay("");
            }

            @Override
            public void onAdVideoBarClick() {
                reportStatistics(ClientParam.StatisticsType.ck, adConfig, "0", null);
                insertCallback.onAdClick("");
            }

            @Override
            public void onAdClose() {
                insertCallback.onAdDismiss("");
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onSkippedVideo() {
            }
        });
        fullScreenVideoAd.showFullScreenVideoAd(activity);
    }
}
