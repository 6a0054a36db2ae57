/*
 * Keeps one cached interstitial per network, one for GDT and one for Kuaishou, inside a
 * process-wide singleton. Each getter hands back a ready ad if there is one; otherwise it starts
 * an asynchronous load and returns null, and the SDK callback later fills the field and reports
 * events through AdEventReporter. For GDT, showing the ad clears the field and closing it triggers
 * a reload with the same arguments. For Kuaishou, the getter clears the field when it hands the ad
 * out. The two fields are written by SDK callbacks and read by the getters.
 */
package com.my.adpoymer.adapter.ball;

import android.app.Activity;
import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.my.adpoymer.interfaces.InsertListener;
import com.my.adpoymer.model.ConfigResponseModel;
import com.my.adpoymer.view.AdEventReporter;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * 球球广告管理类
 */
public class BallAdManager {
    /**
     * Declared volatile so the double-checked locking in getInstance never publishes a partly
     * built object to another thread.
     */
    private static volatile BallAdManager instance;      //单例

    /**
     * Set as soon as a load starts, before any ad arrives, so a non-null value alone does not mean
     * an ad is ready; onADExposure sets it back to null.
     */
    private UnifiedInterstitialAD gdtInterstitialAd = null;
    /**
     * Only onInterstitialAdLoad sets this field; getKsInterstitial clears it when it hands the ad
     * out.
     */
    private KsInterstitialAd ksInterstitialAd = null;


    /**
     * Returns the cached ad only while isValid() holds. With no valid cached ad it starts a load and
     * returns null, so the first call always returns null and the caller has to ask again after
     * onADReceive.
     */
    public UnifiedInterstitialAD getGdtInterstitial(Context context, ConfigResponseModel.Config config, InsertListener insertListener, String isVideo) {
        try {
            if (null != gdtInterstitialAd && gdtInterstitialAd.isValid()) {
                return gdtInterstitialAd;
            }
            // Any call made before the cached instance passes isValid() builds a new instance and
            // replaces the field, dropping the pending one.
            loadGdtInterstitial(context, config, insertListener, isVideo);
            return null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void loadGdtInterstitial(final Context context, final ConfigResponseModel.Config config, final InsertListener insertListener, final String isVideo) {
        try {
            // The context is cast to Activity; if it is not one, the ClassCastException is caught
            // below and nothing loads. The listener captures the four arguments, so the reload on
            // close reuses them.
            gdtInterstitialAd = new UnifiedInterstitialAD((Activity) context, config.getAdSpaceId(), new UnifiedInterstitialADListener() {
                @Override
                public void onADReceive() {
                    AdEventReporter.reportEvent(context, config, 1, 0, null);
                }

                @Override
                public void onVideoCached() {

                }

                @Override
                public void onADExposure() {
                    AdEventReporter.reportEvent(context, config, 2, 0, null);
                    // Clearing the field after display keeps the getter from returning an ad that
                    // has already been shown; the next load starts on close.
                    insertListener.onAdDisplay("");
                    gdtInterstitialAd = null;
                }

                @Override
                public void onADClicked() {
                    AdEventReporter.reportEvent(context, config, 3, 0, null);
                    insertListener.onAdClick("");
                }

                @Override
                public void onADLeftApplication() {

                }

                @Override
                public void onADOpened() {

                }

                @Override
                public void onADClosed() {
                    // Reloading here means the next call to getGdtInterstitial can find a ready ad
                    // instead of starting a load.
                    loadGdtInterstitial(context, config, insertListener, isVideo);
                }

                @Override
                public void onNoAD(AdError adError) {
                    // The numeric SDK error code is turned into a string before it is reported.
                    AdEventReporter.reportError(context, config, 12, adError.getErrorCode() + "");
                }

                @Override
                public void onRenderSuccess() {

                }

                @Override
                public void onRenderFail() {

                }
            });
            // The video options must be set on the new instance before loadAD;
            // configureVideoOption reads the field, which was assigned just above.
            configureVideoOption();
            gdtInterstitialAd.loadAD();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadKsInterstitial(final Context context, final ConfigResponseModel.Config config) {
        try {
            // The ad space id must parse as a long; otherwise NumberFormatException is caught
            // below and no request is made.
            KsScene scene = new KsScene.Builder(Long.parseLong(config.getAdSpaceId()))
                    .build();
            KsAdSDK.getLoadManager().loadInterstitialAd(scene, new KsLoadManager.InterstitialAdListener() {
                @Override
                public void onRequestResult(int i) {

                }

                @Override
                public void onError(int i, String s) {
                    AdEventReporter.reportError(context, config, 12, i + "");
                }

                @Override
                public void onInterstitialAdLoad(List<KsInterstitialAd> list) {
                    // Only the first ad in the list is kept. A null or empty list leaves the cache
                    // as it was and reports nothing.
                    if (list != null && list.size() > 0) {
                        ksInterstitialAd = list.get(0);
                        AdEventReporter.reportEvent(context, config, 1, 0, null);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void configureVideoOption() {
        // Video autoplays muted under every network condition, and the detail page is muted as
        // well.
        VideoOption.Builder builder = new VideoOption.Builder().setAutoPlayMuted(true).setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS).setDetailPageMuted(true);
        VideoOption videoOption = builder.build();
        gdtInterstitialAd.setVideoOption(videoOption);
    }

    /**
     * The unlocked null check skips the monitor once the instance exists; the second check inside
     * the lock stops two racing threads from each creating one.
     */
    public static BallAdManager getInstance() {
        if (null == instance) {
            synchronized (BallAdManager.class) {
                if (null == instance) {
                    instance = new BallAdManager();
                }
            }
        }
        return instance;
    }

    /**
     * Unlike the GDT path, the cached ad is returned without a validity check; it is handed out
     * once and cleared, so the next call starts a fresh load.
     */
    public KsInterstitialAd getKsInterstitial(Context context, ConfigResponseModel.Config config) {
        try {

            // A cached ad is handed out exactly once. If a load is still pending, each further
            // call starts another request.
            if (null != ksInterstitialAd) {
                KsInterstitialAd ad = ksInterstitialAd;
                ksInterstitialAd = null;
                return ad;
            }
            loadKsInterstitial(context, config);
            return null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


}
