/*
 * Builds a Kuaishou load request from the mediation slot config and the AdSlot, then initializes
 * and starts the Kuaishou SDK. The start callback it passes depends on the render mode and type,
 * and that callback performs the actual ad load after a successful start. Results reach the loader
 * only through the callbacks and listeners, so run itself only reports failures.
 */
package com.my.adpoymer.adapter.csj.ks;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.SdkConfig;
import com.kwad.sdk.api.model.NativeAdExtraData;
import com.my.adpoymer.config.ControllerConfig;
import com.my.adpoymer.util.LogUtil;

class KsFeedLoadTask implements Runnable {
    final KsCustomFeedLoader loader;
    final Context context;
    final MediationCustomServiceConfig serviceConfig;
    final AdSlot adSlot;

    KsFeedLoadTask(KsCustomFeedLoader ksCustomFeedLoader, Context context2, MediationCustomServiceConfig mediationCustomServiceConfig, AdSlot adSlot2) {
        loader = ksCustomFeedLoader;
        context = context2;
        serviceConfig = mediationCustomServiceConfig;
        adSlot = adSlot2;
    }

    @Override
    public void run() {
        // Set first because the listeners read mContext when they build the ad views.
        loader.mContext = context;
        long slotId;
        try {
            // The network slot id must parse as a long. A null or non-numeric id fails with -1 and
            // the SDK is never initialized.
            slotId = Long.parseLong(serviceConfig.getADNNetworkSlotId());
        } catch (Exception e) {
            loader.callLoadFail(-1, "error");
            return;
        }
        NativeAdExtraData ext = new NativeAdExtraData();
        ext.setEnableShake(true);
        // Asks for as many ads as the AdSlot's count, with shake turned on through the native
        // extra data.
        KsScene scene = new KsScene.Builder(slotId).adNum(adSlot.getAdCount()).setNativeAdExtraData(ext).build();
        SdkConfig cfg;
        // Express render is checked first, so if isNativeAd is also true the express branch wins.
        if (loader.isExpressRender()) {
            // Type 1 loads config feed ads and type 2 loads native ads shown as KsNativeAdView.
            // Any other type fails with 9003.
            if (loader.type == 1) {
                cfg = new SdkConfig.Builder().appId(loader.ksappid).customController(ControllerConfig.getInstance().getKsController(context)).setStartCallback(new KsConfigFeedStartCallback(this, scene)).build();
                KsAdSDK.init(context, cfg);
                KsAdSDK.start();
            } else if (loader.type == 2) {
                cfg = new SdkConfig.Builder().appId(loader.ksappid).customController(ControllerConfig.getInstance().getKsController(context)).setStartCallback(new KsExpressNativeStartCallback(this, scene)).build();
                KsAdSDK.init(context, cfg);
                KsAdSDK.start();
            } else {
                loader.callLoadFail(9003, "context is not Activity");
            }
        } else if (loader.isNativeAd()) {
            LogUtil.log("自渲染");
            // The self-render path wraps results in KsFeedNativeAd through
            // KsSelfRenderStartCallback and KsSelfRenderListener.
            cfg = new SdkConfig.Builder().appId(loader.ksappid).customController(ControllerConfig.getInstance().getKsController(context)).setStartCallback(new KsSelfRenderStartCallback(this, scene)).build();
            KsAdSDK.init(context, cfg);
            KsAdSDK.start();
        }
    }
}
