/*
 * Handles the Kuaishou SDK init result for feed ads. On success it builds a KsScene from the
 * config's ad space id and adNum and requests config feed ads, with a KsFeedLoadListener receiving
 * them. On failure it marks the config not loaded, stores the message and reports flag 1 with the
 * SDK code.
 */
package com.my.adpoymer.adapter.bidding;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInitCallback;
import com.kwad.sdk.api.KsScene;
import com.my.adpoymer.interfaces.AdResultCallback;
import com.my.adpoymer.interfaces.NativeKeepListener;
import com.my.adpoymer.model.ConfigResponseModel;

class KsFeedInitCallback implements KsInitCallback {
    final BiddingNativeLoader loader;
    final ConfigResponseModel.Config config;
    final int adNum;
    final AdResultCallback resultCallback;
    final NativeKeepListener keepListener;

    KsFeedInitCallback(BiddingNativeLoader loader, ConfigResponseModel.Config config, int adNum,
                              AdResultCallback resultCallback, NativeKeepListener keepListener) {
        this.loader = loader;
        this.config = config;
        this.adNum = adNum;
        this.resultCallback = resultCallback;
        this.keepListener = keepListener;
    }

    @Override
    public void onSuccess() {
        // initFlag lives on the shared loader, so only the first successful init starts a request.
        if (!this.loader.initFlag) {
            this.loader.initFlag = true;
            // Long.parseLong throws NumberFormatException when the ad space id is not a decimal
            // number.
            KsScene scene = new KsScene.Builder(Long.parseLong(this.config.getAdSpaceId())).adNum(this.adNum).build();
            KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new KsFeedLoadListener(this));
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
