/*
 * Responds to KsAdSDK initialization for a splash slot. Failure records the message, marks the
 * config not loaded and reports the error code as a string with type 1 and the current price. The
 * first success on a manager sets adRequested and starts one splash load, whose results go to
 * KsSplashListener built around this object.
 */
package com.my.adpoymer.adapter.bidding;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInitCallback;
import com.kwad.sdk.api.KsScene;
import com.my.adpoymer.interfaces.AdEventCallback;
import com.my.adpoymer.interfaces.AdResultCallback;
import com.my.adpoymer.model.ConfigResponseModel;
import com.my.adpoymer.util.LogUtil;

class SplashInitCallback implements KsInitCallback {
    final KsBiddingManager manager;
    final ConfigResponseModel.Config config;
    final AdResultCallback resultCallback;
    final AdEventCallback eventCallback;

    SplashInitCallback(KsBiddingManager manager, ConfigResponseModel.Config config, AdResultCallback resultCallback, AdEventCallback eventCallback) {
        this.manager = manager;
        this.config = config;
        this.resultCallback = resultCallback;
        this.eventCallback = eventCallback;
    }

    /**
     * Message is recorded before the loaded flag is cleared and the result is sent.
     */
    public void onFail(int i, String str) {
        this.config.onFailMessage(i, str);
        this.config.setLoaded(false);
        LogUtil.info("[ks onFail Error code: " + i + ", Message: " + str + "]");
        AdResultCallback callback = this.resultCallback;
        ConfigResponseModel.Config config = this.config;
        callback.onResult(config, config.getPrice(), 1, i + "");
    }

    public void onSuccess() {
        KsBiddingManager manager = this.manager;
        // only the first successful init starts a load
        if (!manager.adRequested) {
            // Flag is raised before loading, so a second success on the same manager does nothing.
            manager.adRequested = true;
            // Unlike the native path, the scene carries no extra data or ad count; a non-numeric
            // ad space id makes parseLong throw.
            KsScene scene = new KsScene.Builder(Long.parseLong(this.config.getAdSpaceId())).build();
            KsAdSDK.getLoadManager().loadSplashScreenAd(scene, new KsSplashListener(this));
        }
    }
}
