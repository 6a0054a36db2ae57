package com.my.adpoymer.interfaces;

/** Show events of a bid that won: received, display, click, dismiss. */
public interface AdEventListener2 {
    void onAdReceived();

    void onAdDisplay();

    void onAdClick();

    void onAdDismiss();
}
