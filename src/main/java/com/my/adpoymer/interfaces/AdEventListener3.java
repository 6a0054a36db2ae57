package com.my.adpoymer.interfaces;

/** Events of a reward-video bid. */
public interface AdEventListener3 {
    void onAdReceived();

    void onAdPresent(int price);

    void onRewardVideoCached();

    void onAdShow();

    void onAdClick();

    void onVideoComplete();

    void onRewardVerify(boolean verify, int amount, String name);

    void onAdClose();

    void onAdFailed(String msg);
}
