/*
 * Connects the GDT configuration loader's outcome to the reward video load. On failure it clears
 * the config's loaded flag, records the exception message and reports code "8303" through the
 * result callback. On success it creates the adapter's RewardVideoAD with a GdtRewardListener that
 * shares this object's config, listener and callback, then starts the load.
 */
package com.my.adpoymer.adapter.bidding;

import com.my.adpoymer.config.ConfigLoader;
import com.my.adpoymer.interfaces.AdEventListener3;
import com.my.adpoymer.interfaces.AdResultCallback;
import com.my.adpoymer.model.ConfigResponseModel;
import com.my.adpoymer.util.LogUtil;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

class GdtInitListener implements ConfigLoader.GdtInitCallback {

    final ConfigResponseModel.Config adConfig;
    final RewardVideoBiddingAdapter adapter;
    final AdEventListener3 listener;
    final AdResultCallback callback;

    GdtInitListener(RewardVideoBiddingAdapter adapter, ConfigResponseModel.Config adConfig, AdEventListener3 listener, AdResultCallback callback) {
        this.adapter = adapter;
        this.adConfig = adConfig;
        this.listener = listener;
        this.callback = callback;
    }

    @Override
    public void onFailed(Exception e) {
        adConfig.setLoaded(false);
        adConfig.onFailMessage(-100198, e.getMessage());
        LogUtil.log( "[gdt onFailed Error Exception "+ e.getMessage());

        callback.onResult(adConfig, adConfig.getPrice(), 1, "8303");
    }

    @Override
    public void onSuccess() {
        // The ad is stored on the adapter before loadAD so that GdtRewardListener can later read
        // its eCPM and store it as the config's object.
        adapter.gdtRewardVideoAd = new RewardVideoAD(adapter.context, adConfig.getAdSpaceId(), new GdtRewardListener(this));
        adapter.gdtRewardVideoAd.loadAD();
    }
}
