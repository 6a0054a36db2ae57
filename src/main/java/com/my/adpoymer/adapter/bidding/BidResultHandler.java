package com.my.adpoymer.adapter.bidding;

import com.my.adpoymer.interfaces.AdResultCallback;
import com.my.adpoymer.model.ConfigResponseModel;

class BidResultHandler implements AdResultCallback {
    final ConfigResponseModel.Config config;
    final CbAdManager manager;

    BidResultHandler(CbAdManager manager, ConfigResponseModel.Config config) {
        this.manager = manager;
        this.config = config;
    }

    @Override
    public void onResult(ConfigResponseModel.Config config, int code, int state, String bid) {
        // The result is forwarded before the config is marked as requested.
        this.manager.resultListener.onResult(config,code,state,bid);
        this.config.setIsrequested(true);
        // Bid "0" with state 1 halts further dispatch. Every result frees the slot, for the next
        // config or the end of the run.
        if ("0".equals(bid)&&state==1) {
            this.manager.dispatchHalted = true;
        }
        this.manager.onConfigFinished(this.config);

    }
}
