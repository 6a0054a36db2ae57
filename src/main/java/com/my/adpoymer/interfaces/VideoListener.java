package com.my.adpoymer.interfaces;

/** Reward video callbacks for the host app. */
public interface VideoListener {
    void onAdFailed(String msg);
}
