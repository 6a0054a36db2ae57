/*
 * Handles the Kuaishou native load result for InterstitialAdAdapter, reaching its package-private
 * fields through initCallback.adapter. A non-empty list is recorded in config.sc and becomes a
 * NativeAdView tagged "kuaishouzxr" with the original count, then code 11 is reported and
 * onAdReceived called. Errors and empty lists call onAdFailed and report code 1.
 */
package com.my.adpoymer.adapter.ball;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.my.adpoymer.view.AdEventReporter;
import com.my.adpoymer.view.NativeAdView;

import java.util.List;

class NativeLoadListener implements KsLoadManager.NativeAdListener {
    final NativeInitCallback initCallback;

    NativeLoadListener(NativeInitCallback initCallback) {
        this.initCallback = initCallback;
    }

    @Override
    public void onError(int code, String msg) {
        initCallback.adapter.adListener.onAdFailed();
        initCallback.adapter.config.setAdSpaceId(initCallback.adapter.originalSpaceId);
        // The SDK's message string is reported as the code, not the integer code.
        AdEventReporter.reportEvent(initCallback.adapter.context, initCallback.adapter.config, 1, msg, null);
    }

    @Override
    public void onNativeAdLoad(List<KsNativeAd> ads) {
        if (ads != null && ads.size() > 0) {
            // sc records the number returned, e.g. 3 when the SDK sends three ads.
            initCallback.adapter.config.setSc(ads.size());
            initCallback.adapter.config.setAdSpaceId(initCallback.adapter.originalSpaceId);
            initCallback.adapter.nativeAdView = new NativeAdView(initCallback.adapter.context, initCallback.adapter.config,
                    "kuaishou" + "zxr", ads, initCallback.count, initCallback.adapter.adListener);
            AdEventReporter.reportEvent(initCallback.adapter.context, initCallback.adapter.config, 11, "0", null);
            // The listener is told once nativeAdView is assigned, so a showAd called from
            // onAdReceived shows this view.
            initCallback.adapter.adListener.onAdReceived();
        } else {
            // 广告加载失败
            initCallback.adapter.adListener.onAdFailed();
            initCallback.adapter.config.setAdSpaceId(initCallback.adapter.originalSpaceId);
            // A null or empty list is reported with the fixed code "20001".
            AdEventReporter.reportEvent(initCallback.adapter.context, initCallback.adapter.config, 1, "20001", null);
        }
    }
}
