/*
 * Handles the native load result for a "zxr" request started by ConfigLoadCallback. A non-empty
 * list marks the config loaded, stores the first item as its object and the whole list as native
 * data, applies the eCPM rule, notifies KeepListener and reports "0". An empty list reports
 * "20001". A load error records the code and message before reporting the code.
 */
package com.my.adpoymer.adapter.bidding;

import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

class GdtNativeAdListener implements NativeADUnifiedListener {
    final ConfigLoadCallback parent;

    GdtNativeAdListener(ConfigLoadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> list) {
        if (list != null && !list.isEmpty()) {
            parent.config.setLoaded(true);
            NativeUnifiedADData data = list.get(0);
            // The first item's eCPM replaces the price only when it is positive and cb is 1; it is
            // also stored as the current price.
            if(data.getECPM()>0&&parent.config.getCb()==1){
                parent.config.setPrice(data.getECPM());
                parent.config.setCurrentPirce(data.getECPM());
                parent.config.setBidding(true);
            }
            parent.config.setObject(data);
            parent.config.setGdtNativeData(list);
            parent.keepListener.onAdReceived();
            parent.resultCallback.onResult(parent.config, parent.config.getPrice(), 1, "0");
        } else {
            // An empty result reports "20001" without changing the loaded flag, unlike onNoAD.
            parent.resultCallback.onResult(parent.config, parent.config.getPrice(), 1, "20001");
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        parent.config.setLoaded(false);
        parent.config.onFailMessage(adError.getErrorCode(), adError.getErrorMsg());
        parent.resultCallback.onResult(parent.config, parent.config.getPrice(), 1, "" + adError.getErrorCode());
    }
}
