/*
 * Handles NativeExpressAD callbacks for a GDT express slot started by GdtNativeLoadCallback. A
 * load fills the config with a price, the first ad's bound data, title and description, and the
 * whole list of express views, then reports to AdResultCallback. When no ad is returned, the SDK
 * error code is reported. Exposure may reprice the config, forwards the display, sends an
 * impression report and saves the shown ad's material. A click is reported once per loader and
 * always forwarded, and a close passes the view on.
 */
package com.my.adpoymer.adapter.bidding;

import android.content.Context;

import com.my.adpoymer.interfaces.AdResultCallback;
import com.my.adpoymer.model.ConfigResponseModel;
import com.my.adpoymer.provider.ClickReporter;
import com.my.adpoymer.util.DensityUtil;
import com.my.adpoymer.util.LogUtil;
import com.my.adpoymer.view.AdEventReporter;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.Iterator;
import java.util.List;

class GdtExpressAdListener implements NativeExpressAD.NativeExpressADListener {
    final GdtNativeLoadCallback loadCallback;

    GdtExpressAdListener(GdtNativeLoadCallback callback) {
        this.loadCallback = callback;
    }

    @Override
    public void onNoAD(AdError adError) {
        this.loadCallback.config.setLoaded(false);
        this.loadCallback.config.onFailMessage(adError.getErrorCode(), adError.getErrorMsg());
        LogUtil.log("[ gdt code: " + adError.getErrorCode() + ", adErrorMsg: " + adError.getErrorMsg() + " ]");
        AdResultCallback resultCallback = this.loadCallback.resultCallback;
        ConfigResponseModel.Config config = this.loadCallback.config;
        // The SDK error code is also used as the result code.
        resultCallback.onResult(config, config.getPrice(), 1, "" + adError.getErrorCode());
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        AdResultCallback resultCallback;
        ConfigResponseModel.Config config;
        int price;
        String code;
        if (list != null && !list.isEmpty()) {
            this.loadCallback.config.setLoaded(true);
            // Only the first view's eCPM sets the load price, and only when it is positive and cb
            // is 1. In that case bidding is also set to true.
            if (((NativeExpressADView)list.get(0)).getECPM() > 0 && this.loadCallback.config.getCb() == 1) {
                this.loadCallback.config.setPrice(((NativeExpressADView)list.get(0)).getECPM());
                this.loadCallback.config.setCurrentPirce(((NativeExpressADView)list.get(0)).getECPM());
                this.loadCallback.config.setBidding(true);
            }

            // Each non-null view is tagged "gdt". Null entries stay in the list unchanged.
            Iterator<NativeExpressADView> iterator = list.iterator();

            while(iterator.hasNext()) {
                NativeExpressADView nativeExpressADView = (NativeExpressADView)iterator.next();
                if (nativeExpressADView != null) {
                    nativeExpressADView.setTag("gdt");
                }
            }

            this.loadCallback.config.setAdstyle(1);
            // The bound data, title and description come from the first view only, while every
            // view is stored in the express list.
            this.loadCallback.config.setObject(((NativeExpressADView)list.get(0)).getBoundData());
            this.loadCallback.config.setAdtitle(((NativeExpressADView)list.get(0)).getBoundData().getTitle());
            this.loadCallback.config.setAddesc(((NativeExpressADView)list.get(0)).getBoundData().getDesc());
            this.loadCallback.config.setGdtExpressAds(list);
            this.loadCallback.keepListener.onAdReceived();
            LogUtil.log("[ gdt onADLoaded: sucesscu ]");
            resultCallback = this.loadCallback.resultCallback;
            config = this.loadCallback.config;
            price = config.getPrice();
            code = "0";
        } else {
            // A null or empty list is reported as a failure with code "20001", and the loaded flag
            // is left as it was.
            resultCallback = this.loadCallback.resultCallback;
            config = this.loadCallback.config;
            price = config.getPrice();
            code = "20001";
        }
        // A single result call serves both branches, always with the config price as it stands at
        // that point.
        resultCallback.onResult(config, price, 1, code);
    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {
        // On exposure with cb 1, the shown view's eCPM replaces the price, and a non-positive eCPM
        // falls back to the standby price. For example, eCPM 0 with standby 50 sets the price to
        // 50, and eCPM 90 sets it to 90.
        if (nativeExpressADView != null && this.loadCallback.config.getCb() == 1) {
            int ecpm = nativeExpressADView.getECPM();
            if (ecpm <= 0) {
                ecpm = this.loadCallback.config.getStandbyPirce();
            }

            this.loadCallback.config.setPrice(ecpm);
            this.loadCallback.config.setCurrentPirce(ecpm);
            this.loadCallback.config.setBidding(true);
        }

        this.loadCallback.keepListener.onAdDisplay("");
        // Sends impression report type 2, then saves the shown view's bound data, title and
        // description under the space id with source "gdt".
        AdEventReporter.report(this.loadCallback.loader.context, this.loadCallback.config, 2, "0");
        DensityUtil.saveAdMaterial(this.loadCallback.loader.context, this.loadCallback.config.getSpaceId(), "gdt", nativeExpressADView.getBoundData(), nativeExpressADView.getBoundData().getTitle(), nativeExpressADView.getBoundData().getDesc(), "", 1);
    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {
        // The loader-wide adClicked flag limits click reporting to the first click among that
        // loader's listeners. Every click is still forwarded below.
        if (!this.loadCallback.loader.adClicked) {
            this.loadCallback.loader.adClicked = true;
            int tc = this.loadCallback.config.getTc();
            ConfigResponseModel.Config config = this.loadCallback.config;
            // Reports event type 3 with "300" when ClickReporter confirms the click, or "0"
            // otherwise.
            ClickReporter.handleClick(tc, (clicked) -> {
                Context context;
                String type;
                if (!clicked) {
                    context = this.loadCallback.loader.context;
                    type = "0";
                } else {
                    context = this.loadCallback.loader.context;
                    type = "300";
                }

                AdEventReporter.report(context, config, 3, type);
            });
        }

        this.loadCallback.keepListener.onAdClick();
    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
        // The closed express view itself is passed to the keep listener.
        this.loadCallback.keepListener.onAdClose(nativeExpressADView);
    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
    }
}
