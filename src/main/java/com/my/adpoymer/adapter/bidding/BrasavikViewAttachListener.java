/*
 * Delays binding a recycler ad until its AttachNotifyLayout reports that it is attached to a
 * window. It then binds the ad to that layout and its views list, and sends interactions to a
 * BrasavikInteractionListener.
 */
package com.my.adpoymer.adapter.bidding;

import cn.brasavik.sdk.core.ad.recycler.RecyclerAdData;

import com.my.adpoymer.view.telrono.AttachNotifyLayout;

import java.util.List;

class BrasavikViewAttachListener implements AttachNotifyLayout.AttachListener {
    final BrasavikMixAdListener mixListener;
    final RecyclerAdData adData;
    final AttachNotifyLayout layout;
    final List views;

    BrasavikViewAttachListener(BrasavikMixAdListener mixListener, RecyclerAdData adData, AttachNotifyLayout layout, List views) {
        this.mixListener = mixListener;
        this.adData = adData;
        this.layout = layout;
        this.views = views;
    }

    @Override
    public void onAttachedToWindow() {
        // Each attach callback binds the ad again and creates a new interaction listener.
        this.adData.bindAdToView(this.mixListener.brasavikLoadCallback.context, this.layout, this.views, new BrasavikInteractionListener(this));
    }

}
