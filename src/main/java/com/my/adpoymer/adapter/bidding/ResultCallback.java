/*
 * Routes ad events: clicks, displays and dismissals go to the owner's insertListener with an empty
 * string, while onAdReceived goes to the listener given to the constructor.
 */
package com.my.adpoymer.adapter.bidding;

import com.my.adpoymer.interfaces.AdEventListener;
import com.my.adpoymer.interfaces.AdEventListener2;

class ResultCallback implements AdEventListener2 {
    BiddingInsertManager owner;
    AdEventListener listener;

    ResultCallback(BiddingInsertManager owner, AdEventListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onAdClick() {
        this.owner.insertListener.onAdClick("");
    }

    @Override
    public void onAdDisplay() {
        this.owner.insertListener.onAdDisplay("");
    }

    @Override
    public void onAdReceived() {
        this.listener.onAdReceived();
    }

    @Override
    public void onAdDismiss() {
        this.owner.insertListener.onAdDismiss("");
    }
}
