/*
 * Receives the Beizi SDK init result for one splash request and, on success, creates and loads a
 * SplashAd whose listener reads this object's fields. The ad is stored on the BidRequest so the
 * listener and later code reach the same instance. The adLoaded flag starts false and is set by
 * the listener once the ad loads. Init failure records -100198 as the fail code and reports status
 * 1 with code "8303".
 */
package com.my.adpoymer.adapter.bidding;

import android.content.Context;

import com.beizi.fusion.SplashAd;
import com.my.adpoymer.adapter.controller.BeiziAdController;
import com.my.adpoymer.config.AdConfig2;
import com.my.adpoymer.interfaces.AdEventCallback;
import com.my.adpoymer.interfaces.AdResultCallback;
import com.my.adpoymer.model.ConfigResponseModel;
import com.my.adpoymer.util.DensityUtil;
import com.my.adpoymer.util.LogUtil;

/**
 * SDK init callback — loads ad on success, reports result on failure
 */
class BeiziSplashLoadCallback implements BeiziAdController.AdapterLoadCallbackAlt {

    final BidRequest outerDelegate;
    final Context context;
    final ConfigResponseModel.Config config;
    final AdEventCallback eventCallback;
    final AdResultCallback resultCallback;
    /**
     * Set true by BeiziSplashAdListener on load and read when the ad is shown to decide whether to
     * report it as not shown.
     */
    boolean adLoaded;

    BeiziSplashLoadCallback(
            BidRequest outerDelegate,
            Context context,
            ConfigResponseModel.Config config,
            AdEventCallback eventCallback,
            AdResultCallback resultCallback) {
        this.outerDelegate = outerDelegate;
        this.context = context;
        this.config = config;
        this.eventCallback = eventCallback;
        this.resultCallback = resultCallback;
        this.adLoaded = false;
    }

    @Override
    public void onFailed(String msg) {
        LogUtil.log("Beaut init onFailed");
        config.setLoaded(false);
        config.onFailMessage(-100198, msg);
        resultCallback.onResult(config, config.getPrice(), 1, "8303");
    }

    @Override
    public void onSuccess() {
        LogUtil.log("Beaut init success");
        // The ad must be on outerDelegate before loadAd runs, since the listener reads
        // beiziSplashAd in its load and show callbacks.
        outerDelegate.beiziSplashAd = new SplashAd(
                context,
                null,
                config.getAdSpaceId(),
                new BeiziSplashAdListener(this),
                AdConfig2.timeoutMs);

        // Default size: the width is the screen width converted to dp, and the height is screen
        // height plus status bar plus 15 dp, in px.
        int screenWidth = DensityUtil.px2dp(context, DensityUtil.getScreenWidth(context));
        int adHeight = DensityUtil.getScreenHeight(context) + DensityUtil.getStatusBarHeight(context)
                + DensityUtil.dpToPx(context, 15f);

        // A configured size is used only when both width and height are non-zero; the width is
        // then passed as given, without conversion.
        if (config.getWidth() != 0 && config.getHeight() != 0) {
            screenWidth = config.getWidth();
            int configHeight = DensityUtil.toPxHeight(context, config.getHeight());
            int screenHeight = DensityUtil.getScreenHeight(context);
            // If the configured height is not below the screen height, the default height computed
            // above is kept.
            if (screenHeight > configHeight) {
                // configHeight + (screenHeight - configHeight) reduces to screenHeight, so this is
                // screen height plus status bar; e.g. screen 2000 px, bar 80 px and 15 dp as 45 px
                // give 2125 px.
                int fullHeight = configHeight + (screenHeight - configHeight)
                        + DensityUtil.getStatusBarHeight(context);
                adHeight = DensityUtil.dpToPx(context, 15f) + fullHeight;
            }
        }
        // Both branches convert the height from px to dp here.
        adHeight = DensityUtil.px2dp(context, adHeight);
        outerDelegate.beiziSplashAd.loadAd(screenWidth, adHeight);
    }
}
