/*
 * Receives the native ad load result for the config held by KsZxrStartCallback and answers through
 * its resultCallback with type 1: the error code on failure, "20001" for a null or empty list, "0"
 * on success. On success the first ad becomes the config object, the whole list is kept, and a
 * positive eCPM replaces the price when getCb() is 1.
 */
package com.my.adpoymer.adapter.bidding;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;

import java.util.List;

class KsNativeLoadListener implements KsLoadManager.NativeAdListener {
    KsZxrStartCallback owner;

    public KsNativeLoadListener(KsZxrStartCallback owner) {
        this.owner = owner;
    }

    public void onError(int code, String message) {
        owner.config.setLoaded(false);
        owner.config.onFailMessage(code, message);
        owner.resultCallback.onResult(owner.config, owner.config.getPrice(), 1, code + "");

    }

    public void onNativeAdLoad(List ads) {
        if (ads != null && !ads.isEmpty()) {
            owner.config.setLoaded(true);
            KsNativeAd ad = (KsNativeAd)ads.get(0);
            if (ad != null && ad.getECPM() > 0 && owner.config.getCb() == 1) {
                this.owner.config.setPrice(ad.getECPM());
                this.owner.config.setCurrentPirce(ad.getECPM());
                this.owner.config.setBidding(true);
            }

            this.owner.config.setObject(ad);
            // The full list is stored because KsZxrStartCallback can ask for up to three ads,
            // while setObject holds only the first.
            this.owner.config.setKsNativeData(ads);
            this.owner.adListener.onAdReceived();
            this.owner.resultCallback.onResult(this.owner.config, this.owner.config.getPrice(), 1, "0");
        } else {
            this.owner.resultCallback.onResult(this.owner.config, this.owner.config.getPrice(), 1, "20001");
        }

    }
}
