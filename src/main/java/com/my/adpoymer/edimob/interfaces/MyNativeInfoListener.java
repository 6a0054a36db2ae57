package com.my.adpoymer.edimob.interfaces;

/** Exposure and click of an own-DSP native ad the host draws itself. */
public interface MyNativeInfoListener {
    void onADExposed();

    void onADClicked();
}
