/*
 * Turns NativeAd callbacks into the bidding flow for a Beizi slot and reaches the loader, config,
 * result callback and keep listener through the owning BeiziLoadCallback. A load or a failure
 * updates the config's loaded state and price, then reports once to AdResultCallback. Display,
 * click and close are forwarded to NativeKeepListener. The click flag sits on the shared loader,
 * so only the first click among that loader's listeners sends a click report.
 */
package com.my.adpoymer.adapter.bidding;

import android.content.Context;
import android.view.View;

import com.beizi.fusion.NativeAdListener;
import com.my.adpoymer.interfaces.AdResultCallback;
import com.my.adpoymer.model.ConfigResponseModel;
import com.my.adpoymer.provider.ClickReporter;
import com.my.adpoymer.view.AdEventReporter;

import java.util.ArrayList;
import java.util.List;

class BeiziNativeAdListener implements NativeAdListener {
    final BeiziLoadCallback beiziLoadCallback;

    BeiziNativeAdListener(BeiziLoadCallback beiziLoadCallback) {
        this.beiziLoadCallback = beiziLoadCallback;
    }

    public void onAdClick() {
        // adClicked belongs to the loader, not to this listener. After the first click, later
        // clicks send no report but still reach keepListener below.
        if (!this.beiziLoadCallback.loader.adClicked) {
            this.beiziLoadCallback.loader.adClicked = true;
            int tc = this.beiziLoadCallback.config.getTc();
            ConfigResponseModel.Config config = this.beiziLoadCallback.config;
            // ClickReporter decides from tc whether the click counts. The callback then reports
            // event type 3 with "300" when it counts and "0" when it does not.
            ClickReporter.handleClick(tc, (clicked) -> {
                Context context;
                String type;
                if (!clicked) {
                    context = this.beiziLoadCallback.loader.context;
                    type = "0";
                } else {
                    context = this.beiziLoadCallback.loader.context;
                    type = "300";
                }

                AdEventReporter.report(context, config, 3, type);
            });
        }

        this.beiziLoadCallback.keepListener.onAdClick();
    }

    public void onAdClosed() {

    }

    public void onAdFailed(int i) {
        this.beiziLoadCallback.config.setLoaded(false);
        // The SDK's integer code is stored both in the fail message and as the result code string.
        this.beiziLoadCallback.config.onFailMessage(i, "\u500d\u5b5c\u2f34\u544a\u8bf7\u6c42\u8d85\u65f6");
        AdResultCallback resultCallback = this.beiziLoadCallback.resultCallback;
        ConfigResponseModel.Config config = this.beiziLoadCallback.config;
        resultCallback.onResult(config, config.getPrice(), 1, "" + i);
    }

    public void onAdClosed(View view) {
        this.beiziLoadCallback.keepListener.onAdClose(view);
    }

    public void onAdShown() {
        try {
            // On display the price and current price are overwritten with the ad's eCPM whatever
            // cb is. An exception here is printed, and the display is still forwarded.
            this.beiziLoadCallback.config.setPrice(this.beiziLoadCallback.loader.beiziNativeAd.getECPM());
            this.beiziLoadCallback.config.setCurrentPirce(this.beiziLoadCallback.loader.beiziNativeAd.getECPM());
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.beiziLoadCallback.keepListener.onAdDisplay("");
    }

    public void onAdLoaded(View view) {
        this.beiziLoadCallback.config.setLoaded(true);
        // The SDK eCPM replaces the configured price only when it is positive and cb is 1. For
        // example, eCPM 150 with cb 1 sets the price to 150, while the same eCPM with cb 0 keeps
        // the configured price for the result.
        if (this.beiziLoadCallback.loader.beiziNativeAd.getECPM() > 0 && this.beiziLoadCallback.config.getCb() == 1) {
            this.beiziLoadCallback.config.setPrice(this.beiziLoadCallback.loader.beiziNativeAd.getECPM());
            this.beiziLoadCallback.config.setCurrentPirce(this.beiziLoadCallback.loader.beiziNativeAd.getECPM());
        }

        this.beiziLoadCallback.config.setAdstyle(1);
        List<View> views = new ArrayList<>();
        views.add(view);
        // The rendered view becomes the only entry of the config's view list, and it is set before
        // either listener is told.
        this.beiziLoadCallback.config.setViewListAds(views);
        this.beiziLoadCallback.keepListener.onAdReceived();
        AdResultCallback resultCallback = this.beiziLoadCallback.resultCallback;
        ConfigResponseModel.Config config = this.beiziLoadCallback.config;
        resultCallback.onResult(config, config.getPrice(), 1, "0");
    }
}
