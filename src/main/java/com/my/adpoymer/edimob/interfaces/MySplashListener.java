package com.my.adpoymer.edimob.interfaces;

/** Own-DSP splash callbacks. */
public interface MySplashListener {
    void onAdReceived(String msg);

    void onAdDisplay(String msg);

    void onADTick(long millisUntilFinished);

    void onAdClick();

    void onAdClose(String msg);

    void onAdFailed(String msg);
}
