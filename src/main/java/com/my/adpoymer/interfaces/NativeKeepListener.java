package com.my.adpoymer.interfaces;

import android.view.View;

import java.util.List;

/** Events of the native bidding. */
public interface NativeKeepListener {
    void onAdReceived();

    void onAdPresent(List views, int price);

    void onUnifiedAdPresent(List ads);

    void onAdDisplay(String statCode);

    void onAdClick();

    void onAdClose(View view);

    void onAdFailed(String msg);
}
