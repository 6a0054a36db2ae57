package com.my.adpoymer.interfaces;

/** Events of one interstitial bid, passed on to the interstitial bidding manager. */
public interface AdEventListener {
    void onAdReceived();

    void onAdPresent(int price);

    void onAdDisplay();

    void onAdClick();

    void onAdDismiss();

    void onAdFailed(String msg);
}
