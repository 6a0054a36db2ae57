/*
 * Per-config callback that forwards a bid result to the queue's listener, marks its own config as
 * requested, stops the queue on a "0" code with types 1, and then frees the queue slot.
 */
package com.my.adpoymer.adapter.bidding;

import com.my.adpoymer.interfaces.AdResultCallback;
import com.my.adpoymer.model.ConfigResponseModel;

class BidCallback implements AdResultCallback  {
    final BiddingQueue2 queue;
    final ConfigResponseModel.Config config;


    BidCallback(BiddingQueue2 queue, ConfigResponseModel.Config config) {
        this.queue = queue;
        this.config = config;
    }

    /**
     * Uses the stored config rather than the parameter so the queue removes exactly the entry it
     * put in pending.
     */
    @Override
    public void onResult(ConfigResponseModel.Config config, int max, int types, String code) {
        // 调用配置结果监听器
        queue.resultListener.onResult(config, max, types, code);
        // 设置配置状态为已请求
        this.config.setIsrequested(true);
        // 处理竞价逻辑
        if ("0".equals(code) && types == 1) {
            // 竞价成功,停止所有请求
            queue.stopped = true;
        }
        // 请求完成通知队列
        queue.onRequestDone(this.config);

    }


}
