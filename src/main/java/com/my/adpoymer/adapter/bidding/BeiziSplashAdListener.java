/*
 * Adapts Beizi splash callbacks to the shared Config, event callback and result callback held by
 * the BeiziSplashLoadCallback passed in. A load marks the Config loaded, stores the SplashAd on
 * it, may adopt the ad's eCPM as the bid price and reports code "0" with status 1. A failure marks
 * the Config unloaded, records the error and reports the error code instead. The adLoaded flag set
 * on load decides what onAdShown does, and the BidRequest's clicked flag limits click reporting to
 * the first click.
 */
package com.my.adpoymer.adapter.bidding;

import com.beizi.fusion.AdListener;
import com.my.adpoymer.model.ConfigResponseModel;
import com.my.adpoymer.provider.ClickReporter;
import com.my.adpoymer.view.AdEventReporter;

/**
 * Listens to Beizi splash ad lifecycle events and forwards click, close,
 * display and load results to the SDK reporting layer.
 */
class BeiziSplashAdListener implements AdListener {

    private final BeiziSplashLoadCallback outer;

    BeiziSplashAdListener(BeiziSplashLoadCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onAdClicked() {
        BidRequest delegate = outer.outerDelegate;
        // The clicked flag lives on the shared BidRequest, so only the first click for this
        // request is reported, while onAdClick below still fires on every click.
        if (!delegate.clicked) {
            delegate.clicked = true;
            int loadTime = outer.config.getTc();
            ConfigResponseModel.Config config = outer.config;
            ClickReporter.report(loadTime, result -> {
                if (result) {
                    AdEventReporter.report(delegate.context, config, 3, "300");
                } else {
                    AdEventReporter.report(delegate.context, config, 3, "0");
                }
            });
        }
        outer.eventCallback.onAdClick();
    }

    @Override
    public void onAdClosed() {
        outer.eventCallback.onAdClose();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        outer.config.setLoaded(false);
        String errorMsg = "loading ad failed";
        // Code 9999 gets its own message in place of the generic one; every other code keeps the
        // generic text.
        if (errorCode == 9999) {
            errorMsg = "\u2f34\u544a\u8bf7\u6c42\u8d85\u65f6\uff01";
        }
        outer.config.onFailMessage(errorCode, errorMsg);
        outer.resultCallback.onResult(outer.config, outer.config.getPrice(), 1, errorCode + "");
    }

    @Override
    public void onAdLoaded() {
        outer.config.setLoaded(true);
        outer.config.setObject(outer.outerDelegate.beiziSplashAd);
        int price = outer.outerDelegate.beiziSplashAd.getECPM();
        // The eCPM becomes the price only when it is positive and getCb() is 1; otherwise the
        // configured price is reported unchanged, e.g. eCPM 0 keeps getPrice().
        if (price > 0 && outer.config.getCb() == 1) {
            outer.config.setPrice(price);
            outer.config.setCurrentPirce(price);
            outer.config.setBidding(true);
        }
        outer.adLoaded = true;
        outer.eventCallback.onAdReceived();
        outer.resultCallback.onResult(outer.config, outer.config.getPrice(), 1, "0");
    }

    @Override
    public void onAdShown() {
        // A show that arrives before onAdLoaded set adLoaded is reported back to the SDK as not
        // shown, and no display event fires.
        if (!outer.adLoaded) {
            outer.outerDelegate.beiziSplashAd.reportNotShow();
        } else {
            if (outer.config.getCb() == 1) {
                int price = outer.outerDelegate.beiziSplashAd.getECPM();
                if (price <= 0) {
                    // A non-positive eCPM falls back to the standby price, so the display always
                    // carries a price when getCb() is 1.
                    price = outer.config.getStandbyPirce();
                }
                outer.config.setPrice(price);
                outer.config.setCurrentPirce(price);
            }
            outer.eventCallback.onAdDisplay("");
        }
    }

    @Override
    public void onAdTick(long millis) {
        // countdown tick, no action needed
    }
}
