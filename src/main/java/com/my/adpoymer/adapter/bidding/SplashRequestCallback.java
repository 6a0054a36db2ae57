/*
 * Forwards splash ad events from an AdEventCallback: display, close and click go to the manager's
 * spreadListener, a received ad goes to the listener passed in at construction, and render success
 * goes to the manager's splashRenderer.
 */
package com.my.adpoymer.adapter.bidding;

import com.my.adpoymer.interfaces.AdEventCallback;
import com.my.adpoymer.interfaces.SpreadKeepListener;
import com.qq.e.ads.nativ.NativeExpressADView;

class SplashRequestCallback implements AdEventCallback {
    final SpreadKeepListener listener;
    final SplashBiddingManager manager;

    SplashRequestCallback(SplashBiddingManager manager, SpreadKeepListener spreadKeepListener) {
        this.manager = manager;
        this.listener = spreadKeepListener;
    }

    @Override
    public void onAdDisplay(String str) {
        this.manager.spreadListener.onAdDisplay(str);
    }

    @Override
    public void onAdClose() {
        // Close carries no reason, so an empty string is passed on.
        this.manager.spreadListener.onAdClose("");
    }

    @Override
    public void onAdClick() {
        this.manager.spreadListener.onAdClick();
    }

    @Override
    public void onAdReceived() {
        // Received ads go to the constructor's listener rather than to the manager's
        // spreadListener.
        this.listener.onAdReceived();
    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
        // When splashRenderer is null, render success is dropped.
        if (this.manager.splashRenderer != null) {
            this.manager.splashRenderer.onRenderSuccess(nativeExpressADView);
        }
    }
}
