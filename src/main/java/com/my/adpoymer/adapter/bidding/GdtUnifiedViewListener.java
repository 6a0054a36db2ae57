/*
 * Receives events from the AdNativeView instances built by GdtUnifiedAdListener and forwards
 * close, click and display to NativeKeepListener. The first display across the loader, guarded by
 * the loader's pending flag, also reprices the config from the first loaded ad and sends one
 * impression report. A failure only records a fail message.
 */
package com.my.adpoymer.adapter.bidding;

import android.view.View;

import com.my.adpoymer.interfaces.NativeListener;
import com.my.adpoymer.view.AdEventReporter;

import java.util.List;

class GdtUnifiedViewListener implements NativeListener {
    final GdtUnifiedAdListener adListener;

    GdtUnifiedViewListener(GdtUnifiedAdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public void OnAdViewReceived(List list) {
    }

    @Override
    public void onADClosed(View view) {
        this.adListener.loadCallback.keepListener.onAdClose(view);
    }

    @Override
    public void onAdClick() {
        this.adListener.loadCallback.keepListener.onAdClick();
    }

    @Override
    public void onAdDisplay() {
        this.adListener.loadCallback.keepListener.onAdDisplay("");
        // pending belongs to the shared loader, so with several views from one load only the first
        // display reports. Later displays are still forwarded above.
        if (!this.adListener.loadCallback.loader.pending) {
            this.adListener.loadCallback.loader.pending = true;
            if (this.adListener.loadCallback.config.getCb() == 1) {
                // The price comes from adData, the first ad of the load, which may not be the ad
                // on screen. For example, eCPM 0 with standby 40 sets the price to 40.
                int ecpm = this.adListener.adData.getECPM();
                if (ecpm <= 0) {
                    ecpm = this.adListener.loadCallback.config.getStandbyPirce();
                }

                this.adListener.loadCallback.config.setPrice(ecpm);
                this.adListener.loadCallback.config.setCurrentPirce(ecpm);
            }

            AdEventReporter.report(this.adListener.loadCallback.loader.context, this.adListener.loadCallback.config, 2, "0");
        }

    }

    @Override
    public void onAdFailed(String s) {
        // Records the message with code -9999 and sends no result callback.
        this.adListener.loadCallback.config.onFailMessage(-9999, s);
    }

    @Override
    public void onAdReceived(List list) {
    }
}
