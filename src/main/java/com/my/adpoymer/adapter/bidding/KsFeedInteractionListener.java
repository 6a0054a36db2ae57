/*
 * Handles user interaction with one rendered feed view. It reaches the loader, config and
 * keepListener through the chain renderListener, loadListener, initCallback. A click reports a
 * click event once per loader and is always forwarded. A show may refresh the price, then forwards
 * the display and reports it. A dislike closes the view.
 */
package com.my.adpoymer.adapter.bidding;

import android.view.View;

import com.kwad.sdk.api.KsFeedAd;
import com.my.adpoymer.model.ConfigResponseModel;
import com.my.adpoymer.provider.ClickReporter;
import com.my.adpoymer.util.DensityUtil;
import com.my.adpoymer.view.AdEventReporter;

class KsFeedInteractionListener implements KsFeedAd.AdInteractionListener {

    final KsFeedRenderListener renderListener;
    final View view;
    KsFeedInteractionListener(KsFeedRenderListener renderListener, View view) {
        this.renderListener = renderListener;
        this.view = view;
    }

    @Override
    public void onAdClicked() {
        // adClicked is shared on the loader, so only the first click is reported. Later clicks
        // still reach keepListener below.
        if (!this.renderListener.loadListener.initCallback.loader.adClicked) {
            this.renderListener.loadListener.initCallback.loader.adClicked = true;
            int isDeeplink = this.renderListener.loadListener.initCallback.config.getTc();
            ConfigResponseModel.Config config = this.renderListener.loadListener.initCallback.config;
            // The check's boolean picks the code: false reports "0" and true reports "300", both
            // with event type 3.
            ClickReporter.check(isDeeplink, isDeeplinkS -> {
                if (!isDeeplinkS) {
                    AdEventReporter.report(this.renderListener.loadListener.initCallback.loader.context, config, 3, "0");
                } else {
                    AdEventReporter.report(this.renderListener.loadListener.initCallback.loader.context, config, 3, "300");
                }
            });
        }
        this.renderListener.loadListener.initCallback.keepListener.onAdClick();
    }

    @Override
    public void onAdShow() {
        if (this.renderListener.loadListener.initCallback.config.getCb() == 1) {
            // The price is read from the first ad of the loaded list.
            int ECPM = ((KsFeedAd) this.renderListener.ads.get(0)).getECPM();
            // A non-positive ECPM falls back to the standby price. For example, an ECPM of 0 means
            // getStandbyPirce is used.
            if (ECPM <= 0) {
                ECPM = this.renderListener.loadListener.initCallback.config.getStandbyPirce();
            }
            this.renderListener.loadListener.initCallback.config.setPrice(ECPM);
            this.renderListener.loadListener.initCallback.config.setCurrentPirce(ECPM);
        }
        this.renderListener.loadListener.initCallback.keepListener.onAdDisplay("");
        // Reports event type 2 with code "0" after keepListener is told of the display.
        AdEventReporter.report(this.renderListener.loadListener.initCallback.loader.context, this.renderListener.loadListener.initCallback.config
                , 2, "0");
        // This also reports the show with the config's space id and "kuaishou" as the source.
        DensityUtil.reportEvent(this.renderListener.loadListener.initCallback.loader.context, this.renderListener.loadListener.initCallback.config.getSpaceId()
                , "kuaishou", null, "", "", "", 1);
    }

    @Override
    public void onDislikeClicked() {
        // Closes the rendered view that this listener was created with.
        this.renderListener.loadListener.initCallback.keepListener.onAdClose(this.view);
    }

    @Override
    public void onDownloadTipsDialogShow() {
    }

    @Override
    public void onDownloadTipsDialogDismiss() {
    }
}
