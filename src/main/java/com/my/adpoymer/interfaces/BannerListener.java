package com.my.adpoymer.interfaces;

/** Banner ad callbacks for the host app. */
public interface BannerListener {
    void onAdReady(String msg);

    void onAdDisplay(String msg);

    void onAdClick(String msg);

    void onAdClose(String msg);

    void onAdFailed(String msg);
}
