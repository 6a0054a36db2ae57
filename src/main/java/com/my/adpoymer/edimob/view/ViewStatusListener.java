package com.my.adpoymer.edimob.view;

/** Window focus and visibility of an own-DSP interstitial. */
public interface ViewStatusListener {
    void onWindowFocusChanged(boolean hasWindowFocus);

    void onWindowVisibilityChanged(int visibility);
}
