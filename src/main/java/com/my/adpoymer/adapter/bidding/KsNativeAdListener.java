/*
 * Receives the native ad load result for a "kuaishouzxr" request and writes it into the config
 * held by its KsInitListener parent. A non-empty list marks the config loaded, stores the first ad
 * and the full list, applies the eCPM rule, notifies KeepListener and reports "0". Load errors
 * record the code and message, then report the code.
 */
package com.my.adpoymer.adapter.bidding;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;

import java.util.List;

class KsNativeAdListener implements KsLoadManager.NativeAdListener {
    final KsInitListener parent;

    KsNativeAdListener(KsInitListener parent) {
        this.parent = parent;
    }

    @Override
    public void onError(int code, String msg) {
        parent.config.setLoaded(false);
        parent.config.onFailMessage(code, msg);
        parent.callback.onResult(parent.config, parent.config.getPrice(), 1, "" + code);
    }

    @Override
    public void onNativeAdLoad(List<KsNativeAd> list) {
        if (list != null && !list.isEmpty()) {
            parent.config.setLoaded(true);
            KsNativeAd litepalUnifiedADData = list.get(0);
            // The first ad must be non-null with a positive eCPM and cb must be 1 before its eCPM
            // replaces the price and current price.
            if(litepalUnifiedADData!=null&&litepalUnifiedADData.getECPM()>0&&parent.config.getCb()==1){
                parent.config.setPrice(litepalUnifiedADData.getECPM());
                parent.config.setCurrentPirce(litepalUnifiedADData.getECPM());
                parent.config.setBidding(true);
            }
            parent.config.setObject(litepalUnifiedADData);
            // The whole list is kept alongside the first ad, which is stored as the config's
            // object.
            parent.config.setKsNativeData(list);
            parent.keepListener.onAdReceived();
            parent.callback.onResult(parent.config, parent.config.getPrice(), 1, "0");
        } else {
            // An empty or null list reports "20001" and leaves the loaded flag as it was.
            parent.callback.onResult(parent.config, parent.config.getPrice(), 1, "20001");
        }
    }
}
