/*
 * Forwards show, click and close events of a reward video to the event listener held by
 * TTRewardVideoListener. A video error marks the config as not loaded, with code -9999, and sends
 * "20001" through the same result callback used by the load.
 */
package com.my.adpoymer.adapter.bidding;

import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.my.adpoymer.provider.ClickReporter;

class TtRewardInteractionListener implements TTRewardVideoAd.RewardAdInteractionListener {
    TTRewardVideoListener owner;

    public TtRewardInteractionListener(TTRewardVideoListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAdShow() {
        this.owner.adListener.onAdDisplay();
    }

    @Override
    public void onAdVideoBarClick() {
        // The clicked flag lives on the adapter, so the report from getTc() goes out only on the
        // first click, while onAdClick is forwarded on every click.
        if (!this.owner.adapter.clicked) {
            this.owner.adapter.clicked = true;
            ClickReporter.report(this.owner.config.getTc(), new TtLibraryLoadListener(this));
        }

        this.owner.adListener.onAdClick();
    }

    @Override
    public void onAdClose() {
        this.owner.adListener.onAdDismiss();
    }

    /**
     * Completion, reward and skip callbacks do nothing here.
     */
    @Override
    public void onVideoComplete() {
    }

    @Override
    public void onVideoError() {
        this.owner.config.setLoaded(false);
        this.owner.config.onFailMessage(-9999, "loading ad failed");
        this.owner.resultCallback.onResult(this.owner.config, this.owner.config.getPrice(), 1, "20001");
    }

    @Override
    public void onRewardVerify(boolean verified, int amount, String name, int code, String message) {
    }

    @Override
    public void onSkippedVideo() {
    }

    @Override
    public void onRewardArrived(boolean arrived, int type, Bundle extra) {
    }
}
