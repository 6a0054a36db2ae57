/*
 * Turns GDT native unified load results into updates on the Config and callbacks held by
 * GdtLoadCallback. On success the first ad becomes the Config's object and its positive eCPM
 * becomes the bid price when getCb() is 1, then onAdReceived fires and code "0" is reported.
 * Failures record the SDK error and report its code with status 1.
 */
package com.my.adpoymer.adapter.bidding;

import com.my.adpoymer.util.LogUtil;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

/**
 * Unified native ad listener for GDT (Tencent) SDK.
 *
 * <p>Handles native unified ad loading results.</p>
 */
class GdtNativeUnifiedListener implements NativeADUnifiedListener {

    private final GdtLoadCallback outer;

    GdtNativeUnifiedListener(GdtLoadCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onADLoaded(List list) {
        // A null or empty list reports "20001" and leaves the Config's loaded flag untouched.
        if (list == null || list.isEmpty()) {
            outer.resultCallback.onResult(outer.config, outer.config.getPrice(), 1, "20001");
            return;
        }
        outer.config.setLoaded(true);
        NativeUnifiedADData adData = (NativeUnifiedADData) list.get(0);
        LogUtil.log("[ dev gdt natividad.getECPM(): " + adData.getECPM() + "]");
        if (adData.getECPM() > 0 && outer.config.getCb() == 1) {
            outer.config.setPrice(adData.getECPM());
            outer.config.setCurrentPirce(adData.getECPM());
            outer.config.setBidding(true);
        }
        outer.config.setObject(adData);
        // The full list is kept next to the single object because loadData may ask for two or
        // three ads.
        outer.config.setGdtNativeData(list);
        outer.eventCallback.onAdReceived();
        outer.resultCallback.onResult(outer.config, outer.config.getPrice(), 1, "0");
    }

    @Override
    public void onNoAD(AdError error) {
        outer.config.setLoaded(false);
        outer.config.onFailMessage(error.getErrorCode(), error.getErrorMsg());
        LogUtil.log("[gdt onNoAD Error code: " + error.getErrorCode()
                + ", Message :" + error.getErrorMsg());
        outer.resultCallback.onResult(outer.config, outer.config.getPrice(), 1,
                error.getErrorCode() + "");
    }
}
