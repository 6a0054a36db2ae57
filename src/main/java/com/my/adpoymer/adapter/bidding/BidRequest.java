package com.my.adpoymer.adapter.bidding;

import android.content.Context;

import cn.brasavik.sdk.core.ad.splash.SplashAdLoader;

import com.beizi.fusion.SplashAd;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.my.adpoymer.adapter.controller.BeiziAdController;
import com.my.adpoymer.adapter.controller.MsAdController;
import com.my.adpoymer.config.ConfigLoader;
import com.my.adpoymer.config.KsControllerProvider;
import com.my.adpoymer.config.TtSdkManager;
import com.my.adpoymer.interfaces.AdEventCallback;
import com.my.adpoymer.interfaces.AdResultCallback;
import com.my.adpoymer.model.ConfigResponseModel;
import com.my.adpoymer.util.DensityUtil;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.splash.SplashAD;

/**
 * One bid request of a splash bidding round: it readies the entry's network and loads its ad
 * without showing it (GDT splash, express or unified native; BeiZi splash; brasavik splash;
 * Kuaishou splash; CSJ splash).
 * The load callbacks keep the loaded ad here and report the bid (price) to the result
 * callback; show events go to the event callback. An entry of another network reports 8305.
 */
public class BidRequest {
    final Context context;
    final ConfigResponseModel.Config config;
    SplashAD gdtSplashAd;
    NativeExpressAD gdtNativeExpressAd;
    NativeUnifiedAD gdtNativeUnifiedAd;
    SplashAd beiziSplashAd;
    SplashAdLoader splashLoader;
    boolean clicked = false;

    public BidRequest(Context context, ConfigResponseModel.Config config, AdResultCallback resultCallback, AdEventCallback eventCallback) {
        this.context = context;
        this.config = config;
        String platform = config.getPlatformId();
        if ("gdt".equals(platform) || "zxr".equals(platform)) {
            new ConfigLoader(context, config.getAppId(), new GdtLoadCallback(this, config, context, eventCallback, resultCallback));
        } else if ("beizi".equals(platform)) {
            new BeiziAdController(context, config.getAppId(), new BeiziSplashLoadCallback(this, context, config, eventCallback, resultCallback));
        } else if ("ms".equals(platform)) {
            new MsAdController(context, config.getAppId(), "", new SplashLoadCallback(this, context, config, resultCallback, eventCallback));
        } else if ("kuaishou".equals(platform)) {
            KsAdSDK.init(context, new SdkConfig.Builder().appId(config.getAppId())
                    .customController(KsControllerProvider.getInstance().withContext(context))
                    .setStartCallback(new SplashInitCallback(new KsBiddingManager(), config, resultCallback, eventCallback)).build());
            KsAdSDK.start();
        } else if ("toutiao".equals(platform)) {
            loadCsjSplash(resultCallback, eventCallback);
        } else {
            config.setLoaded(false);
            config.onFailMessage(8305, "no bidding request for " + platform);
            resultCallback.onResult(config, config.getPrice(), 1, "8305");
        }
    }

    /** The CSJ splash: loaded, it bids its shown eCPM (cb 1), else the entry's price. */
    private void loadCsjSplash(final AdResultCallback resultCallback, final AdEventCallback eventCallback) {
        TtSdkManager.initialize(context, config.getAppId());
        AdSlot slot = new AdSlot.Builder().setCodeId(config.getAdSpaceId()).build();
        TtSdkManager.getAdManager().createAdNative(context).loadSplashAd(slot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd ad) {
            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                onSplashRenderFail(null, error);
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                config.setLoaded(true);
                config.setObject(ad);
                int ecpm = DensityUtil.parseEcpm(ad.getMediationManager().getShowEcpm().getEcpm());
                if (ecpm > 0 && config.getCb() == 1) {
                    config.setPrice(ecpm);
                    config.setCurrentPirce(ecpm);
                    config.setBidding(true);
                }
                eventCallback.onAdReceived();
                resultCallback.onResult(config, config.getPrice(), 1, "0");
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                config.setLoaded(false);
                config.onFailMessage(error.getCode(), error.getMsg());
                resultCallback.onResult(config, config.getPrice(), 1, error.getCode() + "");
            }
        }, config.getRequestTimeout());
    }
}
