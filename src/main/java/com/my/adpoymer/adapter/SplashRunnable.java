/*
 * Puts the loaded splash view into the container, then attaches a SplashListener and the download
 * listener to that view. SplashListener reads this runnable's container and adapter fields, so
 * both classes share the adapter's report flags and lastStatisticsType.
 */
package com.my.adpoymer.adapter;

import android.view.ViewGroup;

import com.my.adpoymer.config.AdConfig2;
import com.my.adpoymer.model.ClientParam;

class SplashRunnable implements Runnable {
    final ViewGroup container;
    final SplashFeedAdapter feedAdapter;

    SplashRunnable(SplashFeedAdapter splashFeedAdapter, ViewGroup viewGroup) {
        this.feedAdapter = splashFeedAdapter;
        this.container = viewGroup;
    }

    @Override
    public void run() {
        this.feedAdapter.splashAd.showSplashView(this.container);
        this.feedAdapter.splashAd.setSplashAdListener(new SplashListener(this));
        this.feedAdapter.bindDownLoadListener(this.feedAdapter.splashAd, this.feedAdapter.splashAd.getSplashView());
        // With no main handler, no delayed check is scheduled, so a missing impression is never
        // reported as buckleShow.
        if (this.feedAdapter.mainHandler != null) {
            // reports a buckled show if no impression arrived within the delay
            this.feedAdapter.mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // buckleShow is stored in lastStatisticsType before the report, the same way
                    // SplashListener stores im on show.
                    if (SplashRunnable.this.feedAdapter.lastStatisticsType != ClientParam.StatisticsType.im) {
                        SplashFeedAdapter splashFeedAdapter = SplashRunnable.this.feedAdapter;
                        SplashFeedAdapter splashFeedAdapter2 = SplashRunnable.this.feedAdapter;
                        ClientParam.StatisticsType statisticsType = ClientParam.StatisticsType.buckleShow;
                        splashFeedAdapter2.lastStatisticsType = statisticsType;
                        splashFeedAdapter.reportStatistics(statisticsType, SplashRunnable.this.feedAdapter.adConfig, "0", SplashRunnable.this.container);
                    }
                }
            }, AdConfig2.intervalMs);
        }
    }
}
