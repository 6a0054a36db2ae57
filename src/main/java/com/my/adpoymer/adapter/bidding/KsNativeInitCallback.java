/*
 * Handles the Kuaishou SDK init result for native ads. On success it builds a KsScene with shake
 * enabled through NativeAdExtraData and the requested adNum, and loads native ads into a
 * KsNativeInitLoadListener. On failure it marks the config not loaded, stores the message and
 * reports flag 1 with the SDK code. The context is kept for the native views built later.
 */
package com.my.adpoymer.adapter.bidding;

import android.content.Context;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInitCallback;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.model.NativeAdExtraData;
import com.my.adpoymer.interfaces.AdResultCallback;
import com.my.adpoymer.interfaces.NativeKeepListener;
import com.my.adpoymer.model.ConfigResponseModel;

class KsNativeInitCallback implements KsInitCallback {
    final BiddingNativeLoader loader;
    final ConfigResponseModel.Config config;
    final int adNum;
    final AdResultCallback resultCallback;
    final Context context;
    final NativeKeepListener keepListener;

    KsNativeInitCallback(BiddingNativeLoader loader, ConfigResponseModel.Config config, int adNum,
                                AdResultCallback resultCallback, Context context, NativeKeepListener keepListener) {
        this.loader = loader;
        this.config = config;
        this.adNum = adNum;
        this.resultCallback = resultCallback;
        this.context = context;
        this.keepListener = keepListener;
    }

    @Override
    public void onSuccess() {
        // This checks the same loader initFlag as the feed callback. Once a loader has started one
        // request, later successful inits start none.
        if (!this.loader.initFlag) {
            this.loader.initFlag = true;
            NativeAdExtraData data = new NativeAdExtraData();
            data.setEnableShake(true);
            // Long.parseLong throws NumberFormatException when the ad space id is not a decimal
            // number.
            KsScene scene = new KsScene.Builder(Long.parseLong(this.config.getAdSpaceId())).setNativeAdExtraData(data).
                    adNum(this.adNum).build();
            KsAdSDK.getLoadManager().loadNativeAd(scene, new KsNativeInitLoadListener(this));
        }
    }

    @Override
    public void onFail(int i, String s) {
        this.config.setLoaded(false);
        this.config.onFailMessage(i, s);
        // The SDK code becomes the string error code, so 40003 becomes "40003".
        this.resultCallback.onResult(this.config, this.config.getPrice(), 1, i + "");
    }
}
