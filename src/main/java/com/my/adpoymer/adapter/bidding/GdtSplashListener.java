/*
 * Handles GDT splash callbacks for an ad that GdtLoadCallback created and fetched. Load stores the
 * BidRequest's SplashAD as the Config's object and may take its eCPM as the bid price; exposure
 * settles the final price; failure records the SDK error. The BidRequest's clicked flag limits
 * click reporting to the first click. Load and failure go to the result callback with status 1 and
 * code "0" or the error code.
 */
package com.my.adpoymer.adapter.bidding;

import com.my.adpoymer.model.ConfigResponseModel;
import com.my.adpoymer.provider.ClickReporter;
import com.my.adpoymer.util.LogUtil;
import com.my.adpoymer.view.AdEventReporter;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

/**
 * SplashADListener for GDT (Tencent) SDK
 *
 * handles SDK callbacks when the splash ad loads, fails, shows, is clicked or dismissed.
 */
class GdtSplashListener implements SplashADListener {

    private final GdtLoadCallback outer;

    GdtSplashListener(GdtLoadCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onADLoaded(long expireTime) {
        outer.config.setLoaded(true);
        // The object stored is the SplashAD held on the BidRequest; expireTime is not used.
        outer.config.setObject(outer.outer.gdtSplashAd);
        // A positive eCPM becomes price and current price only when getCb() is 1; otherwise the
        // configured price stays.
        if (outer.outer.gdtSplashAd.getECPM() > 0 && outer.config.getCb() == 1) {
            outer.config.setPrice(outer.outer.gdtSplashAd.getECPM());
            outer.config.setCurrentPirce(outer.outer.gdtSplashAd.getECPM());
            outer.config.setBidding(true);
        }
        outer.eventCallback.onAdReceived();
        outer.resultCallback.onResult(outer.config, outer.config.getPrice(), 1, "0");
    }

    @Override
    public void onADPresent() {
        // splash presented on screen, no additional action needed
    }

    @Override
    public void onADClicked() {
        // onAdClick fires on every click; the report below runs once per BidRequest.
        outer.eventCallback.onAdClick();
        BidRequest outerRequest = outer.outer;
        if (!outerRequest.clicked) {
            outerRequest.clicked = true;
            int tc = outer.config.getTc();
            ConfigResponseModel.Config config = outer.config;
            ClickReporter.report(tc, result -> {
                if (result) {
                    AdEventReporter.report(outer.outer.context, config, 3, "0");
                } else {
                    AdEventReporter.report(outer.outer.context, config, 3, "300");
                }
            });
        }
    }

    @Override
    public void onADTick(long millisUntilFinished) {
        // countdown tick, no action needed
    }

    @Override
    public void onADDismissed() {
        outer.eventCallback.onAdClose();
    }

    @Override
    public void onNoAD(AdError adError) {
        outer.config.setLoaded(false);
        outer.config.onFailMessage(adError.getErrorCode(), adError.getErrorMsg());
        LogUtil.log("[gdt onNoAD Error code: " + adError.getErrorCode() + ", Message :" + adError.getErrorMsg());
        outer.resultCallback.onResult(outer.config, outer.config.getPrice(), 1, adError.getErrorCode() + "");
    }

    @Override
    public void onADExposure() {
        // With getCb() 1 the displayed price is re-read from the ad, falling back to the standby
        // price when not positive; other values leave the price set at load.
        if (outer.config.getCb() == 1) {
            int price = outer.outer.gdtSplashAd.getECPM();
            if (price <= 0) {
                price = outer.config.getStandbyPirce();
            }
            outer.config.setPrice(price);
            outer.config.setCurrentPirce(price);
        }
        outer.eventCallback.onAdDisplay("");
    }
}
