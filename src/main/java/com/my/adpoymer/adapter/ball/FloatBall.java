/*
 * Shows one floating suspension ad, chosen by a percentage roll, from GDT, Kuaishou or Telrono,
 * with all the work started in the constructor. The constructor copies the platform, app id and ad
 * space id from the OpEntry into the shared config, then starts the chosen network's init or load.
 * Each success path reports a request with code 11, wraps the first loaded ad in a
 * SuspensionAdView with a network tag, and shows it. Load failures are reported only on the GDT
 * path.
 */
package com.my.adpoymer.adapter.ball;

import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInitCallback;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.SdkConfig;
import com.my.adpoymer.config.ConfigLoader;
import com.my.adpoymer.config.KsControllerProvider;
import com.my.adpoymer.model.ConfigResponseModel;
import com.my.adpoymer.model.OpEntry;
import com.my.adpoymer.view.AdEventReporter;
import com.my.adpoymer.view.tanx.SuspensionAdView;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;
import com.telrono.advlib.api.AiClkAdManager;
import com.telrono.advlib.core.AdRequestParam;
import com.telrono.advlib.core.IMultiAdObject;
import com.telrono.advlib.core.IMultiAdRequest;

import java.util.List;

public class FloatBall {
    /**
     * The default is always overwritten in the constructor by entry.getFo(); only 2, 1 and 6 lead
     * to a load.
     */
    private int platform = 2;
    private Context context;
    private ConfigResponseModel.Config config;
    /**
     * Holds the view last shown so it stays referenced after the callback returns.
     */
    private SuspensionAdView currentAd;
    /**
     * Guards the Kuaishou load so it runs at most once per instance, even if the init success
     * callback fires again.
     */
    private boolean adRequested = false;
    private OpEntry entry;

    public FloatBall(Context context, ConfigResponseModel.Config config, OpEntry entry) {
        this.config = config;
        this.context = context;
        this.entry = entry;
        // i is a whole number from 0 to 99.
        int i = (int) (Math.random() * 100);
        platform = this.entry.getFo();
        // These setters change the caller's config object, so the new app id, ad space id and
        // request time are visible wherever else that config is used.
        this.config.setAppId(entry.getFai());
        this.config.setAdSpaceId(entry.getFsi());
        this.config.setAdqingqiuTime(System.currentTimeMillis());
        // The ad loads when fr is greater than i. With fr = 30, the values 0 to 29 pass, which is
        // 30 of 100. An fr of 0 or less never loads, and an fr of 100 or more always does.
        if (entry.getFr() > i) {
            if (platform == 2) {
                // The GDT load waits for ConfigLoader to report success; on failure nothing is
                // loaded or reported.
                new ConfigLoader(context, this.config.getAppId(), new ConfigLoader.GdtInitCallback() {
                    @Override
                    public void onSuccess() {
                        loadGdtAd();
                    }

                    @Override
                    public void onFailed(Exception e) {

                    }
                });
            } else if (platform == 1) {
                initKuaishou(this.config.getAppId());
            } else if (platform == 6) {
                // The Telrono path has no init step here and requests directly.
                loadTelronoAd();
            }
        }
    }

    private void loadTelronoAd() {
        // createAdRequest may return null, in which case the guard below skips the request
        // silently.
        IMultiAdRequest multiAdRequest = AiClkAdManager.getInstance().createAdRequest();
        AdRequestParam param = new AdRequestParam.Builder()
                .adslotID(config.getAdSpaceId())
                .adType(3)
                .adLoadListener(new AdRequestParam.ADLoadListener() {
                    @Override
                    public void onAdFailed(String msg) {
                    }

                    @Override
                    public void onADLoaded(IMultiAdObject iMultiAdObject) {
                        // A null ad object is ignored without a report, as is onAdFailed.
                        if (iMultiAdObject != null) {
                            AdEventReporter.reportRequest(context, config, 11, "0", null);
                            currentAd = new SuspensionAdView(context, config, entry, "qumengzxr", iMultiAdObject);
                            currentAd.show();
                        }
                    }
                })
                .build();
        if (multiAdRequest != null) {
            multiAdRequest.invokeADV(param);
        }
    }


    private void initKuaishou(String appId) {
        // loadKuaishouAd runs only from the init success callback, and KsAdSDK.start is called
        // right after init.
        KsAdSDK.init(context, new SdkConfig.Builder()
                .appId(appId)
                .customController(KsControllerProvider.getInstance().withContext(context))
                .setStartCallback(new KsInitCallback() {
                    @Override
                    public void onSuccess() {
                        loadKuaishouAd();
                    }

                    @Override
                    public void onFail(int i, String s) {

                    }
                }).build());
        KsAdSDK.start();
    }

    private void loadKuaishouAd() {
        if (!adRequested) {
            adRequested = true;
            // The ad space id must parse as a long; this conversion is not inside a try block.
            KsScene scene = new KsScene.Builder(Long.parseLong(config.getAdSpaceId()))
                    .adNum(1)
                    .build();
            scene.setAdNum(1);
            KsAdSDK.getLoadManager().loadNativeAd(scene, new KsLoadManager.NativeAdListener() {
                @Override
                public void onError(int code, String msg) {
                }

                @Override
                public void onNativeAdLoad(List<KsNativeAd> list) {
                    if (list != null && list.size() > 0) {
                        AdEventReporter.reportRequest(context, config, 11, "0", null);
                        currentAd = new SuspensionAdView(context, config, entry, "kuaishou", list.get(0));
                        currentAd.show();
                    }
                }
            });
        }
    }

    private void loadGdtAd() {
        // loadData(1) asks for one ad. The list size is stored with setSc before reporting, and
        // the first entry is shown.
        new NativeUnifiedAD(context, config.getAdSpaceId(), new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                if (list != null && list.size() > 0) {
                    NativeUnifiedADData ad = list.get(0);
                    config.setSc(list.size());
                    AdEventReporter.reportRequest(context, config, 11, "0", null);
                    currentAd = new SuspensionAdView(context, config, entry, "zxr", ad);
                    currentAd.show();
                }else{
                    // An empty or null list is reported with code 1 and the fixed error string
                    // "20001", the same code that onNoAD uses.
                    AdEventReporter.reportRequest(context, config, 1, "20001", null);
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                // The SDK's numeric error code is reported as a string.
                AdEventReporter.reportRequest(context, config, 1, adError.getErrorCode() + "", null);
            }
        }).loadData(1);
    }


}
