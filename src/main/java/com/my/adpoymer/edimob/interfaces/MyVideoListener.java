package com.my.adpoymer.edimob.interfaces;

/** Own-DSP reward-video callbacks. */
public interface MyVideoListener {
    void onRewardVideoCached();

    void onAdShow();

    void onAdVideoBarClick();

    void onAdClick();

    void onVideoComplete();

    void onRewardVerify(boolean verify, int amount, String name);

    void onAdClose();

    void onAdFailed(String msg);
}
