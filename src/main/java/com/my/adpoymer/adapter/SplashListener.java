/*
 * Receives splash lifecycle events from the ad SDK for one SplashRunnable and writes the results
 * back into that runnable's SplashFeedAdapter. On show it copies the mediated eCPM into the ad
 * config and sends an impression report. It also sets lastStatisticsType to im, which the delayed
 * check posted by SplashRunnable reads. On click it sends a verified click report, and on close it
 * only forwards to the callback. Flags on the adapter limit the show and click reports to one per
 * adapter, even if the SDK repeats an event.
 */
package com.my.adpoymer.adapter;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.my.adpoymer.model.ClientParam;
import com.my.adpoymer.provider.ClickReporter;
import com.my.adpoymer.util.DensityUtil;

class SplashListener implements CSJSplashAd.SplashAdListener {
    final SplashRunnable splashRunnable;

    SplashListener(SplashRunnable splashRunnable) {
        this.splashRunnable = splashRunnable;
    }

    @Override
    public void onSplashAdShow(CSJSplashAd csjSplashAd) {
        try {
            // A parse result of zero leaves the configured price unchanged. Any exception in the
            // mediation lookup is printed, and the impression is still reported below.
            if (csjSplashAd.getMediationManager().getShowEcpm().getEcpm() != null) {
                int ecpmPrice = DensityUtil.parseEcpm(csjSplashAd.getMediationManager().getShowEcpm().getEcpm());
                if (ecpmPrice != 0) {
                    this.splashRunnable.feedAdapter.adConfig.setPrice(ecpmPrice);
                    this.splashRunnable.feedAdapter.adConfig.setCurrentPirce(ecpmPrice);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!this.splashRunnable.feedAdapter.showReported) {
            this.splashRunnable.feedAdapter.showReported = true;
            this.splashRunnable.feedAdapter.lastStatisticsType = ClientParam.StatisticsType.im;
            this.splashRunnable.feedAdapter.reportStatistics(this.splashRunnable.feedAdapter.lastStatisticsType, this.splashRunnable.feedAdapter.adConfig, "0", this.splashRunnable.container);
            this.splashRunnable.feedAdapter.spreadCallback.onAdDisplay("");
        }
    }

    @Override
    public void onSplashAdClick(CSJSplashAd csjSplashAd) {
        if (!this.splashRunnable.feedAdapter.adClicked2) {
            this.splashRunnable.feedAdapter.adClicked2 = true;
            // The click is reported once, with code "0" when the check returns false and "300"
            // when it returns true. onAdClick below still fires on every click, not just the
            // first.
            ClickReporter.checkClick(this.splashRunnable.feedAdapter.adConfig.getTc(), result -> {
                if (!result) {
                    SplashListener.this.splashRunnable.feedAdapter.reportStatistics(ClientParam.StatisticsType.ck, SplashListener.this.splashRunnable.feedAdapter.adConfig, "0", SplashListener.this.splashRunnable.container);
                } else {
                    SplashListener.this.splashRunnable.feedAdapter.reportStatistics(ClientParam.StatisticsType.ck, SplashListener.this.splashRunnable.feedAdapter.adConfig, "300", SplashListener.this.splashRunnable.container);
                }
            });
        }
        this.splashRunnable.feedAdapter.spreadCallback.onAdClick();
    }

    @Override
    public void onSplashAdClose(CSJSplashAd arg0, int arg1) {
        try {
            this.splashRunnable.feedAdapter.spreadCallback.onAdClose("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
