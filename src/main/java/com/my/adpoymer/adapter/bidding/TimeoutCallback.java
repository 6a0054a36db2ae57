/*
 * Counts each result by incrementing the owner's biddingMode, passes the result to
 * reportInsertEvent together with the position fixed at construction, and then calls
 * dispatchCbRequests on the owner.
 */
package com.my.adpoymer.adapter.bidding;

import com.my.adpoymer.interfaces.AdResultCallback;
import com.my.adpoymer.model.ConfigResponseModel;

class TimeoutCallback implements AdResultCallback {
    BiddingInsertManager owner;
    int position;


    public TimeoutCallback(BiddingInsertManager owner, int position) {
        this.owner = owner;
        this.position = position;

    }

    @Override
    public void onResult(ConfigResponseModel.Config config, int price, int type, String errorCode) {
        this.owner.biddingMode++;
        this.owner.reportInsertEvent(config, price, type, errorCode, this.position);
        this.owner.dispatchCbRequests();
    }
}
