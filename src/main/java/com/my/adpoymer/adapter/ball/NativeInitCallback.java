/*
 * Handles the KsAdSDK start result for the native path. On success, and only while the adapter's
 * ksLoadStarted is false, it sets that flag. It then requests config.getRc() native ads for the ad
 * space id, with a NativeLoadListener that keeps this callback to reach the adapter and count.
 */
package com.my.adpoymer.adapter.ball;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInitCallback;
import com.kwad.sdk.api.KsScene;

class NativeInitCallback implements KsInitCallback {
    final InterstitialAdAdapter adapter;
    final int count;

    NativeInitCallback(InterstitialAdAdapter adapter, int count) {
        this.adapter = adapter;
        this.count = count;
    }

    @Override
    public void onSuccess() {
        // KsAdSDK初始化成功后回调此处
        if (!adapter.ksLoadStarted) {
            adapter.ksLoadStarted = true;
            KsScene scene = new KsScene.Builder(Long.parseLong(adapter.config.getAdSpaceId()))
                    .adNum(adapter.config.getRc())
                    .build();

            KsAdSDK.getLoadManager().loadNativeAd(scene, new NativeLoadListener(this));
        }
    }

    @Override
    public void onFail(int i, String s) {
        // Start failure goes to the listener without an event report.
        adapter.adListener.onAdFailed();
    }
}
