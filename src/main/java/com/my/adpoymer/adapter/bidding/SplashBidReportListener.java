package com.my.adpoymer.adapter.bidding;

import com.my.adpoymer.interfaces.AdResultCallback;
import com.my.adpoymer.model.ConfigResponseModel;

class SplashBidReportListener implements AdResultCallback {
    final SplashBiddingManager manager;

    SplashBidReportListener(SplashBiddingManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(ConfigResponseModel.Config config, int i, int i2, String str) {
        // The count is raised before reportAdResult and dispatchBidding, so the dispatch check
        // includes this response.
        this.manager.requestedCount++;
        this.manager.reportAdResult(config, i, i2, str);
        this.manager.dispatchBidding();
    }
}
