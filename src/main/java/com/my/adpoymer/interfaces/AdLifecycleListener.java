package com.my.adpoymer.interfaces;

/** Received, failed and dismissed events of the floating-ball ads. */
public interface AdLifecycleListener {
    void onAdReceived();

    void onAdFailed();

    void onAdDismiss();
}
