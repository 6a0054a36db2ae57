/*
 * Receives the Kuaishou reward video load result. onError and onRewardVideoAdLoad each set or
 * clear the loaded flag on the shared config and end with a single onResult call, while
 * onRewardVideoResult is ignored.
 */
package com.my.adpoymer.adapter.bidding;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;

import java.util.List;

/**
 * Handles the Kuaishou load result and reports it through the config and callback held by
 * KsRewardInitListener.
 */
class KsLoadListener implements KsLoadManager.RewardVideoAdListener {

    final KsRewardInitListener initListener;

    KsLoadListener(KsRewardInitListener initListener) {
        this.initListener = initListener;
    }

    @Override
    public void onError(int i, String s) {
        initListener.adConfig.setLoaded(false);
        initListener.adConfig.onFailMessage(i, s);
        // The SDK error code is reported as a string after the message is recorded on the config.
        initListener.callback.onResult(initListener.adConfig, initListener.adConfig.getPrice(), 1, i + "");
    }

    @Override
    public void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
        // 0 is reported as the success code, and it changes only for a null or empty list, which
        // reports 20001.
        int isError = 0;

        if (list == null || list.isEmpty()) {
            initListener.adConfig.setLoaded(false);
            isError = 20001;
        } else {
            initListener.adConfig.setLoaded(true);

            // Only the first ad is kept on the adapter, and any others in the list are dropped.
            initListener.adapter.ksRewardVideoAd = list.get(0);

            if (initListener.adapter.ksRewardVideoAd != null) {
                // The eCPM becomes the price only when it is positive and cb is 1, so an eCPM of 0
                // keeps the configured price.
                if ( initListener.adapter.ksRewardVideoAd.getECPM()> 0 && initListener.adConfig.getCb() == 1) {
                    initListener.adConfig.setPrice(initListener.adapter.ksRewardVideoAd.getECPM());
                    initListener.adConfig.setCurrentPirce(initListener.adapter.ksRewardVideoAd.getECPM());
                    initListener.adConfig.setBidding(true);
                }
            }
            initListener.adConfig.setObject(initListener.adapter.ksRewardVideoAd);
            initListener.listener.onAdReceived();
        }
        // Reached on both branches, so each load result produces exactly one onResult call.
        initListener.callback.onResult(initListener.adConfig, initListener.adConfig.getPrice(), 1, isError + "");

    }

    @Override
    public void onRewardVideoResult(List<KsRewardVideoAd> list) {
        //do nothing
    }

}
