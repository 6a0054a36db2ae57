/*
 * Binds one recycler ad to its layout only once that layout reaches a window. onAttachedToWindow
 * passes the ad data, the layout, the layout's click views and a new RecyclerInteractionListener
 * to bindAdToView, using the owning adapter's context.
 */
package com.my.adpoymer.adapter;

import cn.brasavik.sdk.core.ad.recycler.RecyclerAdData;

import com.my.adpoymer.view.telrono.AttachNotifyLayout;

import java.util.List;

class RecyclerAttachListener implements AttachNotifyLayout.AttachListener {
    final RecyclerMixListener listener;
    final RecyclerAdData adData; final AttachNotifyLayout attachLayout; final List viewList;

     RecyclerAttachListener(RecyclerMixListener listener, RecyclerAdData adData, AttachNotifyLayout attachLayout, List viewList){
        this.listener = listener; this.adData = adData; this.attachLayout = attachLayout; this.viewList = viewList;
    }
    @Override
    public void onAttachedToWindow() {
        adData.bindAdToView(listener.owner.context, attachLayout, viewList,new RecyclerInteractionListener(this));
    }
}
