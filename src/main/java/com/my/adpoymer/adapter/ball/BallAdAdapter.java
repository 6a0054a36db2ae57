/*
 * Loads and shows one ad for a placement, and the entry's syt value picks the network path. The
 * constructor writes the entry's app and slot ids into the shared config and applies a random
 * percentage gate. It then calls at most one loader. Every loader reports outcomes through
 * AdEventReporter with that same config. Native results go to NativeAdRenderer, while
 * interstitials are shown straight on the context, which must then be an Activity. Exposures in
 * the interstitial paths also update a per-space show counter and last-shown time in SpUtil.
 */
package com.my.adpoymer.adapter.ball;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInitCallback;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.SdkConfig;
import com.my.adpoymer.config.ConfigLoader;
import com.my.adpoymer.config.KsControllerProvider;
import com.my.adpoymer.config.QmControllerProvider;
import com.my.adpoymer.model.ConfigResponseModel;
import com.my.adpoymer.model.OpEntry;
import com.my.adpoymer.util.SpUtil;
import com.my.adpoymer.view.AdEventReporter;
import com.my.adpoymer.view.NativeAdRenderer;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.telrono.advlib.api.AiClkAdManager;
import com.telrono.advlib.core.AdRequestParam;
import com.telrono.advlib.core.IMultiAdObject;
import com.telrono.advlib.core.IMultiAdRequest;
import com.telrono.advlib.core.QMConfig;

import java.util.List;

//1-广点通原生 2-广点通插屏 3-快手原生 4-快手插屏 11-趣盟插屏
public class BallAdAdapter {
    private NativeAdRenderer adView;
    private ConfigResponseModel.Config config;
    private Context context;
    /**
     * Only a default; the constructor always overwrites it with the entry's syt before any loader
     * runs.
     */
    private int adType = 1;
    /**
     * Assigned only in the AiClkAdManager path, when a load succeeds, so the loaded object stays
     * referenced while its interstitial is shown.
     */
    private IMultiAdObject multiAdObject=null;
    /**
     * Guard shared by both Ks paths: the first successful start callback sets it, and any later
     * onSuccess on this instance issues no second load. Each instance runs only one loader, so the
     * two paths never compete for it.
     */
    private boolean requested = false;

    /**
     * Native Ks path: initialises the SDK with the config's app id, and only after start reports
     * success asks for up to config.getRc() ads. The adType argument is the entry's xxln value and
     * is passed only to the renderer.
     */
    private void loadKsNativeAd(final int adType) {
        try {
            KsAdSDK.init(context, new SdkConfig.Builder()
                    .appId(config.getAppId())
                    .setStartCallback(new KsInitCallback() {
                        @Override
                        public void onFail(int i, String s) {
                        }

                        @Override
                        public void onSuccess() {
                            if (!requested) {
                                requested = true;
                                // The slot id must be numeric here, because it is parsed as a long
                                // to build the scene.
                                KsScene scene = new KsScene.Builder(Long.parseLong(config.getAdSpaceId()))
                                        .adNum(config.getRc())
                                        .build();
                                KsAdSDK.getLoadManager().loadNativeAd(scene, new KsLoadManager.NativeAdListener() {
                                    @Override
                                    public void onError(int i, String s) {
                                        AdEventReporter.report(context,config, 1, s, null);
                                    }

                                    @Override
                                    public void onNativeAdLoad(List<KsNativeAd> list) {
                                        if (list != null && list.size() > 0) {
                                            // Stores the number of ads actually returned before
                                            // the success report is sent with this config; for
                                            // example, rc 3 with two ads returned gives sc 2.
                                            config.setSc(list.size());
                                            AdEventReporter.report(context,config, 11, "0", null);
                                            // The whole returned list goes to the renderer under
                                            // the "kuaishouzxr" label; the other native path
                                            // passes "zxr".
                                            adView=new NativeAdRenderer(context,config,"kuaishouzxr",list,adType);
                                            adView.show();
                                        } else {
                                            // A null or empty list counts as a failure and is
                                            // reported with code "20001", the same code the other
                                            // native path uses.
                                            AdEventReporter.report(context,config, 1, "20001", null);
                                        }
                                    }
                                });
                            }
                        }
                    }).build());
            // Init only registers the callback; the load request is made from onSuccess once start
            // completes.
            KsAdSDK.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Telrono interstitial: the SDK is initialised on every call and then one request is made. The
     * context must be an Activity because the ad is shown on it as soon as it loads.
     */
    private void loadTelronoAd(){
        QMConfig qmConfig = new QMConfig.Builder()
                .customControl(QmControllerProvider.getInstance().withContext(context))
                .build(context);
        AiClkAdManager.getInstance().init(qmConfig);
        AdRequestParam adRequestParam = new AdRequestParam.Builder()
                .adslotID(config.getAdSpaceId())
                .adType(2)
                .adLoadListener(new AdRequestParam.ADLoadListener() {
                    @Override
                    public void onAdFailed(String s) {
                        //广告加载失败的回调方法;
                    }

                    @Override
                    public void onADLoaded(IMultiAdObject iMultiAdObject) {
                        //广告加载成功的回调方法;
                        if (iMultiAdObject != null) {
                            // Kept in a field so the loaded object is still referenced after this
                            // callback returns and while the ad is displayed.
                            multiAdObject = iMultiAdObject;
                            AdEventReporter.report(context,config, 11, "0", null);
                            multiAdObject.showInteractionAd((Activity) context, new AdRequestParam.ADInteractionListener() {
                                @Override
                                public void onAdFailed(String s) {
                                    //插屏广告加载失败
                                }

                                @Override
                                public void onADExposed() {
                                    //广告曝光
                                    AdEventReporter.report(context,config, 20, "0", null);
                                    // Reads the per-space count stored under "fre" plus the space
                                    // id and writes it back one higher (4 becomes 5), then stores
                                    // the current time under "dis" plus the space id. These keys
                                    // use getSpaceId, not the ad slot id used for the request.
                                    SpUtil.putInt(context,"fre"+config.getSpaceId(),SpUtil.getInt(context,"fre"+config.getSpaceId())+1);
                                    SpUtil.putLong(context,"dis"+config.getSpaceId(),System.currentTimeMillis());
                                }

                                @Override
                                public void onAdClick() {
                                    //广告点击
                                    AdEventReporter.report(context,config, 30, "0", null);
                                }

                                @Override
                                public void onAdClose(Bundle bundle) {
                                    //广告关闭
                                }
                            });
                        }
                    }
                })
                .build();
        // If createAdRequest returns null, no request is made and nothing is reported.
        IMultiAdRequest iMultiAdRequest = AiClkAdManager.getInstance().createAdRequest();
        if(iMultiAdRequest!=null) {
            iMultiAdRequest.invokeADV(adRequestParam);
        }

    }

    /**
     * Must run after interstitialAd has been constructed, because it calls a method on that field;
     * loadGdtInterstitial calls it between construction and loadAD.
     */
    private void configVideoOption() {
        VideoOption videoOption = new VideoOption.Builder()
                .setAutoPlayMuted(true)
                .setAutoPlayPolicy(1)
                .setDetailPageMuted(true)
                .build();
        interstitialAd.setVideoOption(videoOption);
    }

    private UnifiedInterstitialAD interstitialAd;

    private void loadGdtInterstitial() {
        try {
            // The cast fails unless context is an Activity; the exception is caught below and only
            // printed, so no failure is reported.
            interstitialAd = new UnifiedInterstitialAD((Activity) context, // 这里展示广告的容器必须为activity的context
                    config.getAdSpaceId(), new UnifiedInterstitialADListener() {
                @Override
                public void onADReceive() {
                    AdEventReporter.report(context,config, 11, "0", null);
                }

                @Override
                public void onVideoCached() {
                }

                @Override
                public void onNoAD(AdError adError) {
                    // The numeric SDK error code is sent as a string in the failure report.
                    AdEventReporter.report(context,config, 1, adError.getErrorCode() + "", null);
                }

                @Override
                public void onADOpened() {
                }

                @Override
                public void onADExposure() {
                    // Same exposure reporting and counter and timestamp update as in the
                    // AiClkAdManager path.
                    AdEventReporter.report(context,config, 20, "0", null);
                    // Same exposure count and timestamp update as in the Telrono path.
                    SpUtil.putInt(context,"fre"+config.getSpaceId(),SpUtil.getInt(context,"fre"+config.getSpaceId())+1);
                    SpUtil.putLong(context,"dis"+config.getSpaceId(),System.currentTimeMillis());
                }

                @Override
                public void onADClicked() {
                    AdEventReporter.report(context,config, 30, "0", null);
                }

                @Override
                public void onADLeftApplication() {
                }

                @Override
                public void onADClosed() {
                    if (interstitialAd != null) {
                        interstitialAd.close();
                    }
                }

                @Override
                public void onRenderSuccess() {
                    // 渲染成功时会回调，此时可以调用 show 方法进行展示
                    if (interstitialAd != null) {
                        // Display waits for a successful render, so loading alone never shows the
                        // ad; on render failure nothing is shown or reported.
                        interstitialAd.show();
                    }
                }

                @Override
                public void onRenderFail() {
                }
            });
            // The video options are set before loadAD so that they are in place when the request
            // is made.
            configVideoOption();
            interstitialAd.loadAD();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Native path using NativeUnifiedAD. The parameter, the entry's xxln value, is both the
     * argument to loadData and the type handed to the renderer.
     */
    private void loadGdtNativeAd(final int adType) {
        try {
            NativeUnifiedAD mAdManager = new NativeUnifiedAD(context, config.getAdSpaceId(),
                    new NativeADUnifiedListener() {
                        @Override
                        public void onADLoaded(List<NativeUnifiedADData> ads) {
                            if (ads != null && ads.size() > 0) {
                                // As in the Ks native path, the returned ad count is stored in the
                                // config before the success report.
                                config.setSc(ads.size());
                                AdEventReporter.report(context,config, 11, "0", null);
                                adView=new NativeAdRenderer(context,config,"zxr",ads,adType);
                                adView.show();
                            } else {
                                AdEventReporter.report(context,config, 1, "20001", null);
                            }
                        }

                        @Override
                        public void onNoAD(AdError adError) {
                            AdEventReporter.report(context,config, 1, adError.getErrorCode() + "", null);
                        }
                    });
            mAdManager.loadData(adType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private KsInterstitialAd ksInterstitial;
    private void loadKsInterstitial() {
        try {
            KsAdSDK.init(context, new SdkConfig.Builder()
                    .appId(config.getAppId())
                    .customController(KsControllerProvider.getInstance().withContext(context))
                    .setStartCallback(new KsInitCallback() {
                        @Override
                        public void onFail(int i, String s) {
                        }

                        @Override
                        public void onSuccess() {
                            if (!requested) {
                                requested = true;
                                // Clears any earlier interstitial so that showKsInterstitial only
                                // sees the ad from this load.
                                ksInterstitial = null;
                                KsScene scene = new KsScene.Builder(Long.parseLong(config.getAdSpaceId()))
                                        .build();
                                KsAdSDK.getLoadManager().loadInterstitialAd(scene, new KsLoadManager.InterstitialAdListener() {

                                    @Override
                                    public void onError(int i, String s) {
                                        AdEventReporter.report(context,config, 1, s, null);
                                    }

                                    @Override
                                    public void onInterstitialAdLoad(List<KsInterstitialAd> list) {
                                        // A null or empty result is reported with code "20001" and
                                        // nothing is shown.
                                        if (list == null || list.size() == 0) {
                                            AdEventReporter.report(context,config, 1, "20001", null);
                                            //广告填充为空
                                            return;
                                        }
                                        // Only the first returned ad is used, even if the list
                                        // holds more than one.
                                        ksInterstitial = list.get(0);
                                        AdEventReporter.report(context,config, 11, "0", null);
                                        KsVideoPlayConfig playConfig = new KsVideoPlayConfig.Builder()
                                                .videoSoundEnable(false)  // 不开启声音播放
                                                .build();
                                        // Shown straight away with sound off, on the Activity held
                                        // in context.
                                        showKsInterstitial(playConfig);
                                    }

                                    @Override
                                    public void onRequestResult(int i) {

                                    }
                                });
                            }
                        }
                    }).build());
            KsAdSDK.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //显示快手插屏
    private void showKsInterstitial(KsVideoPlayConfig playConfig) {
        try {
            // Does nothing if no ad has been stored, so a call before a successful load shows
            // nothing.
            if (ksInterstitial != null) {
                ksInterstitial.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        AdEventReporter.report(context,config, 30, "0", null);
                    }

                    @Override
                    public void onAdShow() {
                        AdEventReporter.report(context,config, 20, "0", null);
                        // Same exposure count and timestamp update as in the Telrono path.
                        SpUtil.putInt(context,"fre"+config.getSpaceId(),SpUtil.getInt(context,"fre"+config.getSpaceId())+1);
                        SpUtil.putLong(context,"dis"+config.getSpaceId(),System.currentTimeMillis());
                    }

                    @Override
                    public void onAdClosed() {
                    }

                    @Override
                    public void onPageDismiss() {
                    }

                    @Override
                    public void onSkippedAd() {
                    }

                    @Override
                    public void onVideoPlayError(int i, int i1) {
                    }

                    @Override
                    public void onVideoPlayEnd() {
                    }

                    @Override
                    public void onVideoPlayStart() {
                    }
                });
                // The cast needs an Activity context; any exception here is caught and printed,
                // and nothing is reported.
                ksInterstitial.showInterstitialAd((Activity) context, playConfig);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The passed config is changed in place: app id, slot id and request time are overwritten. Any
     * caller that holds the same object sees these values.
     */
    public BallAdAdapter(Context adContext, ConfigResponseModel.Config config, OpEntry opEntry) {
        this.config = config;
        context = adContext;
        this.config.setAppId(opEntry.getPisai());
        this.config.setAdSpaceId(opEntry.getPissi());
        // Records the request time before any loader starts.
        this.config.setAdqingqiuTime(System.currentTimeMillis());
        adType = opEntry.getSyt();
        double random = Math.random();
        // caseRandom is an integer from 0 to 99. With pisr 30 the load runs only for values 0 to
        // 29, about 30% of the time. pisr at or above 100 always loads, and pisr at or below 0
        // never does.
        int caseRandom = (int) (random * 100);
        if (opEntry.getPisr() > caseRandom) {
            if (adType == 1) {
                // ConfigLoader is built for its setup with empty callbacks. The load below starts
                // right away and does not wait for onSuccess.
                new ConfigLoader(context, this.config.getAppId(), new ConfigLoader.GdtInitCallback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onFailed(Exception e) {
                    }
                });
                loadGdtNativeAd(opEntry.getXxln());
            } else if (adType == 2) {
                new ConfigLoader(context, this.config.getAppId(), new ConfigLoader.GdtInitCallback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onFailed(Exception e) {
                    }
                });
                loadGdtInterstitial();
            } else if (adType == 3) {
                loadKsNativeAd(opEntry.getXxln());
            } else if (adType == 4) {
                loadKsInterstitial();
            }else if (adType == 11) {
                // The AiClkAdManager interstitial path; any syt value other than 1, 2, 3, 4 or 11
                // starts no load and reports nothing.
                loadTelronoAd();
            }
        }

    }
}
