/*
 * Handles a reward video load from the second ad SDK. A loaded ad only gets its interaction
 * listener attached; the result is reported from the cached callback that carries the ad. There
 * the price may be set, media extra info is handled, the config is marked as loaded, and onResult
 * sends "0" with type 1. The fields are read by TtRewardInteractionListener and, through it, by
 * TtLibraryLoadListener.
 */
package com.my.adpoymer.adapter.bidding;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.my.adpoymer.interfaces.AdEventListener2;
import com.my.adpoymer.interfaces.AdResultCallback;
import com.my.adpoymer.model.ConfigResponseModel;
import com.my.adpoymer.model.TTPriceEntry;
import com.my.adpoymer.util.ActivityUtil;
import com.my.adpoymer.util.DensityUtil;

class TTRewardVideoListener implements TTAdNative.RewardVideoAdListener {
    BiddingAdapter adapter;
    ConfigResponseModel.Config config;
    AdResultCallback resultCallback;

    /**
     * Gives a fallback price when the ad itself reports none.
     */
    TTPriceEntry priceEntry;

    Context context;

    AdEventListener2 adListener;

    public TTRewardVideoListener(BiddingAdapter adapter, ConfigResponseModel.Config config, AdResultCallback resultCallback, TTPriceEntry priceEntry, Context context, AdEventListener2 adListener) {
        this.adapter = adapter;
        this.config = config;
        this.resultCallback = resultCallback;
        this.priceEntry = priceEntry;
        this.context = context;
        this.adListener = adListener;
    }

    @Override
    public void onError(int code, String message) {
        this.config.setLoaded(false);
        this.config.onFailMessage(code, message);
        this.resultCallback.onResult(this.config, this.config.getPrice(), 1, code + "");
    }

    /**
     * The callback without an argument does nothing; the overload that takes the ad does the
     * reporting.
     */
    @Override
    public void onRewardVideoCached() {
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        if (ad != null) {
            // No result is sent here, so every success depends on onRewardVideoCached(ad) being
            // called later.
            ad.setRewardAdInteractionListener(new TtRewardInteractionListener(this));
        }

    }

    @Override
    public void onRewardVideoCached(TTRewardVideoAd ad) {
        if (ad != null) {
            // When getCb() is not 1 the configured price stays as it is.
            if (this.config.getCb() == 1) {
                int price = DensityUtil.getAdPrice(ad);
                // A price above zero from the ad is used and marks the config as bidding; with 0
                // and a non-empty price list, the price comes from priceEntry but the bidding flag
                // stays unset.
                if (price > 0) {
                    this.config.setPrice(price);
                    this.config.setBidding(true);
                } else if (this.priceEntry.getTtPriceLis() != null && !this.priceEntry.getTtPriceLis().isEmpty()) {
                    this.config.setPrice(DensityUtil.getEntryPrice(this.priceEntry));
                }
            }

            // Runs before the config is marked as loaded and the result is sent.
            ActivityUtil.handleMediaExtra(this.context, ad.getMediaExtraInfo());
            this.config.setLoaded(true);
            this.config.setObject(ad);
            this.adListener.onAdReceived();
            this.resultCallback.onResult(this.config, this.config.getPrice(), 1, "0");
        } else {
            this.config.setLoaded(false);
            this.resultCallback.onResult(this.config, this.config.getPrice(), 1, "20001");
        }

    }
}
