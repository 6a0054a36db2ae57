package com.my.adpoymer.interfaces;

/** Interstitial ad callbacks for the host app. */
public interface InsertListener {
    void onAdReceived(String msg);

    void onRenderSuccess();

    void onAdDisplay(String msg);

    void onAdClick(String msg);

    void onAdDismiss(String msg);

    void onAdFailed(String msg);
}
