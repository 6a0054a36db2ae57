/*
 * Forwards one bidder's load result to BiddingBannerManager, tagged with that bidder's index. On
 * each result it increments the manager's pendingCount, passes the result and index to
 * reportStatistics, then calls trySendNext, in that order.
 */
package com.my.adpoymer.adapter.bidding;

import com.my.adpoymer.interfaces.AdResultCallback;
import com.my.adpoymer.model.ConfigResponseModel.Config;

class BiddingResultCallback implements AdResultCallback {
    final BiddingBannerManager manager;
    final int index;

    BiddingResultCallback(BiddingBannerManager manager, int index) {
        this.manager = manager;
        this.index = index;
    }

    @Override
    public void onResult(Config config, int price, int type, String message) {
        manager.pendingCount++;
        manager.reportStatistics(config, price, type, message, index);
        manager.trySendNext();
    }
}
