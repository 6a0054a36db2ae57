/*
 * Continues the "gdt" and "zxr" branches of BannerBiddingAdapter after ConfigLoader finishes. On
 * success it builds that network's loader for the config's ad space and stores it in the adapter's
 * bannerView or nativeAd field. It then starts the load with a listener that takes this object as
 * its parent and reads the config, callbacks and adapter through it. On failure it marks the
 * config unloaded and reports "20001".
 */
package com.my.adpoymer.adapter.bidding;

import android.app.Activity;
import android.content.Context;

import com.my.adpoymer.config.ConfigLoader;
import com.my.adpoymer.interfaces.AdResultCallback;
import com.my.adpoymer.interfaces.KeepListener;
import com.my.adpoymer.model.ConfigResponseModel.Config;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.nativ.NativeUnifiedAD;

class ConfigLoadCallback implements ConfigLoader.GdtInitCallback {
    final BannerBiddingAdapter adapter;
    final Config config;
    final KeepListener keepListener;
    final AdResultCallback resultCallback;
    final Context context;
    ConfigLoadCallback(BannerBiddingAdapter adapter, Config config, Context context,
                       AdResultCallback resultCallback, KeepListener keepListener) {
        this.adapter = adapter;
        this.config = config;
        this.context = context;
        this.resultCallback = resultCallback;
        this.keepListener = keepListener;
    }

    @Override
    public void onSuccess() {
        if("gdt".equals(config.getPlatformId())){
            // The context is cast to Activity, so "gdt" requests need an Activity context; any
            // other platform id takes the native path.
            adapter.bannerView = new UnifiedBannerView((Activity) context, config.getAdSpaceId(), new GdtBannerAdListener(this));
            adapter.bannerView.loadAD();
        }else {
            adapter.nativeAd = new NativeUnifiedAD(context, config.getAdSpaceId(), new GdtNativeAdListener(this));
            // Asks for one native ad.
            adapter.nativeAd.loadData(1);
        }
    }

    @Override
    public void onFailed(Exception e) {
        // The exception is not recorded on the config; only the fixed "20001" code reaches the
        // callback.
        config.setLoaded(false);
        resultCallback.onResult(config, config.getPrice(), 1, "20001");
    }
}
