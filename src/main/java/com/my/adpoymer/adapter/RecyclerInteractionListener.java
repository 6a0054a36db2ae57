/*
 * Relays click and close events of one bound recycler ad to the owning ZhangyuAdapter, which it
 * reaches through the attach listener and its RecyclerMixListener. A click is reported as ck at
 * most once per adapter, because the clicked flag lives on the adapter and is shared with its
 * splash and interstitial listeners. The native callback's onAdClick still fires on every click.
 */
package com.my.adpoymer.adapter;

import cn.brasavik.sdk.core.ad.recycler.RecylcerAdInteractionListener;

import com.my.adpoymer.model.ClientParam;
import com.my.adpoymer.provider.ClickReporter;

class RecyclerInteractionListener implements RecylcerAdInteractionListener {
    final RecyclerAttachListener attachListener;

     RecyclerInteractionListener(RecyclerAttachListener attachListener) {
        this.attachListener = attachListener;
    }

    @Override
    public void onAdRenderFailed() {
    }

    @Override
    public void onAdClicked() {
        if (!attachListener.listener.owner.clicked) {
            attachListener.listener.owner.clicked = true;
            ClickReporter.report(attachListener.listener.owner.adConfig.getTc(), new ClickReporter.AdClickReport() {
                @Override
                public final void onResult(boolean z) {
                    ZhangyuAdapter owner = attachListener.listener.owner;
                    if (!z) {
                        owner.reportStatistics(ClientParam.StatisticsType.ck, owner.adConfig, "300", owner.adContainer);
                    } else {
                        owner.reportStatistics(ClientParam.StatisticsType.ck, owner.adConfig, "0", owner.adContainer);
                    }
                }
            });
        }
        // This runs outside the clicked check, so repeated clicks keep reaching the callback after
        // the single ck report.
        attachListener.listener.owner.nativeCallback.onAdClick();
    }

    @Override
    public void onAdClosed() {
        // Passes the layout built for this ad, so the callback knows which item closed.
        attachListener.listener.owner.nativeCallback.onADClosed(attachListener.attachLayout);
    }
}
