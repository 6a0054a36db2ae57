package com.my.adpoymer.interfaces;

/** Floating window ad callbacks for the host app. */
public interface FloatWinListener {
    void onAdReceived();

    void onAdFailed(String msg);
}
