/*
 * Turns GDT reward video events into config updates and listener calls, reaching the config,
 * listener, callback and ad through the GdtInitListener it holds. A load or an error each ends in
 * one onResult call. Show, reward, click, completion and close are forwarded to the event
 * listener, and exposure is ignored.
 */
package com.my.adpoymer.adapter.bidding;

import com.my.adpoymer.view.AdEventReporter;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

class GdtRewardListener implements RewardVideoADListener {

    final GdtInitListener initListener;

    GdtRewardListener(GdtInitListener initListener) {
        this.initListener = initListener;
    }

    @Override
    public void onADLoad() {
        initListener.adConfig.setLoaded(true);
        initListener.adConfig.setObject(initListener.adapter.gdtRewardVideoAd);

        // The SDK eCPM replaces the configured price only when it is positive and the config's cb
        // value is 1. For example, an eCPM of 0 keeps getPrice() as configured and leaves bidding
        // off.
        if ( initListener.adapter.gdtRewardVideoAd.getECPM()> 0 && initListener.adConfig.getCb() == 1) {
            initListener.adConfig.setPrice(initListener.adapter.gdtRewardVideoAd.getECPM());
            initListener.adConfig.setCurrentPirce(initListener.adapter.gdtRewardVideoAd.getECPM());
            initListener.adConfig.setBidding(true);
        }

        initListener.listener.onAdReceived();
        initListener.callback.onResult(initListener.adConfig, initListener.adConfig.getPrice(), 1, "0");
    }

    @Override
    public void onVideoCached() {
        initListener.listener.onRewardVideoCached();
    }

    @Override
    public void onADShow() {
        initListener.listener.onAdShow();
        // On show, the current price is reset to the price, which holds the eCPM only when the bid
        // branch in onADLoad ran.
        initListener.adConfig.setCurrentPirce(initListener.adConfig.getPrice());
        AdEventReporter.report(initListener.adapter.context ,initListener.adConfig, 2, "0");
    }

    @Override
    public void onADExpose() {
    }

    @Override
    public void onReward(Map<String, Object> map) {
        // The reward map from the SDK is not read; the amount and name come from the config.
        initListener.listener.onRewardVerify(true,initListener.adConfig.getVideoRewardAmount(),initListener.adConfig.getVideoRewardName());
    }

    @Override
    public void onADClick() {
        initListener.listener.onAdClick();
    }

    @Override
    public void onVideoComplete() {
        initListener.listener.onVideoComplete();
    }

    @Override
    public void onADClose() {
        initListener.listener.onAdClose();
    }

    @Override
    public void onError(AdError adError) {
        initListener.adConfig.setLoaded(false);

        // The SDK error code is reported as a string, and no failure message is recorded on the
        // config here.
        initListener.callback.onResult(initListener.adConfig, initListener.adConfig.getPrice(), 1, adError.getErrorCode()+"");
    }
}
