package com.my.adpoymer.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.my.adpoymer.manager.BannerManager;
import com.my.adpoymer.manager.InsertManager;
import com.my.adpoymer.manager.NativeManager;
import com.my.adpoymer.manager.SpreadAd;
import com.my.adpoymer.manager.VideoManager;
import com.my.adpoymer.model.ClientParam.StatisticsType;
import com.my.adpoymer.model.ConfigResponseModel;
import com.my.adpoymer.util.ActivityUtil;

import java.util.List;

import com.my.adpoymer.config.ConfigLoader;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

/**
 * Adapter of the GDT network (platform "gdt"): splash (SplashAD, fetched first and shown by
 * showAd) and interstitial (UnifiedInterstitialAD, shown by showInterstitial, the managers' show). A
 * failure hands the request to the next entry; other ad types fail with 21009. A bidding splash
 * entry runs the space's bidding instead.
 */
public class GdtAdAdapter extends AdBaseAdapter {
    private SplashAD splashAD;
    private UnifiedInterstitialAD interstitialAD;

    public GdtAdAdapter(Context context, String spaceId, double price, Object listener, String adTypeTag, ConfigResponseModel.Config config,
                   ViewGroup adContainer, List adList, InsertManager insertManager, VideoManager videoManager, BannerManager bannerManager,
                   SpreadAd spreadAd, NativeManager nativeManager, ViewGroup bannerContainer, int count, int showState, long startTime, int timeout) {
        super(context, spaceId, adTypeTag, config, price, startTime, timeout, "gdt", listener, adList, adContainer,
                insertManager, videoManager, bannerManager, spreadAd, nativeManager, bannerContainer);
        this.showState = showState;
        this.nativeCount = count;
        new ConfigLoader(context, appId, new ConfigLoader.GdtInitCallback() {
            @Override
            public void onSuccess() {
                load();
            }

            @Override
            public void onFailed(Exception e) {
                onLoadFailed("8303");
            }
        });
    }

    private void load() {
        List bidding = getBiddingConfigs(adConfig);
        if (!bidding.isEmpty() && "_open".equals(adTypeTag)) {
            loadSpreadAd(bidding, remainingTime);
            return;
        }
        reportStatistics(StatisticsType.request, adConfig, "0", null);
        if ("_open".equals(adTypeTag)) {
            splashAD = new SplashAD(context, adSpaceId, new SplashADListener() {
                @Override
                public void onADLoaded(long expireTimestamp) {
                    adConfig.setObject(splashAD);
                    if (splashAD.getECPM() > 0) {
                        applyPrice(splashAD.getECPM());
                    }
                    reportStatistics(StatisticsType.ar, adConfig, "0", null);
                    spreadAd.adapter = GdtAdAdapter.this;
                    spreadCallback.onAdReceived("");
                    spreadCallback.onRenderSuccess();
                    if (showState == 0) {
                        showAd(adContainer);
                    }
                }

                @Override
                public void onNoAD(AdError error) {
                    onLoadFailed(error.getErrorCode() + "");
                }

                @Override
                public void onADPresent() {
                }

                @Override
                public void onADExposure() {
                    reportStatistics(StatisticsType.im, adConfig, "0", null);
                    spreadCallback.onAdDisplay("");
                }

                @Override
                public void onADClicked() {
                    reportStatistics(StatisticsType.ck, adConfig, "0", null);
                    spreadCallback.onAdClick();
                }

                @Override
                public void onADTick(long millisUntilFinished) {
                    spreadCallback.onADTick(millisUntilFinished);
                }

                @Override
                public void onADDismissed() {
                    spreadCallback.onAdClose("");
                }
            });
            splashAD.fetchAdOnly();
        } else if ("_insert".equals(adTypeTag)) {
            Activity activity = ActivityUtil.getActivity(context);
            if (activity == null) {
                onLoadFailed("21009");
                return;
            }
            interstitialAD = new UnifiedInterstitialAD(activity, adSpaceId, new UnifiedInterstitialADListener() {
                @Override
                public void onADReceive() {
                    adConfig.setObject(interstitialAD);
                    if (interstitialAD.getECPM() > 0) {
                        applyPrice(interstitialAD.getECPM());
                    }
                    reportStatistics(StatisticsType.ar, adConfig, "0", null);
                    insertManager.adapter = GdtAdAdapter.this;
                    insertCallback.onAdReceived("");
                }

                @Override
                public void onVideoCached() {
                }

                @Override
                public void onNoAD(AdError error) {
                    onLoadFailed(error.getErrorCode() + "");
                }

                @Override
                public void onADOpened() {
                }

                @Override
                public void onADExposure() {
                    reportStatistics(StatisticsType.im, adConfig, "0", null);
                    insertCallback.onAdDisplay("");
                }

                @Override
                public void onADClicked() {
                    reportStatistics(StatisticsType.ck, adConfig, "0", null);
                    insertCallback.onAdClick("");
                }

                @Override
                public void onADLeftApplication() {
                }

                @Override
                public void onADClosed() {
                    insertCallback.onAdDismiss("");
                }

                @Override
                public void onRenderSuccess() {
                    insertCallback.onRenderSuccess();
                }

                @Override
                public void onRenderFail() {
                    onLoadFailed("21010");
                }
            });
            interstitialAD.loadAD();
        } else {
            onLoadFailed("21009");
        }
    }

    private void onLoadFailed(String code) {
        reportStatistics(StatisticsType.fl, adConfig, code, null);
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

    @Override
    public void showAd(ViewGroup viewGroup) {
        if (splashAD != null) {
            splashAD.showAd(viewGroup);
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
        if (interstitialAD != null) {
            interstitialAD.destroy();
        }
    }

    @Override
    public void showInterstitial() {
        Activity activity = ActivityUtil.getActivity(context);
        if (interstitialAD != null && activity != null) {
            interstitialAD.show(activity);
        }
    }
}
