/*
 * Handles NativeUnifiedAD load results for a self-rendered GDT slot. On success, the first ad sets
 * the config's price, title, description and image. Each ad is wrapped in an AdNativeView whose
 * events go to GdtUnifiedViewListener, and the views are stored before success is reported. An
 * empty list or an SDK error produces a failure result. The first ad is kept in adData because
 * GdtUnifiedViewListener reads its eCPM on display.
 */
package com.my.adpoymer.adapter.bidding;

import com.my.adpoymer.interfaces.AdResultCallback;
import com.my.adpoymer.model.ConfigResponseModel;
import com.my.adpoymer.util.LogUtil;
import com.my.adpoymer.view.AdNativeView;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

class GdtUnifiedAdListener implements NativeADUnifiedListener {
    final GdtNativeLoadCallback loadCallback;
    /**
     * The first ad of the most recent successful load, or null until a load succeeds.
     */
    NativeUnifiedADData adData;

    GdtUnifiedAdListener(GdtNativeLoadCallback callback) {
        this.loadCallback = callback;
    }

    @Override
    public void onNoAD(AdError adError) {
        // The SDK error code is recorded with its message and reused as the result code string.
        this.loadCallback.config.onFailMessage(adError.getErrorCode(), adError.getErrorMsg());
        LogUtil.log("[ gdt onNoAD code: " + adError.getErrorCode() + ", adErrorMsg: " + adError.getErrorMsg() + " ]");
        AdResultCallback resultCallback = this.loadCallback.resultCallback;
        ConfigResponseModel.Config config = this.loadCallback.config;
        resultCallback.onResult(config, config.getPrice(), 1, "" + adError.getErrorCode());
    }

    @Override
    public void onADLoaded(List<NativeUnifiedADData> list) {
        AdResultCallback resultCallback;
        ConfigResponseModel.Config config;
        int price;
        String code;
        if (list != null && !list.isEmpty()) {
            this.loadCallback.config.setLoaded(true);
            this.adData = (NativeUnifiedADData)list.get(0);
            // Only a positive eCPM from the first ad with cb 1 replaces the price and sets
            // bidding.
            if (this.adData.getECPM() > 0 && this.loadCallback.config.getCb() == 1) {
                this.loadCallback.config.setPrice(this.adData.getECPM());
                this.loadCallback.config.setCurrentPirce(this.adData.getECPM());
                this.loadCallback.config.setBidding(true);
            }

            this.loadCallback.config.setAdtitle(this.adData.getTitle());
            this.loadCallback.config.setAddesc(this.adData.getDesc());
            this.loadCallback.config.setAdimageurl(this.adData.getImgUrl());
            List<AdNativeView> nativeViews = new ArrayList<>();

            // Each pass sets the current price to the same price, so afterwards the current price
            // equals the price whatever the list size. Every view shares this config and the label
            // "zxr".
            for(int i = 0; i < list.size(); ++i) {
                this.loadCallback.config.setCurrentPirce(this.loadCallback.config.getPrice());
                nativeViews.add(new AdNativeView(this.loadCallback.context, this.loadCallback.config, "zxr", list.get(i), new GdtUnifiedViewListener(this)));
            }

            this.loadCallback.config.setMyAdExpressViews(nativeViews);
            this.loadCallback.keepListener.onAdReceived();
            resultCallback = this.loadCallback.resultCallback;
            config = this.loadCallback.config;
            price = config.getPrice();
            code = "0";
        } else {
            resultCallback = this.loadCallback.resultCallback;
            config = this.loadCallback.config;
            price = config.getPrice();
            // A null or empty list is reported as failure code "20001".
            code = "20001";
        }
        resultCallback.onResult(config, price, 1, code);

    }
}
