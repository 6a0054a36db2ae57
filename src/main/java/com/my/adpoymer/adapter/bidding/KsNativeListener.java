/*
 * Receives callbacks from the view of one native ad. Close, display and click are forwarded to the
 * keepListener of the init callback. When getCb() is 1, a display first refreshes the price from
 * this ad's ECPM, falling back to the standby price. The other three callbacks do nothing.
 */
package com.my.adpoymer.adapter.bidding;

import android.view.View;

import com.kwad.sdk.api.KsNativeAd;
import com.my.adpoymer.interfaces.NativeListener;

import java.util.List;

class KsNativeListener implements NativeListener {
    final KsNativeInitLoadListener loadListener;
    final KsNativeAd ad;

    KsNativeListener(KsNativeInitLoadListener loadListener, KsNativeAd ad) {
        this.loadListener = loadListener;
        this.ad = ad;
    }

    @Override
    public void onADClosed(View remindLayout) {
        this.loadListener.initCallback.keepListener.onAdClose(remindLayout);

    }

    @Override
    public void onAdDisplay() {
        if (this.loadListener.initCallback.config.getCb() == 1) {
            // The ECPM comes from the ad this listener wraps, not from the first ad of the list.
            int ECPM = this.ad.getECPM();
            // A non-positive ECPM such as -1 is replaced by getStandbyPirce before both prices are
            // set.
            if (ECPM <= 0) {
                ECPM = this.loadListener.initCallback.config.getStandbyPirce();
            }
            this.loadListener.initCallback.config.setPrice(ECPM);
            this.loadListener.initCallback.config.setCurrentPirce(ECPM);
        }
        this.loadListener.initCallback.keepListener.onAdDisplay("");
    }

    @Override
    public void onAdClick() {
       // Clicks are forwarded on every call, and nothing is reported here.
       this.loadListener.initCallback.keepListener.onAdClick();
    }

    @Override
    public void onAdReceived(List adSources) {
    }

    @Override
    public void OnAdViewReceived(List adViews) {
    }

    @Override
    public void onAdFailed(String errorMessage) {
    }
}
