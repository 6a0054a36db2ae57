package com.my.adpoymer.interfaces;

import com.my.adpoymer.model.ConfigResponseModel;

/** Result of one bid of the CbAdManager queue. */
public interface BidResultListener {
    void onBidResult(ConfigResponseModel.Config config, int price, int reportType, String message);
}
