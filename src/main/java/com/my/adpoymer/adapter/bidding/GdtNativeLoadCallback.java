/*
 * Runs after ConfigLoader reports the result of the GDT SDK setup, and chooses which GDT native
 * API to load for one slot. A platform id of "gdt" loads express ads through NativeExpressAD and
 * GdtExpressAdListener. Any other id loads self-rendered data through NativeUnifiedAD and
 * GdtUnifiedAdListener. Whichever loader is used is stored on the shared BiddingNativeLoader. A
 * setup failure marks the config as not loaded and reports a failure result.
 */
package com.my.adpoymer.adapter.bidding;

import android.content.Context;

import com.my.adpoymer.config.ConfigLoader;
import com.my.adpoymer.interfaces.AdResultCallback;
import com.my.adpoymer.interfaces.NativeKeepListener;
import com.my.adpoymer.model.ConfigResponseModel;
import com.my.adpoymer.util.LogUtil;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeUnifiedAD;

class GdtNativeLoadCallback implements ConfigLoader.GdtInitCallback {
    final BiddingNativeLoader loader;
    final ConfigResponseModel.Config config;
    final Context context;
    final NativeKeepListener keepListener;
    final AdResultCallback resultCallback;
    final int adCount;

    GdtNativeLoadCallback(BiddingNativeLoader loader, ConfigResponseModel.Config config, Context context, NativeKeepListener keepListener, AdResultCallback resultCallback, int adCount) {
        this.loader = loader;
        this.config = config;
        this.context = context;
        this.keepListener = keepListener;
        this.resultCallback = resultCallback;
        this.adCount = adCount;
    }

    @Override
    public void onFailed(Exception e) {
        this.config.setLoaded(false);
        this.config.onFailMessage(-100198, e.getMessage());
        LogUtil.log("[ gdt onFailed sdk code: -100198, ErrorMsg: " + e.getMessage() + " ]");
        // The fail message uses code -100198, while the result is reported with the string
        // "-100199".
        this.resultCallback.onResult(this.config, this.config.getPrice(), 1, "-100199");
    }

    @Override
    public void onSuccess() {
        if ("gdt".equals(this.config.getPlatformId())) {
            float width;
            float hiegh;
            // The express size is used unless both express dimensions are exactly zero, in which
            // case the plain width and height apply.
            if (this.config.getExpressWidth() == 0.0F && this.config.getExpressHigh() == 0.0F) {
                width = this.config.getWidth();
                hiegh = this.config.getHeight();
            } else {
                width = this.config.getExpressWidth();
                hiegh = this.config.getExpressHigh();
            }

            // -1 is full width and -2 automatic height
            ADSize adSize;
            // If both sizes are non-positive, the ad is full width with automatic height. If only
            // the height is zero, the width is kept with automatic height. Otherwise both are cut
            // to int. For example, 320.7x0 becomes 320 with automatic height, and 0x250 falls to
            // the last branch as 0x250.
            if (width <= 0.0F && hiegh <= 0.0F) {
                adSize = new ADSize(-1, -2);
            } else if (hiegh == 0.0F) {
                adSize = new ADSize((int)width, -2);
            } else {
                adSize = new ADSize((int)width, (int)hiegh);
            }

            this.loader.expressNativeAd = new NativeExpressAD(this.context, adSize, this.config.getAdSpaceId(), new GdtExpressAdListener(this));
            // adCount is the number of express ads requested in one load.
            this.loader.expressNativeAd.loadAD(this.adCount);
        } else {
            this.loader.unifiedNativeAd = new NativeUnifiedAD(this.context, this.config.getAdSpaceId(), new GdtUnifiedAdListener(this));
            this.loader.unifiedNativeAd.loadData(this.adCount);
        }

    }
}
