package com.my.adpoymer.interfaces;

/** Events of the banner bidding. */
public interface KeepListener {
    void onAdReceived();

    void onAdPresent(int price);

    void onAdDisplay(String statCode);

    void onAdClick();

    void onAdClose();

    void onAdFailed(String msg);
}
