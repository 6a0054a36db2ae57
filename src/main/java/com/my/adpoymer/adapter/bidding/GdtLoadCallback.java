/*
 * Receives the GDT SDK init result and picks which GDT ad object to create and load, by platform
 * id and draw type. Each object is stored on the BidRequest and given a listener that reads this
 * object's config and callbacks, so results flow back through GdtSplashListener,
 * GdtNativeExpressListener or GdtNativeUnifiedListener. Splash ads are only fetched here. Init
 * failure records -100198 with the exception message and reports status 1 with code "8303".
 */
package com.my.adpoymer.adapter.bidding;

import android.content.Context;

import com.my.adpoymer.config.ConfigLoader;
import com.my.adpoymer.interfaces.AdEventCallback;
import com.my.adpoymer.interfaces.AdResultCallback;
import com.my.adpoymer.model.ConfigResponseModel;
import com.my.adpoymer.util.LogUtil;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.splash.SplashAD;

/**
 * SDK init callback — routes to appropriate ad creation based on ad type
 */
class GdtLoadCallback implements ConfigLoader.GdtInitCallback {

    final BidRequest outer;
    final ConfigResponseModel.Config config;
    final Context context;
    final AdEventCallback eventCallback;
    final AdResultCallback resultCallback;

    GdtLoadCallback(
            BidRequest outer,
            ConfigResponseModel.Config config,
            Context context,
            AdEventCallback eventCallback,
            AdResultCallback resultCallback) {
        this.outer = outer;
        this.config = config;
        this.context = context;
        this.eventCallback = eventCallback;
        this.resultCallback = resultCallback;
    }

    @Override
    public void onFailed(Exception e) {
        config.setLoaded(false);
        // Only the exception message is kept as the fail message; the exception itself is not
        // rethrown.
        config.onFailMessage(-100198, e.getMessage());
        LogUtil.log("[gdt onFailed Error Exception " + e.getMessage());
        resultCallback.onResult(config, config.getPrice(), 1, "8303");
    }

    @Override
    public void onSuccess() {
        // Platform id "gdt" selects a splash ad; every other platform id goes to the native paths
        // chosen by draw type.
        if ("gdt".equals(config.getPlatformId())) {
            outer.gdtSplashAd = new SplashAD(context, config.getAdSpaceId(),
                    new GdtSplashListener(this));
            outer.gdtSplashAd.fetchAdOnly();
        } else {
            int adType = config.getDrawType();
            int adCount = 1;
            // Draw type 20 loads a single native express ad; the other draw types use the unified
            // native path.
            if (adType == 20) {
                int c = -2;
                ADSize adSize = new ADSize(-1, c);
                outer.gdtNativeExpressAd = new NativeExpressAD(
                        context, adSize,
                        config.getAdSpaceId(),
                        new GdtNativeExpressListener(this));
                outer.gdtNativeExpressAd.loadAD(1);
            } else {
                // Ad count by draw type: 5 or 6 asks for 2, 9 or 2 asks for 3, any other type asks
                // for 1; e.g. draw type 9 calls loadData(3).
                if (adType == 5 || adType == 6) {
                    adCount = 2;
                } else if (adType == 9 || adType == 2) {
                    adCount = 3;
                }
                outer.gdtNativeUnifiedAd = new NativeUnifiedAD(
                        context,
                        config.getAdSpaceId(),
                        new GdtNativeUnifiedListener(this));
                outer.gdtNativeUnifiedAd.loadData(adCount);
            }
        }
    }
}
