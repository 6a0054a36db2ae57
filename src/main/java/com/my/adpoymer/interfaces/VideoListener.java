package com.my.adpoymer.interfaces;

/** Reward video callbacks for the host app. */
public interface VideoListener {
    void onAdReceived();

    void onRewardVideoCached();

    void onAdShow();

    void onAdClick();

    void onAdVideoBarClick();

    void onVideoComplete();

    void onRewardVerify(boolean verify, int amount, String name);

    void onAdClose();

    void onAdFailed(String msg);
}
