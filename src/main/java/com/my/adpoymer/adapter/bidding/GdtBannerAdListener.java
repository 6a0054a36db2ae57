/*
 * Receives banner view events for a "gdt" request and turns them into config updates, result
 * callbacks and event reports. It reaches the config, listeners and adapter through its
 * ConfigLoadCallback parent. It also reads the adapter's bannerView, which ConfigLoadCallback
 * assigns before calling loadAD. A received ad or a no-ad error each lead to one result callback.
 * Clicks, closes and exposures go only to the KeepListener and the event reporter.
 */
package com.my.adpoymer.adapter.bidding;

import com.my.adpoymer.model.ConfigResponseModel.Config;
import com.my.adpoymer.provider.ClickReporter;
import com.my.adpoymer.view.AdEventReporter;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.comm.util.AdError;

class GdtBannerAdListener implements UnifiedBannerADListener {
    final ConfigLoadCallback parent;

    GdtBannerAdListener(ConfigLoadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onADClicked() {
        // The flag lives on the adapter, so the click is reported once per adapter; later clicks
        // still reach keepListener.onAdClick below.
        if (!parent.adapter.clickHandled) {
            parent.adapter.clickHandled = true;
            final Config config = parent.config;
            // Event 3 is reported with "300" when the click check succeeds, and with "0"
            // otherwise.
            ClickReporter.checkClick(parent.config.getTc(), success -> {
                if (!success) {
                    AdEventReporter.reportEvent(parent.adapter.context, config, 3, "0");
                } else {
                    AdEventReporter.reportEvent(parent.adapter.context, config, 3, "300");
                }
            });
        }
        parent.keepListener.onAdClick();
    }

    @Override
    public void onADClosed() {
        parent.keepListener.onAdClose();
    }

    @Override
    public void onADLeftApplication() {

    }

    @Override
    public void onADExposure() {
        parent.keepListener.onAdDisplay("");
        // The current price is copied from the price at exposure, so it reflects any eCPM override
        // made when the ad was received.
        parent.config.setCurrentPirce(parent.config.getPrice());
        AdEventReporter.reportEvent(parent.adapter.context, parent.config, 2, "0");
    }

    @Override
    public void onADReceive() {
        parent.config.setLoaded(true);
        parent.config.setObject(parent.adapter.bannerView);
        // The view's eCPM is used only when it is positive and cb is 1. For example, an eCPM of
        // 150 with cb 1 sets the price and current price to 150 and marks the config as bidding;
        // with cb 0 the configured price is kept.
        if(parent.adapter.bannerView.getECPM()>0&&parent.config.getCb()==1){
            parent.config.setPrice(parent.adapter.bannerView.getECPM());
            parent.config.setCurrentPirce(parent.adapter.bannerView.getECPM());
            parent.config.setBidding(true);
        }
        parent.keepListener.onAdReceived();
        parent.resultCallback.onResult(parent.config, parent.config.getPrice(), 1, "0");
    }

    @Override
    public void onNoAD(AdError adError) {
        parent.config.setLoaded(false);
        parent.config.onFailMessage(adError.getErrorCode(), adError.getErrorMsg());
        // The SDK error code, as text, becomes the result message.
        parent.resultCallback.onResult(parent.config, parent.config.getPrice(), 1, "" + adError.getErrorCode());
    }
}
