package com.my.adpoymer.interfaces;

import android.view.View;

import java.util.List;

/** Native ad callbacks for the host app. */
public interface NativeListener {
    void onAdReceived(List ads);

    void OnAdViewReceived(List views);

    void onAdDisplay();

    void onAdClick();

    void onADClosed(View view);

    void onAdFailed(String msg);
}
