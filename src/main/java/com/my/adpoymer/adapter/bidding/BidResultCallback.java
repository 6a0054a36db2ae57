package com.my.adpoymer.adapter.bidding;

import com.my.adpoymer.interfaces.AdResultCallback;
import com.my.adpoymer.model.ConfigResponseModel;

/**
 * Tracks one running config inside a BiddingLoader.
 */
class BidResultCallback implements AdResultCallback {
    BiddingLoader owner;

    ConfigResponseModel.Config config;

    public BidResultCallback(BiddingLoader owner, ConfigResponseModel.Config config) {
        this.owner = owner;
        this.config = config;
    }

    @Override
    public void onResult(ConfigResponseModel.Config config, int price, int type, String errorCode) {
        // The result is forwarded first. Then the stored config, not the argument, is marked as
        // requested.
        this.owner.loadCallback.onResult(config, price, type, errorCode);
        this.config.setIsrequested(true);
        // Only "0" with type 1 stops further loads. Every result frees this slot; then the next
        // waiting config starts, or the loader closes.
        if ("0".equals(errorCode) && type == 1) {
            this.owner.bidSucceeded = true;
        }
        this.owner.removeRunning(this.config);

    }
}
