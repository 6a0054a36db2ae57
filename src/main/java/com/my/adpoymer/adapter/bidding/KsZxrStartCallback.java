/*
 * Starts a native ad load once SDK init succeeds, and holds the config, result callback and event
 * listener that KsNativeLoadListener reads through its owner field. The adapter's ready flag lets
 * only the first success start a load. The request asks for one to three ads, depending on the
 * draw type, and enables shake interaction through the extra data. Init failure marks the config
 * as not loaded and reports the code.
 */
package com.my.adpoymer.adapter.bidding;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInitCallback;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.model.NativeAdExtraData;
import com.my.adpoymer.interfaces.AdEventListener2;
import com.my.adpoymer.interfaces.AdResultCallback;
import com.my.adpoymer.model.ConfigResponseModel;

class KsZxrStartCallback implements KsInitCallback {
    BiddingAdapter adapter;
    AdResultCallback resultCallback;

    ConfigResponseModel.Config config;

    AdEventListener2 adListener;

    public KsZxrStartCallback(BiddingAdapter adapter, ConfigResponseModel.Config config, AdResultCallback loadCallback, AdEventListener2 adListener) {
        this.adapter = adapter;
        this.config = config;
        resultCallback = loadCallback;
        this.adListener = adListener;
    }

    public void onFail(int code, String message) {
        this.config.setLoaded(false);
        config.onFailMessage(code, message);
        this.resultCallback.onResult(this.config, this.config.getPrice(), 1, code + "");

    }

    public void onSuccess() {
        if (!this.adapter.ready) {
            this.adapter.ready = true;
            // number of ads to request depends on the draw type
            int adNum;
            // Draw type 5 asks for 2 ads, type 9 for 3, and any unlisted type such as 4 for 1.
            switch(this.config.getDrawType()) {
                case 5:
                case 6:
                    adNum = 2;
                    break;
                case 2:
                case 9:
                    adNum = 3;
                    break;
                default:
                    adNum = 1;
            }

            NativeAdExtraData extraData = new NativeAdExtraData();
            extraData.setEnableShake(true);
            KsScene scene = (new KsScene.Builder(Long.parseLong(config.getAdSpaceId())))
                    .setNativeAdExtraData(extraData).build();
            // The ad count is set on the built scene, not on the builder.
            scene.setAdNum(adNum);
            KsAdSDK.getLoadManager().loadNativeAd(scene, new KsNativeLoadListener(this));
        }

    }
}
