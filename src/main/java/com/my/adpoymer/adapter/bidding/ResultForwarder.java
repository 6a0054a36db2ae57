/*
 * Feeds each result of a cb-1 load back into RewardRequestManager: it bumps the shared failCount,
 * buffers or sends the report, then has the manager re-check the loaded candidates.
 */
package com.my.adpoymer.adapter.bidding;

import com.my.adpoymer.interfaces.AdResultCallback;
import com.my.adpoymer.model.ConfigResponseModel;

class ResultForwarder implements AdResultCallback {
    final RewardRequestManager manager;
    ResultForwarder(RewardRequestManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(ConfigResponseModel.Config config, int adPrice, int errorCode, String errorInfo) {
        this.manager.failCount++;

        manager.recordReport(config, adPrice, errorCode, errorInfo);
        this.manager.tryShowCandidates();
    }

}
