/*
 * Receives the interstitial load result for the config held by KsStartCallback and always answers
 * through its resultCallback with type 1. An error sends the numeric code as text, an empty or
 * null list sends "20001", and a list with ads stores the first one on the config and sends "0".
 * The config price is replaced by the ad's eCPM only when that eCPM is above zero and getCb()
 * returns 1.
 */
package com.my.adpoymer.adapter.bidding;

import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;

import java.util.List;

class KsInterstitialLoadListener implements KsLoadManager.InterstitialAdListener {
    KsStartCallback owner;

    KsInterstitialLoadListener(KsStartCallback owner) {
        this.owner = owner;
    }

    public void onError(int code, String message) {
        this.owner.config.setLoaded(false);
        this.owner.config.onFailMessage(code, message);
        this.owner.resultCallback.onResult(this.owner.config, this.owner.config.getPrice(), 1, code + "");
    }

    /**
     * Nothing is done here; the outcome arrives through onError or onInterstitialAdLoad.
     */
    public void onRequestResult(int count) {
    }

    public void onInterstitialAdLoad(List ads) {
        if (ads != null && !ads.isEmpty()) {
            this.owner.config.setLoaded(true);
            this.owner.config.setObject(ads.get(0));
            // An eCPM of 0, or getCb() other than 1, keeps the configured price and leaves the
            // bidding flag unset.
            if (ads.get(0) != null && ((KsInterstitialAd)ads.get(0)).getECPM() > 0 && this.owner.config.getCb() == 1) {
                this.owner.config.setPrice(((KsInterstitialAd)ads.get(0)).getECPM());
                this.owner.config.setCurrentPirce(((KsInterstitialAd)ads.get(0)).getECPM());
                this.owner.config.setBidding(true);
            }

            // The event listener hears of the ad before onResult lets the bidding side move on.
            this.owner.adListener.onAdReceived();
            this.owner.resultCallback.onResult(this.owner.config, this.owner.config.getPrice(), 1, "0");
        } else {
            this.owner.config.setLoaded(false);
            this.owner.resultCallback.onResult(this.owner.config, this.owner.config.getPrice(), 1, "20001");
        }

    }
}
