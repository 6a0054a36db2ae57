package com.my.adpoymer.adapter.bidding;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInitCallback;
import com.kwad.sdk.api.KsScene;
import com.my.adpoymer.interfaces.AdEventListener2;
import com.my.adpoymer.interfaces.AdResultCallback;
import com.my.adpoymer.model.ConfigResponseModel;
import com.my.adpoymer.util.LogUtil;

/**
 * Starts the load for this config once SDK init succeeds; every failure path still calls
 * onResult.
 */
class KsStartCallback implements KsInitCallback {
    /**
     * The ready flag on this adapter is also set by KsZxrStartCallback, so on one adapter only the
     * first successful init of either kind starts a load.
     */
    BiddingAdapter adapter;
    AdResultCallback resultCallback;

    ConfigResponseModel.Config config;

    AdEventListener2 adListener;

    public KsStartCallback(BiddingAdapter adapter, ConfigResponseModel.Config config, AdResultCallback callback, AdEventListener2 adListener) {
        this.adapter = adapter;
        this.config = config;
        resultCallback = callback;
        this.adListener = adListener;
    }

    /**
     * Init failure reports only the numeric code as text, with the config marked as not loaded.
     */
    public void onFail(int code, String message) {
        config.setLoaded(false);
        config.onFailMessage(code, message);
        resultCallback.onResult(config, config.getPrice(), 1, code + "");

    }

    public void onSuccess() {
        // A repeated onSuccess on the same adapter starts no load and sends no result.
        if (!this.adapter.ready) {
            this.adapter.ready = true;
            KsScene scene;
            // Ad type 6 loads a reward video; any other type is blocked when
            // getAdConversionStatus() is true, and loads an interstitial when it is false.
            if (this.config.getAt() == 6) {
                // The ad space id must parse as a decimal long, or Long.parseLong throws
                // NumberFormatException.
                scene = new KsScene.Builder(Long.parseLong(config.getAdSpaceId()))
                        .screenOrientation(config.getVideoType())
                        .build();
                KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsRewardLoadListener(this));
            } else if(config.getAdConversionStatus()){
                LogUtil.log("屏蔽广告");
                config.setLoaded(false);
                // No load is made in this branch; the config is failed with this code and message,
                // and "20001" goes to the result callback.
                config.onFailMessage(-10101010, "屏蔽当前广告");
                resultCallback.onResult(config, config.getPrice(), 1, "20001");
            }else {
                scene = (new KsScene.Builder(Long.parseLong(config.getAdSpaceId()))).build();
                KsAdSDK.getLoadManager().loadInterstitialAd(scene, new KsInterstitialLoadListener(this));
            }
        }
    }
}
