/*
 * Receives the brasavik SDK init result for one splash request. On success it builds a
 * SplashAdLoader with a SplashAdEventListener that reads this object's fields, stores the loader
 * on the BidRequest and loads the ad. On failure it records -100198 with the message and reports
 * status 1 with code "8303".
 */
package com.my.adpoymer.adapter.bidding;

import android.content.Context;

import cn.brasavik.sdk.core.ad.splash.SplashAdLoader;

import com.my.adpoymer.adapter.controller.MsAdController;
import com.my.adpoymer.config.AdConfig2;
import com.my.adpoymer.interfaces.AdEventCallback;
import com.my.adpoymer.interfaces.AdResultCallback;
import com.my.adpoymer.model.ConfigResponseModel;

/**
 * SDK init callback — loads the splash ad on success, reports the failure otherwise.
 */
class SplashLoadCallback implements MsAdController.AdapterLoadCallback {

    final BidRequest outer;
    final Context context;
    final ConfigResponseModel.Config config;
    final AdResultCallback resultCallback;
    final AdEventCallback eventCallback;

    SplashLoadCallback(
            BidRequest outer,
            Context context,
            ConfigResponseModel.Config config,
            AdResultCallback resultCallback,
            AdEventCallback eventCallback) {
        this.outer = outer;
        this.context = context;
        this.config = config;
        this.resultCallback = resultCallback;
        this.eventCallback = eventCallback;
    }

    @Override
    public void onSuccess() {
        outer.splashLoader = new SplashAdLoader(
                context,
                config.getAdSpaceId(),
                new SplashAdEventListener(this),
                AdConfig2.timeoutMs);
        // The loaded ad reaches the Config through SplashAdEventListener.handleReady, not through
        // a return value here.
        outer.splashLoader.loadAdOnly();
    }

    @Override
    public void onFailed(String message) {
        config.setLoaded(false);
        config.onFailMessage(-100198, message);
        resultCallback.onResult(config, config.getPrice(), 1, "8303");
    }
}
