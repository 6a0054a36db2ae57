package com.my.adpoymer.interfaces;

import com.qq.e.ads.nativ.NativeExpressADView;

/** Events of one splash bid request, passed on to the splash bidding manager. */
public interface AdEventCallback {
    void onAdReceived();

    void onAdDisplay(String statCode);

    void onAdClick();

    void onAdClose();

    void onRenderSuccess(NativeExpressADView view);
}
