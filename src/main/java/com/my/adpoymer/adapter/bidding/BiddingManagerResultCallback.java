/*
 * Links one adapter load back to its BiddingManager. It forwards each result to the manager's
 * callback, marks the config requested, and flags a fill on success. It then frees the config's
 * slot so the next config can start or the run can end.
 */
package com.my.adpoymer.adapter.bidding;

import com.my.adpoymer.interfaces.AdResultCallback;
import com.my.adpoymer.model.ConfigResponseModel;

class BiddingManagerResultCallback implements AdResultCallback {
  final BiddingManager manager;
  final ConfigResponseModel.Config config;

  BiddingManagerResultCallback(BiddingManager manager, ConfigResponseModel.Config config) {
    this.manager = manager;
    this.config = config;
  }

  @Override
  public void onResult(ConfigResponseModel.Config config,int price, int flag, String mErrorCode) {
    // The outer callback sees the result before the manager may finish.
    this.manager.resultCallback.onResult(config, price, flag, mErrorCode);
    this.config.setIsrequested(true);
    // 填充成功则结束竞价，释放该配置后加载下一个或结束
    if ("0".equals(mErrorCode) && flag == 1) {
      // Success means error code "0" with flag 1. The release that follows then calls stop instead
      // of loading another config.
      this.manager.adFilled = true;
    }
    // The slot is released after failures too, so a failed load makes room for the next config.
    this.manager.releaseConfig(this.config);
  }
}
