package com.my.adpoymer.interfaces;

/** Events of the splash bidding, passed to the manager that started it. */
public interface SpreadKeepListener {
    void onAdReceived();

    void onAdPresent(int price);

    void onAdDisplay(String statCode);

    void onAdClick();

    void onAdClose();

    void onAdFailed(String msg);
}
