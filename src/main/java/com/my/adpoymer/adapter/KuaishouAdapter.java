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

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInitCallback;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.SdkConfig;
import com.my.adpoymer.config.KsControllerProvider;

/**
 * Adapter of the Kuaishou network (platform "kuaishou"): splash (KsSplashScreenAd, its view
 * shown by showAd) and interstitial (KsInterstitialAd, shown by showInterstitial, the managers' show).
 * A bidding splash entry runs the space's bidding instead. A failure hands the request to the next
 * entry; other ad types fail with 21009.
 */
public class KuaishouAdapter extends AdBaseAdapter {
    private KsSplashScreenAd splashScreenAd;
    private KsInterstitialAd interstitialAd;
    private boolean initDone;

    public KuaishouAdapter(Context context, String spaceId, double price, Object listener, String adTypeTag, ConfigResponseModel.Config config,
                   ViewGroup adContainer, List adList, InsertManager insertManager, VideoManager videoManager, BannerManager bannerManager,
                   SpreadAd spreadAd, NativeManager nativeManager, ViewGroup bannerContainer, int count, int showState, long startTime, int timeout) {
        super(context, spaceId, adTypeTag, config, price, startTime, timeout, "kuaishou", listener, adList, adContainer,
                insertManager, videoManager, bannerManager, spreadAd, nativeManager, bannerContainer);
        this.showState = showState;
        this.nativeCount = count;
        KsAdSDK.init(context, new SdkConfig.Builder()
                .appId(appId)
                .customController(KsControllerProvider.getInstance().withContext(context))
                .setStartCallback(new KsInitCallback() {
                    @Override
                    public void onSuccess() {
                        if (!initDone) {
                            initDone = true;
                            load();
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        onLoadFailed("8303");
                    }
                })
                .build());
        KsAdSDK.start();
    }

    private long posId() {
        try {
            return Long.parseLong(adSpaceId);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void load() {
        List bidding = getBiddingConfigs(adConfig);
        if (!bidding.isEmpty() && "_open".equals(adTypeTag)) {
            loadSpreadAd(bidding, remainingTime);
            return;
        }
        reportStatistics(StatisticsType.request, adConfig, "0", null);
        KsScene scene = new KsScene.Builder(posId()).adNum(1).build();
        if ("_open".equals(adTypeTag)) {
            KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsLoadManager.SplashScreenAdListener() {
                @Override
                public void onError(int code, String msg) {
                    onLoadFailed(code + "");
                }

                @Override
                public void onRequestResult(int adNumber) {
                }

                @Override
                public void onSplashScreenAdLoad(KsSplashScreenAd ad) {
                    splashScreenAd = ad;
                    adConfig.setObject(ad);
                    if (ad.getECPM() > 0) {
                        applyPrice(ad.getECPM());
                    }
                    reportStatistics(StatisticsType.ar, adConfig, "0", null);
                    spreadAd.adapter = KuaishouAdapter.this;
                    spreadCallback.onAdReceived("");
                    spreadCallback.onRenderSuccess();
                    if (showState == 0) {
                        showAd(adContainer);
                    }
                }
            });
        } else if ("_insert".equals(adTypeTag)) {
            KsAdSDK.getLoadManager().loadInterstitialAd(scene, new KsLoadManager.InterstitialAdListener() {
                @Override
                public void onError(int code, String msg) {
                    onLoadFailed(code + "");
                }

                @Override
                public void onRequestResult(int adNumber) {
                }

                @Override
                public void onInterstitialAdLoad(List<KsInterstitialAd> ads) {
                    if (ads == null || ads.isEmpty()) {
                        onLoadFailed("20001");
                        return;
                    }
                    interstitialAd = ads.get(0);
                    adConfig.setObject(interstitialAd);
                    if (interstitialAd.getECPM() > 0) {
                        applyPrice(interstitialAd.getECPM());
                    }
                    reportStatistics(StatisticsType.ar, adConfig, "0", null);
                    insertManager.adapter = KuaishouAdapter.this;
                    insertCallback.onAdReceived("");
                    insertCallback.onRenderSuccess();
                }
            });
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
        } else if (videoCallback != null) {
            videoCallback.onAdFailed(code);
        } else if (floatWinListener != null) {
            floatWinListener.onAdFailed(code);
        } else if (contentVideoListener != null) {
            contentVideoListener.onAdFailed(code);
        }
    }

    @Override
    public void showAd(ViewGroup viewGroup) {
        if (splashScreenAd == null) {
            if (spreadBidding != null) {
                loadSplashView(spreadBidding, viewGroup);
            }
            return;
        }
        viewGroup.removeAllViews();
        viewGroup.addView(splashScreenAd.getView(context, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdClicked() {
                reportStatistics(StatisticsType.ck, adConfig, "0", null);
                spreadCallback.onAdClick();
            }

            @Override
            public void onAdShowError(int code, String extra) {
                spreadCallback.onAdFailed(code + "");
            }

            @Override
            public void onAdShowEnd() {
                spreadCallback.onAdClose("");
            }

            @Override
            public void onAdShowStart() {
                reportStatistics(StatisticsType.im, adConfig, "0", null);
                spreadCallback.onAdDisplay("");
            }

            @Override
            public void onSkippedAd() {
                spreadCallback.onAdClose("");
            }

            @Override
            public void onDownloadTipsDialogShow() {
            }

            @Override
            public void onDownloadTipsDialogDismiss() {
            }

            @Override
            public void onDownloadTipsDialogCancel() {
            }
        }));
    }

    @Override
    public int getEcpm() {
        return outPrice;
    }

    @Override
    public void destroyAd() {
        interstitialAd = null;
    }

    @Override
    public void showInterstitial() {
        Activity activity = ActivityUtil.getActivity(context);
        if (interstitialAd == null || activity == null) {
            return;
        }
        interstitialAd.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
            @Override
            public void onAdClicked() {
                reportStatistics(StatisticsType.ck, adConfig, "0", null);
                insertCallback.onAdClick("");
            }

            @Override
            public void onAdShow() {
                reportStatistics(StatisticsType.im, adConfig, "0", null);
                insertCallback.onAdDisplay("");
            }

            @Override
            public void onAdClosed() {
                insertCallback.onAdDismiss("");
            }

            @Override
            public void onPageDismiss() {
            }

            @Override
            public void onVideoPlayError(int code, int extra) {
            }

            @Override
            public void onVideoPlayEnd() {
            }

            @Override
            public void onVideoPlayStart() {
            }

            @Override
            public void onSkippedAd() {
            }
        });
        interstitialAd.showInterstitialAd(activity, new KsVideoPlayConfig.Builder().build());
    }
}
