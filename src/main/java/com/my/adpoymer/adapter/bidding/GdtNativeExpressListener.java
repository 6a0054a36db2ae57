/*
 * Handles GDT native express load and display events for a request started by GdtLoadCallback,
 * writing outcomes to its shared Config and callbacks. Only the first ad in a loaded list is kept,
 * as the Config's object, and its eCPM may become the bid price. Load failure, empty lists and
 * render failure report status 1 to the result callback, with the SDK error code or "20001".
 * Exposure settles the final price, and the first click on the BidRequest triggers one click
 * report.
 */
package com.my.adpoymer.adapter.bidding;

import com.my.adpoymer.model.ConfigResponseModel;
import com.my.adpoymer.provider.ClickReporter;
import com.my.adpoymer.util.LogUtil;
import com.my.adpoymer.view.AdEventReporter;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * Native express listener for GDT (Tencent) SDK.
 *
 * <p>Handles native express ad events including loaded, exposure, click,
 * close, and render events.</p>
 */
class GdtNativeExpressListener implements NativeExpressAD.NativeExpressADListener {

    private final GdtLoadCallback outer;

    GdtNativeExpressListener(GdtLoadCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onNoAD(AdError error) {
        outer.config.setLoaded(false);
        // The SDK error code is both recorded on the Config and sent as the result code string.
        outer.config.onFailMessage(error.getErrorCode(), error.getErrorMsg());
        LogUtil.log("[gdt onNoAD Error code: " + error.getErrorCode()
                + ", Message :" + error.getErrorMsg());
        outer.resultCallback.onResult(outer.config, outer.config.getPrice(), 1,
                error.getErrorCode() + "");
    }

    @Override
    public void onADLoaded(List list) {
        // A null or empty list reports "20001" without changing the loaded flag or firing
        // onAdReceived.
        if (list == null || list.isEmpty()) {
            outer.resultCallback.onResult(outer.config, outer.config.getPrice(), 1, "20001");
            return;
        }
        outer.config.setLoaded(true);
        // Only the first view is used; any further views in the list are ignored.
        NativeExpressADView adView = (NativeExpressADView) list.get(0);
        // A positive eCPM is adopted only when getCb() is 1, e.g. eCPM 150 with getCb() 1 sets
        // price and current price to 150 and flags bidding.
        if (adView.getECPM() > 0 && outer.config.getCb() == 1) {
            outer.config.setPrice(adView.getECPM());
            outer.config.setCurrentPirce(adView.getECPM());
            outer.config.setBidding(true);
        }
        outer.config.setObject(adView);
        outer.eventCallback.onAdReceived();
        outer.resultCallback.onResult(outer.config, outer.config.getPrice(), 1, "0");
    }

    @Override
    public void onRenderFail(NativeExpressADView unifiedBannerView) {
        // Render failure reports "20001" as a result but leaves the loaded flag and fail message
        // as they were.
        outer.resultCallback.onResult(outer.config, outer.config.getPrice(), 1, "20001");
    }

    @Override
    public void onADExposure(NativeExpressADView unifiedBannerView) {
        // For getCb() 1 the price at display is re-read from the view, falling back to the standby
        // price when zero or negative; e.g. eCPM 0 and standby 80 give 80.
        if (outer.config.getCb() == 1) {
            int price = unifiedBannerView.getECPM();
            if (price <= 0) {
                price = outer.config.getStandbyPirce();
            }
            outer.config.setPrice(price);
            outer.config.setCurrentPirce(price);
        }
        // Current price is set from the price in every case, so for getCb() other than 1 it
        // matches the price set at load or by config.
        outer.config.setCurrentPirce(outer.config.getPrice());
        outer.eventCallback.onAdDisplay("");
    }

    @Override
    public void onADClicked(NativeExpressADView unifiedBannerView) {
        // onAdClick fires on every click, before the once-per-request report below.
        outer.eventCallback.onAdClick();
        if (!outer.outer.clicked) {
            outer.outer.clicked = true;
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
    public void onADClosed(NativeExpressADView unifiedBannerView) {
        outer.eventCallback.onAdClose();
    }

    @Override
    public void onADLeftApplication(NativeExpressADView unifiedBannerView) {
        // user left the application, no action needed
    }

    @Override
    public void onRenderSuccess(NativeExpressADView unifiedBannerView) {
        outer.eventCallback.onRenderSuccess(unifiedBannerView);
    }
}
