/*
 * Receives the outcome of the SDK setup from MsAdController for one bidding native slot. If setup
 * fails, it marks the config as not loaded, records the error and reports to AdResultCallback. If
 * setup succeeds, it creates a RecyclerMixAdLoader for adCount ads, stores it on the loader and
 * starts loading, with events going to BrasavikMixAdListener.
 */
package com.my.adpoymer.adapter.bidding;

import android.content.Context;

import cn.brasavik.sdk.core.ad.recycler.RecyclerMixAdLoader;

import com.my.adpoymer.adapter.controller.MsAdController;
import com.my.adpoymer.interfaces.AdResultCallback;
import com.my.adpoymer.interfaces.NativeKeepListener;
import com.my.adpoymer.model.ConfigResponseModel;

class BrasavikLoadCallback implements MsAdController.AdapterLoadCallback {
    final BiddingNativeLoader loader;
    final Context context;
    final ConfigResponseModel.Config config;
    /**
     * The number of ads requested from the SDK. Each ad returned gets its own layout in
     * BrasavikMixAdListener.
     */
    final int adCount;
    final AdResultCallback resultCallback;
    final NativeKeepListener keepListener;

    BrasavikLoadCallback(BiddingNativeLoader loader, Context context, ConfigResponseModel.Config config, int adCount, AdResultCallback resultCallback, NativeKeepListener keepListener) {
        this.loader = loader;
        this.context = context;
        this.config = config;
        this.adCount = adCount;
        this.resultCallback = resultCallback;
        this.keepListener = keepListener;
    }

    @Override
    public void onFailed(String s) {
        this.config.setLoaded(false);
        this.config.onFailMessage(-100198, s);
        AdResultCallback resultCallback = this.resultCallback;
        ConfigResponseModel.Config config = this.config;
        resultCallback.onResult(config, config.getPrice(), 1, "8303");
    }

    @Override
    public void onSuccess() {
        // The express width and height go straight to the SDK, with no fallback to width, height
        // or screen width, so a 0x0 express size is passed unchanged.
        this.loader.brasavikMixLoader = new RecyclerMixAdLoader(this.context, this.config.getAdSpaceId(), this.adCount, new BrasavikMixAdListener(this), this.config.getExpressWidth(), this.config.getExpressHigh(), true);
        this.loader.brasavikMixLoader.loadAd();
    }
}
