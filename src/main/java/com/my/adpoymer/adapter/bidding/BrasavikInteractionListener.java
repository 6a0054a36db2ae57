/*
 * Handles interaction events for one recycler ad after BrasavikViewAttachListener has bound it to
 * its AttachNotifyLayout. It reaches shared state through the chain attach listener, then mix
 * listener, then BrasavikLoadCallback. Close hands the layout to NativeKeepListener, a click is
 * reported once per loader and always forwarded, and a render failure is only logged.
 */
package com.my.adpoymer.adapter.bidding;

import android.content.Context;

import cn.brasavik.sdk.core.ad.recycler.RecylcerAdInteractionListener;

import com.my.adpoymer.model.ConfigResponseModel;
import com.my.adpoymer.provider.ClickReporter;
import com.my.adpoymer.util.LogUtil;
import com.my.adpoymer.view.AdEventReporter;

class BrasavikInteractionListener implements RecylcerAdInteractionListener {
    final BrasavikViewAttachListener attachListener;

    BrasavikInteractionListener(BrasavikViewAttachListener attachListener) {
        this.attachListener = attachListener;
    }

    public void onAdClosed() {
        // The keep listener receives the wrapper layout built for this ad, not a view from the
        // SDK.
        this.attachListener.mixListener.brasavikLoadCallback.keepListener.onAdClose(this.attachListener.layout);
    }

    public void onAdRenderFailed() {
        LogUtil.log("onAdRenderFailed Error: ");
    }

    public void onAdClicked() {
        // This uses the loader-wide adClicked flag, so a first click here also stops click reports
        // from other ads of the same loader.
        if (!this.attachListener.mixListener.brasavikLoadCallback.loader.adClicked) {
            this.attachListener.mixListener.brasavikLoadCallback.loader.adClicked = true;
            int tc = this.attachListener.mixListener.brasavikLoadCallback.config.getTc();
            ConfigResponseModel.Config config = this.attachListener.mixListener.brasavikLoadCallback.config;
            // Reports event type 3 with "300" if ClickReporter says the click counted, or "0" if
            // it did not.
            ClickReporter.handleClick(tc, (clicked) -> {
                Context context;
                String type;
                if (!clicked) {
                    context = this.attachListener.mixListener.brasavikLoadCallback.loader.context;
                    type = "0";
                } else {
                    context = this.attachListener.mixListener.brasavikLoadCallback.loader.context;
                    type = "300";
                }

                AdEventReporter.report(context, config, 3, type);
            });
        }

        this.attachListener.mixListener.brasavikLoadCallback.keepListener.onAdClick();
    }

}
