package com.my.adpoymer.edimob.interfaces;

/** Own-DSP banner callbacks. */
public interface MyBannerListener {
    void onAdReady(String msg);

    void onAdDisplay(String msg);

    void onAdClick(String msg);

    void onAdClose(String msg);

    void onAdFailed(String msg);
}
