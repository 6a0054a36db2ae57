/*
 * Reports the outcome of a library load as an ad event, taking the context and config through the
 * reward video listener's dispatcher and its adapter.
 */
package com.my.adpoymer.adapter.bidding;

import android.content.Context;

import com.my.adpoymer.adapter.bidding.BiddingAdapter.LoadDispatcher.RewardVideoListener;
import com.my.adpoymer.model.ConfigResponseModel;
import com.my.adpoymer.provider.MyLoadLibraryListener;
import com.my.adpoymer.view.AdEventReporter;

class LoadResultListener implements MyLoadLibraryListener {
    final RewardVideoListener rewardVideoListener;

    LoadResultListener(RewardVideoListener rewardVideoListener) {
        this.rewardVideoListener = rewardVideoListener;
    }

    @Override
    public void onResult(boolean b) {
        Context context = rewardVideoListener.loadDispatcher.adapter.context;
        ConfigResponseModel.Config config = rewardVideoListener.loadDispatcher.config;
        // A true result is sent with the string "300" and a false one with "0", both under event
        // type 3.
        AdEventReporter.report(context, config, 3, b ? "300" : "0");
    }
}
