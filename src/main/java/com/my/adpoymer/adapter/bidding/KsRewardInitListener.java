/*
 * Serves as the Kuaishou SDK start callback. On failure it records the SDK error and reports its
 * code through onResult. On success it builds a scene from the config's ad space id and video type
 * and starts a reward video load, whose result goes to a KsLoadListener that shares this object's
 * config, callback and listener.
 */
package com.my.adpoymer.adapter.bidding;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInitCallback;
import com.kwad.sdk.api.KsScene;
import com.my.adpoymer.interfaces.AdEventListener3;
import com.my.adpoymer.interfaces.AdResultCallback;
import com.my.adpoymer.model.ConfigResponseModel;

class KsRewardInitListener implements KsInitCallback {

    final ConfigResponseModel.Config adConfig;
    final RewardVideoBiddingAdapter adapter;
    final AdResultCallback callback;
    final AdEventListener3 listener;

    KsRewardInitListener(RewardVideoBiddingAdapter adapter, ConfigResponseModel.Config adConfig, AdResultCallback callback, AdEventListener3 listener) {
        this.adapter = adapter;
        this.adConfig = adConfig;
        this.callback = callback;
        this.listener = listener;
    }

    @Override
    public void onFail(int i, String s) {
        adConfig.setLoaded(false);
        adConfig.onFailMessage(i, s);
        callback.onResult(adConfig, adConfig.getPrice(), 1, i+"");
    }

    @Override
    public void onSuccess() {
        // The flag is checked and set before loading, so a second onSuccess for the same adapter
        // does nothing.
        if (!adapter.ksLoadStarted) {
            adapter.ksLoadStarted = true;
            // A non-numeric ad space id makes Long.parseLong throw NumberFormatException here,
            // after ksLoadStarted is already true and before any load starts.
            KsScene scene = new KsScene.Builder(Long.parseLong(adConfig.getAdSpaceId()))
                    .screenOrientation(adConfig.getVideoType())
                    .build();
            KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadListener(this));
        }
    }
}
