/*
 * Receives the Kuaishou native ad load result. An error is reported with flag 1 and the SDK code,
 * and an empty list with code 20001. On success it copies the first ad's app name, description and
 * image into the config. It wraps every ad in an AdNativeView with its own KsNativeListener,
 * stores the views on the config, notifies keepListener and reports "0".
 */
package com.my.adpoymer.adapter.bidding;

import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.my.adpoymer.view.AdNativeView;

import java.util.ArrayList;
import java.util.List;

class KsNativeInitLoadListener implements KsLoadManager.NativeAdListener {
    final KsNativeInitCallback initCallback;
    KsNativeInitLoadListener(KsNativeInitCallback initCallback) {
        this.initCallback = initCallback;
    }

    @Override
    public void onError(int i, String s) {
        this.initCallback.config.setLoaded(false);
        this.initCallback.config.onFailMessage(i, s);
        this.initCallback.resultCallback.onResult(this.initCallback.config , this.initCallback.config.getPrice()
                , 1 , i + "");
    }

    @Override
    public void onNativeAdLoad(final List nativeAdList) {
        if (nativeAdList == null || nativeAdList.isEmpty()) {
            this.initCallback.resultCallback.onResult(this.initCallback.config, this.initCallback.config.getPrice(), 1, "20001");
            return;
        }
        this.initCallback.config.setLoaded(true);
        // A positive ECPM on the first ad overrides the price only when getCb() is 1. For example,
        // an ECPM of 800 sets price and current price to 800 and marks bidding.
        if (nativeAdList.get(0) != null && ((KsNativeAd) nativeAdList.get(0)).getECPM() >0 && this.initCallback.config.getCb() == 1) {
            this.initCallback.config.setPrice(((KsNativeAd) nativeAdList.get(0)).getECPM());
            this.initCallback.config.setCurrentPirce(((KsNativeAd) nativeAdList.get(0)).getECPM());
            this.initCallback.config.setBidding(true);
        }
        this.initCallback.config.setAdtitle(((KsNativeAd) nativeAdList.get(0)).getAppName());
        this.initCallback.config.setAddesc(((KsNativeAd) nativeAdList.get(0)).getAdDescription());
        // The first image URL is used if the ad has images. Otherwise the app icon URL is used.
        if (((KsNativeAd) nativeAdList.get(0)).getImageList()!=null && ((KsNativeAd) nativeAdList.get(0)).getImageList().size() > 0) {
            this.initCallback.config.setAdimageurl(((KsImage) ((KsNativeAd) nativeAdList.get(0)).getImageList().get(0)).getImageUrl());
        } else {
            this.initCallback.config.setAdimageurl(((KsNativeAd) nativeAdList.get(0)).getAppIconUrl());
        }
        final List adExpressViews = new ArrayList();
        for (int i = 0 ;i < nativeAdList.size(); i++){
            KsNativeAd ksNativeAd = (KsNativeAd) nativeAdList.get(i);
            // This repeats the same value on every pass, so current price matches the price that
            // is finally reported.
            this.initCallback.config.setCurrentPirce(this.initCallback.config.getPrice());
            // Every view shares one config object and gets a listener bound to its own ad.
            adExpressViews.add(new AdNativeView(this.initCallback.context, this.initCallback.config, "kuaishouzxr"
                    ,  ksNativeAd, new KsNativeListener(this, ksNativeAd)));
        }
        this.initCallback.config.setMyAdExpressViews(adExpressViews);
        this.initCallback.keepListener.onAdReceived();
        // The price reported here is the one left after any ECPM update above.
        this.initCallback.resultCallback.onResult(this.initCallback.config, this.initCallback.config.getPrice(), 1, "0");
    }
}
