/*
 * Continues the "kuaishou"/"kuaishouzxr" branch of BannerBiddingAdapter once the SDK start
 * callback fires. A failed start marks the config unloaded and reports the SDK's code. A
 * successful start loads one native ad, and the adapter's loadStarted flag keeps repeated success
 * callbacks from loading again. KsNativeAdListener reads the config and callbacks back through
 * this object.
 */
package com.my.adpoymer.adapter.bidding;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInitCallback;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.model.NativeAdExtraData;
import com.my.adpoymer.interfaces.AdResultCallback;
import com.my.adpoymer.interfaces.KeepListener;
import com.my.adpoymer.model.ConfigResponseModel.Config;

class KsInitListener implements KsInitCallback {
    final BannerBiddingAdapter adapter;
    final Config config;
    final KeepListener keepListener;
    final AdResultCallback callback;
    KsInitListener(BannerBiddingAdapter adapter, Config config, AdResultCallback callback, KeepListener keepListener) {
        this.adapter = adapter;
        this.config = config;
        this.callback = callback;
        this.keepListener = keepListener;
    }

    @Override
    public void onFail(int code, String msg) {
        config.setLoaded(false);
        config.onFailMessage(code, msg);
        callback.onResult(config, config.getPrice(), 1, "" + code);
    }

    @Override
    public void onSuccess() {
        if (!adapter.loadStarted) {
            adapter.loadStarted = true;
            // Only "kuaishouzxr" issues a load; "kuaishou" is marked unloaded and reported as
            // "20001" without a load.
            if ("kuaishouzxr".equals(config.getPlatformId())) {
                NativeAdExtraData nativeAdExtraData = new NativeAdExtraData();
                nativeAdExtraData.setEnableShake(true);
                // The ad space id must be a decimal number, since Long.parseLong throws
                // NumberFormatException otherwise; one ad is requested with shake enabled.
                final KsScene ksScene = new KsScene.Builder(Long.parseLong(config.getAdSpaceId())).adNum(1).setNativeAdExtraData(nativeAdExtraData).build();
                KsAdSDK.getLoadManager().loadNativeAd(ksScene, new KsNativeAdListener(this));
            } else {
                config.setLoaded(false);
                callback.onResult(config, config.getPrice(), 1, "20001");
            }
        }
    }
}
