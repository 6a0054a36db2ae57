/*
 * Takes the result of a native ad load started by NativeInitCallback, writes the outcome into the
 * shared config and reports it once through the callback's AdResultCallback with type 1. A
 * non-empty list marks the config loaded, keeps the first ad and the whole list, fires
 * onAdReceived and reports "0". A null or empty list reports "20001", and an SDK error reports its
 * own code as a string. The ad's eCPM replaces the config price only when it is positive and
 * getCb() is 1.
 */
package com.my.adpoymer.adapter.bidding;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.my.adpoymer.interfaces.AdResultCallback;
import com.my.adpoymer.model.ConfigResponseModel;
import com.my.adpoymer.util.LogUtil;

import java.util.List;

class NativeAdLoadListener implements KsLoadManager.NativeAdListener {
    /**
     * Source of the config, result callback and event callback that the init step already holds.
     */
    final NativeInitCallback callback;

    NativeAdLoadListener(NativeInitCallback callback) {
        this.callback = callback;
    }

    /**
     * Marks the config not loaded and records the message; the reported price is whatever the
     * config held before, and code 40003 is sent as "40003".
     */
    public void onError(int i, String str) {
        this.callback.config.setLoaded(false);
        this.callback.config.onFailMessage(i, str);
        LogUtil.info("[ks onFail Error code: " + i + ", Message: " + str + "]");
        NativeInitCallback initCallback = this.callback;
        AdResultCallback resultCallback = initCallback.resultCallback;
        ConfigResponseModel.Config config = initCallback.config;
        resultCallback.onResult(config, config.getPrice(), 1, i + "");
    }

    public void onNativeAdLoad(List<KsNativeAd> list) {
        AdResultCallback resultCallback;
        ConfigResponseModel.Config config;
        String str;
        if (list != null && !list.isEmpty()) {
            this.callback.config.setLoaded(true);
            // Only the first ad supplies the price and the stored object, while setKsNativeData
            // keeps every returned ad.
            KsNativeAd ksNativeAd = list.get(0);
            int ecpm = ksNativeAd.getECPM();
            // Example: eCPM 150 with cb 1 sets price and current price to 150 and turns bidding
            // on; eCPM 0 or cb 0 leaves the earlier price in place.
            if (ecpm > 0 && this.callback.config.getCb() == 1) {
                this.callback.config.setPrice(ksNativeAd.getECPM());
                this.callback.config.setCurrentPirce(ksNativeAd.getECPM());
                this.callback.config.setBidding(true);
            }
            this.callback.config.setObject(ksNativeAd);
            this.callback.config.setKsNativeData(list);
            // onAdReceived fires before onResult, so the event listener hears of the ad first.
            this.callback.eventCallback.onAdReceived();
            resultCallback = this.callback.resultCallback;
            config = this.callback.config;
            str = "0";
        } else {
            this.callback.config.setLoaded(false);
            resultCallback = this.callback.resultCallback;
            config = this.callback.config;
            str = "20001";
        }
        // Price is read after any eCPM update, so a bid ad reports its own eCPM.
        resultCallback.onResult(config, config.getPrice(), 1, str);
    }
}
