/*
 * Receives the outcome of the Beizi SDK setup from BeiziAdController for one bidding native slot.
 * If setup fails, it marks the config as not loaded, records the error and reports one result to
 * AdResultCallback. If setup succeeds, it builds a NativeAd whose events go to
 * BeiziNativeAdListener, stores it on the shared loader and starts the load with a size taken from
 * the config.
 */
package com.my.adpoymer.adapter.bidding;

import android.content.Context;

import com.beizi.fusion.NativeAd;
import com.my.adpoymer.adapter.controller.BeiziAdController;
import com.my.adpoymer.interfaces.AdResultCallback;
import com.my.adpoymer.interfaces.NativeKeepListener;
import com.my.adpoymer.model.ConfigResponseModel;
import com.my.adpoymer.util.DensityUtil;
import com.my.adpoymer.util.LogUtil;

class BeiziLoadCallback implements BeiziAdController.AdapterLoadCallbackAlt {
    final BiddingNativeLoader loader;
    final Context context;
    final ConfigResponseModel.Config config;
    final AdResultCallback resultCallback;
    final NativeKeepListener keepListener;

    BeiziLoadCallback(BiddingNativeLoader loader, Context context, ConfigResponseModel.Config config, AdResultCallback resultCallback, NativeKeepListener keepListener) {
        this.loader = loader;
        this.context = context;
        this.config = config;
        this.resultCallback = resultCallback;
        this.keepListener = keepListener;
    }

    @Override
    public void onFailed(String s) {
        LogUtil.log("Beaut init onFailed");
        this.config.setLoaded(false);
        this.config.onFailMessage(-100198, s);
        AdResultCallback resultCallback = this.resultCallback;
        ConfigResponseModel.Config config = this.config;
        // The failure result carries the config's price as it stands and the fixed code "8303",
        // while -100198 goes only into the fail message.
        resultCallback.onResult(config, config.getPrice(), 1, "8303");
    }

    @Override
    public void onSuccess() {
        // The ad is stored on the loader before loadAd runs, because BeiziNativeAdListener later
        // reads its eCPM through loader.beiziNativeAd.
        this.loader.beiziNativeAd = new NativeAd(this.context, this.config.getAdSpaceId(), new BeiziNativeAdListener(this), this.config.getRequestTimeout(), this.config.getCrateTemplateType());
        float adWidth;
        float adHeight;
        // The express size is used unless both express dimensions are exactly zero. For example,
        // express 0x0 with width 300 and height 200 loads at 300x200, while express 320x0 loads at
        // 320x0.
        if (this.config.getExpressWidth() == 0.0F && this.config.getExpressHigh() == 0.0F) {
            adWidth = this.config.getWidth();
            adHeight = this.config.getHeight();
        } else {
            adWidth = this.config.getExpressWidth();
            adHeight = this.config.getExpressHigh();
        }

        // A non-positive width falls back to the screen width converted from px to dp. The height
        // is passed on unchanged, even when it is zero.
        if (adWidth <= 0.0F) {
            adWidth = DensityUtil.px2dp(this.context, DensityUtil.getScreenWidth(this.context));
        }

        this.loader.beiziNativeAd.loadAd(adWidth, adHeight);
    }
}
