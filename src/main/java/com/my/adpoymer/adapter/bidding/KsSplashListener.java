/*
 * Takes the KS SDK splash load result for a request driven by SplashInitCallback and writes it to
 * that callback's Config, event callback and result callback. An error records the SDK code and
 * message and reports the code with status 1. A load stores the ad as the Config's object, adopts
 * its positive eCPM as bid price when getCb() is 1, and reports "0".
 */
package com.my.adpoymer.adapter.bidding;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;

/**
 * KS splash ad load listener
 *
 * handles ad loaded and error callbacks from the KS SDK.
 */
class KsSplashListener implements KsLoadManager.SplashScreenAdListener {

    private final SplashInitCallback outer;

    KsSplashListener(SplashInitCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onError(int i, String s) {
        outer.config.setLoaded(false);
        outer.config.onFailMessage(i, s);
        outer.resultCallback.onResult(outer.config, outer.config.getPrice(), 1, i + "");
    }

    @Override
    public void onRequestResult(int i) {
        // KS SDK request result, no action needed
    }

    @Override
    public void onSplashScreenAdLoad(KsSplashScreenAd ksSplashScreenAd) {
        // Loaded flag and object are set before the null check below, which guards only the price
        // step.
        outer.config.setLoaded(true);
        outer.config.setObject(ksSplashScreenAd);
        if (ksSplashScreenAd != null && ksSplashScreenAd.getECPM() > 0
                && outer.config.getCb() == 1) {
            outer.config.setPrice(ksSplashScreenAd.getECPM());
            outer.config.setCurrentPirce(ksSplashScreenAd.getECPM());
            outer.config.setBidding(true);
        }
        outer.eventCallback.onAdReceived();
        outer.resultCallback.onResult(outer.config, outer.config.getPrice(), 1, "0");
    }
}
