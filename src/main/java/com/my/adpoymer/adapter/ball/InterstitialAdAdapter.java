/*
 * Loads one ad from one of several ad SDKs and later shows it in the caller's activity. loadAd
 * stores the context, config and listener in fields, rolls a percentage against opEntry.getPisr(),
 * and calls the loader for the network that getSyt() selects. Each loader's callbacks store the ad
 * object in its field. They write originalSpaceId back into config, report an event code through
 * AdEventReporter (1 failure, 11 loaded, 20 exposed, 30 clicked), and call onAdReceived or
 * onAdFailed. Exposure callbacks also bump per-space counters in SpUtil. The Kuaishou native path
 * is finished by NativeInitCallback and NativeLoadListener, which use this adapter's
 * package-private fields.
 */
package com.my.adpoymer.adapter.ball;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInitCallback;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.SdkConfig;
import com.my.adpoymer.config.ConfigLoader;
import com.my.adpoymer.config.KsControllerProvider;
import com.my.adpoymer.config.QmControllerProvider;
import com.my.adpoymer.config.TtSdkManager;
import com.my.adpoymer.interfaces.AdLifecycleListener;
import com.my.adpoymer.model.ConfigResponseModel;
import com.my.adpoymer.model.OpEntry;
import com.my.adpoymer.util.DensityUtil;
import com.my.adpoymer.util.SpUtil;
import com.my.adpoymer.view.AdEventReporter;
import com.my.adpoymer.view.NativeAdView;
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

/**
 * Singleton adapter for one interstitial request at a time. loadAd picks an ad network by
 * opEntry.getSyt(), and showAd shows every ad object whose field is set. Each loadAd clears the
 * ad objects left by earlier loads.
 */
public class InterstitialAdAdapter {

    /**
     * Cleared by loadAd; showAd shows it through the activity when it is non-null.
     */
    private TTNativeExpressAd ttExpressAd;
    /**
     * Created afresh from TtSdkManager on each full-screen load.
     */
    private TTAdNative ttAdNative;
    /**
     * Set by loadGdtInterstitialAd; showAd shows it if valid, and both dismissHandler and
     * onADClosed close it.
     */
    private UnifiedInterstitialAD gdtInterstitialAd = null;
    /**
     * Holds the first ad of a Kuaishou interstitial load; showAd attaches listeners and shows it.
     */
    private KsInterstitialAd ksInterstitialAd;
    /**
     * Package-private so NativeInitCallback and NativeLoadListener can report results; it is
     * assigned in loadAd, so callbacks before any loadAd would hit null.
     */
    AdLifecycleListener adListener;

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built adapter.
     */
    private volatile static InterstitialAdAdapter instance = null;
    /**
     * Holds the ad returned by the AiClkAdManager request; its onAdClose destroys it.
     */
    private IMultiAdObject qmAdObject = null;
    /**
     * Built by either native path, the GDT unified one or the Kuaishou one, and shown or dismissed
     * from here.
     */
    NativeAdView nativeAdView;
    /**
     * Copy of opEntry.getPissi(). Every callback writes it back into config before reporting, so
     * each event carries this ad space id.
     */
    String originalSpaceId;
    Context context;
    /**
     * Network selector from opEntry.getSyt(): 1 GDT native, 2 GDT interstitial, 3 Kuaishou native,
     * 4 Kuaishou interstitial, 5 bytedance full-screen video, 11 AiClkAdManager; any other value
     * loads nothing.
     */
    private int loadMode = 1;
    /**
     * Shared with the callbacks; loadAd overwrites its app id, ad space id and request time.
     */
    ConfigResponseModel.Config config;
    /**
     * Read by both Kuaishou start callbacks, which start a load only while it is false and set it
     * to true first.
     */
    boolean ksLoadStarted = false;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the adapter. Click
     * callbacks clear its queue, so a pending what==1 message is dropped once the user clicks.
     */
    Handler dismissHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only message code 1 is handled: it hides the native view, closes the GDT
            // interstitial and reports dismissal.
            if (msg.what == 1) {
                if (nativeAdView != null) {
                    nativeAdView.dismiss();
                }

                if (gdtInterstitialAd != null) {
                    gdtInterstitialAd.close();
                }
                adListener.onAdDismiss();
            }
        }
    };

    /**
     * Initializes the bytedance SDK with config's app id, then requests one full-screen video for
     * the ad space id. Success is signalled only from the cached callback, so the listener hears
     * onAdReceived after the video is cached, not when it first arrives.
     */
    private void loadTtFullScreenAd() {
        // 初始化穿山甲SDK
        TtSdkManager.initialize(context, config.getAppId());
        // 创建TTAdNative对象
        ttAdNative = TtSdkManager.getAdManager().createAdNative(context);
        try {
            // One ad, deep links allowed, with a 300x300 accepted express size.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(config.getAdSpaceId())
                    .setSupportDeepLink(true)
                    .setAdLoadType(TTAdLoadType.LOAD)
                    .setAdCount(1)
                    .setExpressViewAcceptedSize(300, 300)//期望模板广告view的size
                    .build();
            ttAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    adListener.onAdFailed();
                    config.setAdSpaceId(originalSpaceId);
                    // The SDK's integer error code is reported as a string, e.g. 40001 becomes
                    // "40001".
                    AdEventReporter.reportEvent(context, config, 1, code+"", null);
                }

                @Override
                public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {

                }

                @Override
                public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                    config.setAdSpaceId(originalSpaceId);
                    AdEventReporter.reportEvent(context, config, 11, "0", null);
                    // Interaction callbacks are attached before the listener is told, so exposure
                    // and clicks are recorded from the first show.
                    bindFullScreenListener(ttFullScreenVideoAd);
                    adListener.onAdReceived();
                }

                @Override
                public void onFullScreenVideoCached() {

                }
            });
        } catch (Exception e) {
            // Exceptions from building the slot or starting the load are only logged, and the
            // listener gets no callback.
            e.printStackTrace();
        }
    }

    /**
     * Builds a UnifiedInterstitialAD for the ad space id, sets video options and starts the load.
     * The cast needs context to be an Activity. If it is not, the ClassCastException is caught and
     * logged, and the listener gets no callback.
     */
    private void loadGdtInterstitialAd() {
        try {
            gdtInterstitialAd = new UnifiedInterstitialAD((Activity) context, config.getAdSpaceId(),
                    new UnifiedInterstitialADListener() {
                        @Override
                        public void onADReceive() {
                            config.setAdSpaceId(originalSpaceId);
                            // Receipt is only reported here; the listener waits for
                            // onRenderSuccess.
                            AdEventReporter.reportEvent(context, config, 11, "0", null);
                        }

                        @Override
                        public void onVideoCached() {

                        }

                        @Override
                        public void onRenderSuccess() {
                            adListener.onAdReceived();
                        }

                        @Override
                        public void onNoAD(AdError error) {
                            config.setAdSpaceId(originalSpaceId);
                            AdEventReporter.reportEvent(context, config, 1, error.getErrorCode()+"", null);
                            adListener.onAdFailed();
                        }

                        @Override
                        public void onADOpened() {

                        }

                        @Override
                        public void onADExposure() {
                            config.setAdSpaceId(originalSpaceId);
                            // Exposure reports code 20 and adds one to the "insert" and "fre"
                            // counters keyed by config.getSpaceId(). For space id "7", "insert7"
                            // going from 2 to 3. It also stores the exposure time under "dis" plus
                            // the space id.
                            AdEventReporter.reportEvent(context, config, 20, "0", null);
                            SpUtil.putInt(context,"insert"+ config.getSpaceId(),
                                    SpUtil.getInt(context,"insert"+ config.getSpaceId())+1);
                            SpUtil.putInt(context,"fre"+ config.getSpaceId(),
                                    SpUtil.getInt(context,"fre"+ config.getSpaceId())+1);
                            SpUtil.putLong(context,"dis"+ config.getSpaceId(),System.currentTimeMillis());
                        }

                        @Override
                        public void onADLeftApplication() {

                        }

                        @Override
                        public void onADClosed() {
                            if (gdtInterstitialAd != null) {
                                // Closing here as well covers a close that starts from the ad
                                // itself rather than from dismissHandler.
                                gdtInterstitialAd.close();
                            }
                            adListener.onAdDismiss();
                        }

                        @Override
                        public void onADClicked() {
                            // 点击后取消定时关闭
                            config.setAdSpaceId(originalSpaceId);
                            AdEventReporter.reportEvent(context, config, 30, "0", null);
                            try {
                                // Cancels any queued what==1 message, so the ad is not closed out
                                // from under a click.
                                dismissHandler.removeCallbacksAndMessages(null);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onRenderFail() {
                            adListener.onAdFailed();
                        }
                    });
            // Must run after the constructor has assigned gdtInterstitialAd, since it dereferences
            // that field.
            configVideoOption();
            gdtInterstitialAd.loadAD();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Initializes KsAdSDK with the app id and a custom controller, then starts it. The
     * interstitial request is issued from the start callback, so loading begins only after the SDK
     * reports success.
     */
    private void loadKsInterstitialAd() {
        try {
            // 快手
            KsAdSDK.init(context, new SdkConfig.Builder()
                    .appId(config.getAppId())
                    .customController(KsControllerProvider.getInstance().withContext(context))
                    .setStartCallback(new KsInitCallback() {
                        @Override
                        public void onSuccess() {
                            if (!ksLoadStarted) {
                                ksLoadStarted = true;
                                ksInterstitialAd = null;
                                // Long.parseLong needs a decimal ad space id; "123456" becomes
                                // 123456L, and a non-numeric id throws NumberFormatException.
                                KsScene scene = new KsScene.Builder(Long.parseLong(config.getAdSpaceId())).build();
                                KsAdSDK.getLoadManager().loadInterstitialAd(scene, new KsLoadManager.InterstitialAdListener() {
                                    @Override
                                    public void onRequestResult(int i) {

                                    }

                                    @Override
                                    public void onInterstitialAdLoad(List<KsInterstitialAd> list) {
                                        // Only the first ad of a non-empty list is kept; a null or
                                        // empty list counts as failure.
                                        if (list != null && list.size() > 0) {
                                            // 拿到广告对象
                                            ksInterstitialAd = list.get(0);
                                            config.setAdSpaceId(originalSpaceId);
                                            AdEventReporter.reportEvent(context, config, 11, "0", null);
                                            adListener.onAdReceived();
                                        } else {
                                            // 广告加载失败
                                            adListener.onAdFailed();
                                            config.setAdSpaceId(originalSpaceId);
                                            // An empty result is reported with the fixed code
                                            // "20001".
                                            AdEventReporter.reportEvent(context, config, 1, "20001", null);
                                        }
                                    }

                                    @Override
                                    public void onError(int i, String s) {
                                        config.setAdSpaceId(originalSpaceId);
                                        // The SDK's message string s is reported as the code, not
                                        // the integer i.
                                        AdEventReporter.reportEvent(context, config, 1, s, null);
                                        adListener.onAdFailed();
                                    }
                                });
                            }
                        }

                        @Override
                        public void onFail(int i, String s) {
                            // An SDK start failure reaches the listener but sends no report.
                            adListener.onAdFailed();
                        }
                    })
                    .build());
            KsAdSDK.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Initializes AiClkAdManager with a custom controller, builds a request of ad type 2 for the
     * ad space id, and invokes it. Results come back only through the load listener.
     */
    private void loadQmAd() {
        AiClkAdManager.getInstance().init(new QMConfig.Builder().customControl(QmControllerProvider.getInstance().withContext(context)).build(context));
        AdRequestParam adRequestParam = new AdRequestParam.Builder()
                .adslotID(config.getAdSpaceId())
                .adType(2)
                .adLoadListener(new AdRequestParam.ADLoadListener() {
                    @Override
                    public void onADLoaded(IMultiAdObject iMultiAdObject) {
                        if (iMultiAdObject != null) {
                            qmAdObject = iMultiAdObject;
                            config.setAdSpaceId(originalSpaceId);
                            AdEventReporter.reportEvent(context, config, 11, "0", null);
                            adListener.onAdReceived();
                        } else {
                            // 加载失败
                            adListener.onAdFailed();
                            config.setAdSpaceId(originalSpaceId);
                            AdEventReporter.reportEvent(context, config, 1, "20001", null);
                        }
                    }

                    @Override
                    public void onAdFailed(String s) {
                        adListener.onAdFailed();
                        config.setAdSpaceId(originalSpaceId);
                        // The reported code is whatever DensityUtil.parseCode derives from the
                        // failure message s.
                        AdEventReporter.reportEvent(context, config, 1, DensityUtil.parseCode(s)+"", null);
                    }
                })
                .build();
        IMultiAdRequest iMultiAdRequest = AiClkAdManager.getInstance().createAdRequest();
        // If createAdRequest returns null, nothing is requested and the listener gets no callback.
        if (iMultiAdRequest != null) {
            iMultiAdRequest.invokeADV(adRequestParam);
        }
    }

    private void configVideoOption() {
        // 使用gdtInterstitialAd.setVideoOption()配置时需要保证在gdtInterstitialAd.loadAD()之前
        VideoOption.Builder builder = new VideoOption.Builder();
        // Video autoplays muted, with policy value 1, and the detail page is muted too.
        VideoOption option = builder.setAutoPlayMuted(true)
                .setAutoPlayPolicy(1)
                .setDetailPageMuted(true)
                .build();
        gdtInterstitialAd.setVideoOption(option);
    }

    /**
     * Same KsAdSDK start as the interstitial path but without the custom controller.
     * NativeInitCallback carries count so the native load can pass it on to NativeAdView.
     */
    private void initKsNativeAd(int count) {
        try {
            KsAdSDK.init(context, new SdkConfig.Builder()
                    .appId(config.getAppId())
                    .setStartCallback(new NativeInitCallback(this, count))
                    .build());
            KsAdSDK.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Attaches exposure, click and close handling to a cached full-screen ad. This mirrors the GDT
     * interstitial callbacks: code 20 with the counter updates, code 30 with the handler cleared,
     * and onAdDismiss on close.
     */
    private void bindFullScreenListener(TTFullScreenVideoAd ttFullScreenVideoAd) {
        ttFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                config.setAdSpaceId(originalSpaceId);
                AdEventReporter.reportEvent(context, config, 20, "0", null);
                SpUtil.putInt(context,"insert"+ config.getSpaceId(),
                        SpUtil.getInt(context,"insert"+ config.getSpaceId())+1);
                SpUtil.putInt(context,"fre"+ config.getSpaceId(),
                        SpUtil.getInt(context,"fre"+ config.getSpaceId())+1);
                SpUtil.putLong(context,"dis"+ config.getSpaceId(),System.currentTimeMillis());
            }
            @Override
            public void onAdVideoBarClick() {
                config.setAdSpaceId(originalSpaceId);
                AdEventReporter.reportEvent(context, config, 30, "0", null);
                try {
                    dismissHandler.removeCallbacksAndMessages(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdClose() {
                adListener.onAdDismiss();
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
     * Double-checked locking: the unsynchronized check skips the lock once the adapter exists. The
     * lock is taken on BallAdManager.class.
     */
    public static InterstitialAdAdapter getInstance() {
        if (instance == null) {
            synchronized (BallAdManager.class) {
                if (instance == null) {
                    instance = new InterstitialAdAdapter();
                }
            }
        }
        return instance;
    }

    private void loadNativeAd(int count) {
        try {
            // Requests count native ads for the ad space id; count comes from opEntry.getXxln().
            NativeUnifiedAD nuad = new NativeUnifiedAD(context, config.getAdSpaceId(), new NativeADUnifiedListener() {
                @Override
                public void onADLoaded(List<NativeUnifiedADData> list) {
                    if (list != null && list.size() > 0) {
                        // sc records how many ads actually came back, e.g. 2 when count was 3 and
                        // the SDK returned two.
                        config.setSc(list.size());
                        config.setAdSpaceId(originalSpaceId);
                        AdEventReporter.reportEvent(context, config, 11, "0", null);
                        // The view gets the whole list, the requested count and the listener, and
                        // is tagged "zxr".
                        nativeAdView = new NativeAdView(context, config, "zxr", list,
                                count, adListener);
                        adListener.onAdReceived();
                    } else {
                        // 广告加载失败
                        AdEventReporter.reportEvent(context, config, 1, "20001", null);
                        adListener.onAdFailed();
                    }
                }

                @Override
                public void onNoAD(AdError adError) {
                    config.setAdSpaceId(originalSpaceId);
                    AdEventReporter.reportEvent(context, config, 1, adError.getErrorCode()+"", null);
                    adListener.onAdFailed();
                }
            });
            // Exceptions from construction or loadData are logged only; the listener hears
            // nothing.
            nuad.loadData(count);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must be called before showAd, since it sets the context, config and listener that every
     * callback uses. Each call overwrites the previous request's state.
     */
    public void loadAd(Context context, ConfigResponseModel.Config config,
                       OpEntry opEntry, AdLifecycleListener listener) {
        this.config = config;
        this.context = context;
        adListener = listener;
        originalSpaceId = opEntry.getPissi();
        // Writes the opEntry's app id and ad space id into the shared config, so it is changed for
        // the caller too.
        this.config.setAppId(opEntry.getPisai());
        this.config.setAdSpaceId(opEntry.getPissi());
        loadMode = opEntry.getSyt();
        gdtInterstitialAd = null;
        ksInterstitialAd = null;
        nativeAdView = null;
        ttExpressAd = null;
        qmAdObject = null;
        // Stamps the request time on config before any loader runs.
        this.config.setAdqingqiuTime(System.currentTimeMillis());
        // random is 0 to 99. With getPisr() of 30 the load runs for 0 to 29, about 30% of calls;
        // 100 always loads and 0 never does. When skipped, the listener gets no callback.
        int random = (int) (Math.random() * 100);
        if (opEntry.getPisr() > random) {
            if (loadMode == 1) {
                //广点通广告联盟
                new ConfigLoader(context, opEntry.getPisai(), new ConfigLoader.GdtInitCallback() {
                    @Override
                    public void onFailed(Exception e) {
                        adListener.onAdFailed();
                    }

                    @Override
                    public void onSuccess() {
                        int xxln = opEntry.getXxln();
                        loadNativeAd(xxln);
                    }
                });
            } else if (loadMode == 2) {
                //gdt
                new ConfigLoader(context, opEntry.getPisai(), new ConfigLoader.GdtInitCallback() {
                    @Override
                    public void onFailed(Exception e) {

                    }

                    @Override
                    public void onSuccess() {

                    }
                });
                loadGdtInterstitialAd();
            } else if (loadMode == 3) {
                int xxln = opEntry.getXxln();
                // opEntry.getXxln() becomes the native ad count later passed to NativeAdView.
                initKsNativeAd(xxln);
            } else if (loadMode == 4) {
                loadKsInterstitialAd();
            } else if (loadMode == 5) {
                loadTtFullScreenAd();
            } else if (loadMode == 11) {
                loadQmAd();
            }
        }
    }

    /**
     * Clears the container, then shows every non-null ad field in this order: GDT interstitial,
     * Kuaishou interstitial, native view, bytedance express, AiClkAdManager. Beyond removeAllViews
     * the container is not used here.
     */
    public void showAd(ViewGroup viewGroup) {
        viewGroup.removeAllViews();
        if (gdtInterstitialAd != null) {
            // A GDT ad that is no longer valid is skipped silently.
            if (gdtInterstitialAd.isValid()) {
                gdtInterstitialAd.show();
            }
        }

        if (ksInterstitialAd != null) {
            // Kuaishou interstitial video plays with sound off.
            KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().videoSoundEnable(false).build();
            showKsInterstitial(config);
        }

        if (nativeAdView != null) {
            nativeAdView.show();
        }

        if (ttExpressAd != null) {
            ttExpressAd.showInteractionExpressAd((Activity) (context));
        }

        if (qmAdObject != null) {
            // The context is cast to an Activity here as well, so this path also needs one.
            qmAdObject.showInteractionAd((Activity) (context), new AdRequestParam.ADInteractionListener() {
                @Override
                public void onADExposed() {
                    config.setAdSpaceId(originalSpaceId);
                    AdEventReporter.reportEvent(context, config, 20, "0", null);
                    // Unlike the other networks, this exposure bumps only the "fre" counter and
                    // the "dis" time, not "insert".
                    SpUtil.putInt(context,"fre"+ config.getSpaceId(),
                            SpUtil.getInt(context,"fre"+ config.getSpaceId())+1);
                    SpUtil.putLong(context,"dis"+ config.getSpaceId(),System.currentTimeMillis());
                }

                @Override
                public void onAdClick() {
                    config.setAdSpaceId(originalSpaceId);
                    AdEventReporter.reportEvent(context, config, 30, "0", null);
                }

                @Override
                public void onAdFailed(String s) {
                    // A failed show is reported to the listener as a dismissal.
                    adListener.onAdDismiss();
                }

                @Override
                public void onAdClose(Bundle bundle) {
                    // The ad is destroyed before dismissal is reported, so it cannot be shown
                    // again.
                    qmAdObject.destroy();
                    adListener.onAdDismiss();
                }
            });
        }
    }

    /**
     * 设置快手插屏广告的交互监听并展示
     */
    private void showKsInterstitial(KsVideoPlayConfig playConfig) {
        // Attaches the listener again on every show, then shows in the activity with playConfig.
        // Exceptions, including a non-Activity context, are only logged.
        try {
            if (ksInterstitialAd != null) {
                ksInterstitialAd.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        config.setAdSpaceId(originalSpaceId);
                        AdEventReporter.reportEvent(context, config, 30, "0", null);
                    }

                    @Override
                    public void onAdClosed() {
                        adListener.onAdDismiss();
                    }

                    @Override
                    public void onAdShow() {
                        // Same exposure bookkeeping as the GDT and bytedance paths: code 20,
                        // "insert" and "fre" incremented, and "dis" set to now.
                        config.setAdSpaceId(originalSpaceId);
                        AdEventReporter.reportEvent(context, config, 20, "0", null);
                        SpUtil.putInt(context,"insert"+ config.getSpaceId(),
                                SpUtil.getInt(context,"insert"+ config.getSpaceId())+1);
                        SpUtil.putInt(context,"fre"+ config.getSpaceId(),
                                SpUtil.getInt(context,"fre"+ config.getSpaceId())+1);
                        SpUtil.putLong(context,"dis"+ config.getSpaceId(),System.currentTimeMillis());
                    }

                    // Only onAdClosed reports dismissal, so the listener gets onAdDismiss once per
                    // show.
                    @Override
                    public void onPageDismiss() {
                    }

                    @Override
                    public void onVideoPlayStart() {

                    }

                    @Override
                    public void onVideoPlayEnd() {

                    }

                    @Override
                    public void onVideoPlayError(int i, int i1) {

                    }

                    @Override
                    public void onSkippedAd() {
                    }
                });

                ksInterstitialAd.showInterstitialAd((Activity) context, playConfig);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
