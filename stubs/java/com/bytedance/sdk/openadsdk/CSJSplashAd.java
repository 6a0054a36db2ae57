// Stand-in for the closed CSJ ad SDK's com.bytedance.sdk.openadsdk.CSJSplashAd (splash ad).
package com.bytedance.sdk.openadsdk;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public interface CSJSplashAd extends TTClientBidding {
    void setSplashAdListener(SplashAdListener listener);

    void showSplashView(ViewGroup container);

    /** The splash's view once shown. */
    View getSplashView();

    MediationBaseManager getMediationManager();

    interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }
}
