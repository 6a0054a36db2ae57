/*
 * Handles brasavik splash loader events for a request set up by SplashLoadCallback, whose Config
 * and callbacks it updates. A ready ad gets an InteractionClickListener for clicks and is priced
 * from its ResultBean before onAdReceived fires and "0" is reported. Errors and render failures
 * mark the Config unloaded and report status 1 to the result callback, and exposure and close go
 * to the event callback.
 */
package com.my.adpoymer.adapter.bidding;

import cn.brasavik.sdk.core.ad.splash.ISplashAd;
import cn.brasavik.sdk.core.ad.splash.SplashAdListener;
import cn.brasavik.sdk.core.loader.AdPlatformError;
import cn.brasavik.sdk.core.utils.ResultBean;

import com.my.adpoymer.util.DensityUtil;

/**
 * Listens to splash ad lifecycle events of the brasavik splash loader.
 *
 * <p>Handles ad ready, error, exposure, render failure and close events.
 * When the ad is ready, it is stored as the config's object.</p>
 */
class SplashAdEventListener implements SplashAdListener {

    /**
     * Package-visible so InteractionClickListener can reach the request and its callbacks through
     * it.
     */
    final SplashLoadCallback outer;

    SplashAdEventListener(SplashLoadCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onAdReady(ISplashAd iSplashAd) {
        handleReady(iSplashAd);
    }

    @Override
    public void onAdPresent(ISplashAd iSplashAd) {
        // no action needed
    }

    @Override
    public void onAdPlatformError(AdPlatformError adPlatformError) {
        // no action needed
    }

    @Override
    public void onAdError() {
        outer.config.setLoaded(false);
        // No error code comes with this callback, so a fixed -9999 is recorded and "8303"
        // reported.
        outer.config.onFailMessage(-9999, "loading ad failed");
        outer.resultCallback.onResult(outer.config, outer.config.getPrice(), 1, "8303");
    }

    @Override
    public void onAdTimeOver(ISplashAd iSplashAd) {
        // no action needed
    }

    @Override
    public void onAdLoaded(ISplashAd iSplashAd) {
        // the ad is taken up in onAdReady
    }

    @Override
    public void onAdExposure() {
        // Exposure does not re-read the price; current price takes whatever handleReady or the
        // config left.
        outer.config.setCurrentPirce(outer.config.getPrice());
        outer.eventCallback.onAdDisplay("");
    }

    @Override
    public void onAdClosed() {
        outer.eventCallback.onAdClose();
    }

    @Override
    public void onAdTick(long l) {
        // countdown tick, no action needed
    }

    @Override
    public void onAdSkip(ISplashAd iSplashAd) {
        // user tapped skip
    }

    @Override
    public void onAdRenderFail(String message, int errorCode) {
        // Render failure reports the SDK's own error code as the result code.
        outer.config.setLoaded(false);
        outer.config.onFailMessage(errorCode, message);
        outer.resultCallback.onResult(outer.config, outer.config.getPrice(), 1, errorCode + "");
    }

    private void handleReady(ISplashAd iSplashAd) {
        int price = 0;
        // A null ad reports "8516" and returns before any listener or object is set.
        if (iSplashAd == null) {
            outer.config.setLoaded(false);
            outer.resultCallback.onResult(outer.config, outer.config.getPrice(), 1, "8516");
            return;
        }
        // The click listener is attached before the ad is stored, so clicks after ready reach the
        // shared BidRequest.
        iSplashAd.setInteractionListener(new InteractionClickListener(this));
        outer.config.setLoaded(true);
        outer.config.setObject(iSplashAd);
        ResultBean resultBean = iSplashAd.getData();
        if (resultBean != null) {
            // The parsed eCPM is tried first; only a zero result falls back to getPrice(), e.g.
            // eCPM parsing to 0 with price 120 gives 120.
            price = DensityUtil.parseEcpm(resultBean.getEcpm());
            if (price == 0) {
                price = resultBean.getPrice();
            }
        }
        // A positive price is adopted here without checking getCb().
        if (price > 0) {
            outer.config.setPrice(price);
            outer.config.setCurrentPirce(price);
            outer.config.setBidding(true);
        }
        outer.eventCallback.onAdReceived();
        outer.resultCallback.onResult(outer.config, outer.config.getPrice(), 1, "0");
    }
}
