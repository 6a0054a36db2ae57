/*
 * Attached to each ready brasavik splash ad by SplashAdEventListener, it reaches the shared
 * BidRequest, Config and event callback through that listener's SplashLoadCallback, two levels of
 * outer references.
 */
package com.my.adpoymer.adapter.bidding;

import cn.brasavik.sdk.core.loader.InteractionListener;

import com.my.adpoymer.model.ConfigResponseModel;
import com.my.adpoymer.provider.ClickReporter;
import com.my.adpoymer.view.AdEventReporter;

/**
 * Handles click events of the splash ad.
 *
 * <p>The first click is reported once; every click notifies the
 * {@link com.my.adpoymer.interfaces.AdEventCallback}.</p>
 */
class InteractionClickListener implements InteractionListener {

    private final SplashAdEventListener outer;

    InteractionClickListener(SplashAdEventListener outer) {
        this.outer = outer;
    }

    @Override
    public void onAdClicked() {
        if (!outer.outer.outer.clicked) {
            outer.outer.outer.clicked = true;
            int tc = outer.outer.config.getTc();
            ConfigResponseModel.Config config = outer.outer.config;
            // The report callback passes "300" when the click report result is true and "0"
            // otherwise, using the same context either way.
            ClickReporter.report(tc, result ->
                AdEventReporter.report(
                    result ? outer.outer.outer.context : outer.outer.outer.context,
                    config, 3, result ? "300" : "0"));
        }
        outer.outer.eventCallback.onAdClick();
    }
}
