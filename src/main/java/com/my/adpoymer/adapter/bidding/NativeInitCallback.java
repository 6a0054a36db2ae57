/*
 * Responds to KsAdSDK initialization for a native ad slot. Failure records the message, marks the
 * config not loaded and reports the error code as a string with type 1. Success starts a single
 * native load on the manager, using the config's ad space id and an ad count taken from the draw
 * type, and hands results to NativeAdLoadListener, which reads this object's config and callbacks.
 * The manager's adRequested flag is shared state, so further success callbacks on the same manager
 * start no new load.
 */
package com.my.adpoymer.adapter.bidding;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInitCallback;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.model.NativeAdExtraData;
import com.my.adpoymer.interfaces.AdEventCallback;
import com.my.adpoymer.interfaces.AdResultCallback;
import com.my.adpoymer.model.ConfigResponseModel;
import com.my.adpoymer.util.LogUtil;

class NativeInitCallback implements KsInitCallback {
    final KsBiddingManager manager;
    final ConfigResponseModel.Config config;
    final AdResultCallback resultCallback;
    final AdEventCallback eventCallback;

    NativeInitCallback(KsBiddingManager manager, ConfigResponseModel.Config config, AdResultCallback resultCallback, AdEventCallback eventCallback) {
        this.manager = manager;
        this.config = config;
        this.resultCallback = resultCallback;
        this.eventCallback = eventCallback;
    }

    /**
     * Same report shape as the load listener: type 1, current config price, and the numeric code
     * turned into text.
     */
    public void onFail(int i, String str) {
        LogUtil.info("[ks onFail Error code: " + i + ", Message: " + str + "]");
        this.config.onFailMessage(i, str);
        this.config.setLoaded(false);
        AdResultCallback callback = this.resultCallback;
        ConfigResponseModel.Config config = this.config;
        callback.onResult(config, config.getPrice(), 1, i + "");
    }

    public void onSuccess() {
        KsBiddingManager manager = this.manager;
        // only the first successful init starts a load
        if (!manager.adRequested) {
            // Set before the load call, so any later onSuccess on this manager returns without
            // loading.
            manager.adRequested = true;
            int drawType = this.config.getDrawType();
            // number of ads to request depends on the draw type
            int i = 2;
            if (drawType != 5 && drawType != 6) {
                if (drawType != 9 && drawType != 2) {
                    i = 1;
                } else {
                    i = 3;
                }
            }
            NativeAdExtraData nativeAdExtraData = new NativeAdExtraData();
            // Shake interaction is enabled on every native request scene built here.
            nativeAdExtraData.setEnableShake(true);
            // Long.parseLong throws NumberFormatException when the ad space id is not numeric, and
            // nothing in this method catches it.
            KsScene build = new KsScene.Builder(Long.parseLong(this.config.getAdSpaceId())).setNativeAdExtraData(nativeAdExtraData).build();
            build.setAdNum(i);
            KsAdSDK.getLoadManager().loadNativeAd(build, new NativeAdLoadListener(this));
        }
    }
}
