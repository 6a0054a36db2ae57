package com.my.adpoymer.adapter.bidding;

import com.my.adpoymer.interfaces.AdResultCallback;
import com.my.adpoymer.model.ConfigResponseModel;

/**
 * Per-config callback that forwards every result to the queue's listener. It then either pauses
 * the queue on success or frees the slot for the next config.
 */
class BiddingResultHandler implements AdResultCallback {
    final ConfigResponseModel.Config config;
    final BiddingQueue outer;

    BiddingResultHandler(BiddingQueue biddingQueue, ConfigResponseModel.Config requestedConfig) {
        outer = biddingQueue;
        config = requestedConfig;
    }

    @Override
    public void onResult(ConfigResponseModel.Config resultConfig, int type, int status, String code) {
        outer.resultListener.onResult(resultConfig, type, status, code);
        config.setIsrequested(true);
        // Success means code "0" with status 1. It stops further dispatching; the slot is freed
        // either way, so the queue can finish.
        if ("0".equals(code) && status == 1) {
            outer.paused = true;
        }
        outer.onConfigDone(config);
    }
}
