/*
 * Handles the reward video load for the config held by KsStartCallback and answers through its
 * resultCallback with type 1. A load with ads stores the first ad, may take its eCPM as the price,
 * and sends "0"; a null or empty list sends "20001".
 */
package com.my.adpoymer.adapter.bidding;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.my.adpoymer.util.LogUtil;

import java.util.List;

/**
 * Handles the reward video load result; each callback ends in one onResult call, so the
 * bidding side always hears back.
 */
class KsRewardLoadListener implements KsLoadManager.RewardVideoAdListener {
    KsStartCallback owner;

    KsRewardLoadListener(KsStartCallback owner) {
        this.owner = owner;
    }

    public void onError(int code, String message) {
        this.owner.config.setLoaded(false);
        this.owner.config.onFailMessage(code, message);
        // Unlike the interstitial and init failure paths, the result code here carries both the
        // numeric code and the message text, joined with ",Error Msg:".
        this.owner.resultCallback.onResult(this.owner.config, this.owner.config.getPrice(), 1, code + ",Error Msg:" + message);
    }

    public void onRewardVideoAdLoad(List ads) {
        if (ads != null && !ads.isEmpty()) {
            this.owner.config.setLoaded(true);
            this.owner.config.setObject(ads.get(0));
            LogUtil.log("快手数据有值：========");
            // The eCPM replaces the configured price only when it is above zero and getCb()
            // returns 1; otherwise the price set earlier is reported.
            if (ads.get(0) != null && ((KsRewardVideoAd)ads.get(0)).getECPM() > 0 && this.owner.config.getCb() == 1) {
                this.owner.config.setPrice(((KsRewardVideoAd)ads.get(0)).getECPM());
                this.owner.config.setCurrentPirce(((KsRewardVideoAd)ads.get(0)).getECPM());
                this.owner.config.setBidding(true);
            }

            // onAdReceived runs before onResult, so the event listener sees the ad first.
            this.owner.adListener.onAdReceived();
            this.owner.resultCallback.onResult(this.owner.config, this.owner.config.getPrice(), 1, "0");
        } else {
            LogUtil.log("快手数据为空：========");
            this.owner.config.setLoaded(false);
            this.owner.resultCallback.onResult(this.owner.config, this.owner.config.getPrice(), 1, "20001");
        }

    }

    /**
     * Empty; the result is handled in onRewardVideoAdLoad.
     */
    public void onRewardVideoResult(List ads) {
    }
}
