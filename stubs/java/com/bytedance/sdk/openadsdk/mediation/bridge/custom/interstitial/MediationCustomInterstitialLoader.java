// Stand-in for the closed CSJ ad SDK's custom interstitial (full-screen) loader base class.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.interstitial;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomBaseLoader;

public abstract class MediationCustomInterstitialLoader extends MediationCustomBaseLoader {
    public abstract void showAd(Activity activity);

    public void callLoadSuccess() {
        deliverSuccess(-1, null);
    }

    public void callLoadSuccess(double ecpm) {
        deliverSuccess(ecpm, null);
    }

    public void callInterstitialShow() {
        event("show", null);
    }

    public void callInterstitialAdClick() {
        event("click", null);
    }

    public void callInterstitialClosed() {
        event("close", null);
    }
}
