/*
 * Turns RecyclerMixAdLoader callbacks into bidding results for one slot. When ads are ready, it
 * takes a price from the first ad and wraps each ad in an AttachNotifyLayout that binds only once
 * attached. It then stores those layouts on the config and reports success. Errors mark the config
 * as not loaded and report failure. Exposure forwards the display and sends an impression report.
 * onAdLoaded only hands off to the empty onAdListLoaded.
 */
package com.my.adpoymer.adapter.bidding;

import android.view.View;
import android.widget.FrameLayout;

import cn.brasavik.sdk.core.ad.recycler.RecyclerAdData;
import cn.brasavik.sdk.core.ad.recycler.RecyclerMixAdListener;
import cn.brasavik.sdk.core.loader.AdPlatformError;
import cn.brasavik.sdk.core.utils.ResultBean;

import com.my.adpoymer.interfaces.AdResultCallback;
import com.my.adpoymer.model.ConfigResponseModel;
import com.my.adpoymer.util.DensityUtil;
import com.my.adpoymer.util.LogUtil;
import com.my.adpoymer.view.AdEventReporter;
import com.my.adpoymer.view.telrono.AttachNotifyLayout;

import java.util.ArrayList;
import java.util.List;

class BrasavikMixAdListener implements RecyclerMixAdListener {
    final BrasavikLoadCallback brasavikLoadCallback;

    BrasavikMixAdListener(BrasavikLoadCallback brasavikLoadCallback) {
        this.brasavikLoadCallback = brasavikLoadCallback;
    }

    public void onAdPlatformError(AdPlatformError adError) {
    }

    public void onAdError() {
        this.brasavikLoadCallback.config.setLoaded(false);
        AdResultCallback resultCallback = this.brasavikLoadCallback.resultCallback;
        ConfigResponseModel.Config config = this.brasavikLoadCallback.config;
        // No fail message is recorded here, only the fixed result code "8518".
        resultCallback.onResult(config, config.getPrice(), 1, "8518");
    }

    public void onAdRenderFail(String s, int i) {
        this.brasavikLoadCallback.config.setLoaded(false);
        this.brasavikLoadCallback.config.onFailMessage(i, s);
        AdResultCallback resultCallback = this.brasavikLoadCallback.resultCallback;
        ConfigResponseModel.Config config = this.brasavikLoadCallback.config;
        // The SDK's numeric code is recorded with its message and reused as the result code
        // string.
        resultCallback.onResult(config, config.getPrice(), 1, "" + i);
    }

    public void onAdLoaded(List o) {
        this.onAdListLoaded((List)o);
    }

    public void onAdListLoaded(List list) {
    }

    public void onAdReady(List o) {
        this.onAdReadyList((List)o);
    }

    public void onAdReadyList(List list) {
        if (list != null && !list.isEmpty()) {
            LogUtil.log("NativeReuqest PlatformId 请求 美数 success");
            this.brasavikLoadCallback.config.setLoaded(true);
            // The price comes only from the first ad. Its ecpm string is parsed, and if that gives
            // 0 the integer price field is used instead. For example, ecpm "120" gives 120, and a
            // parse result of 0 with price 80 gives 80.
            int ecpm = 0;
            RecyclerAdData object = (RecyclerAdData)list.get(0);
            if (object != null) {
                ResultBean resultBean = object.getData();
                ecpm = DensityUtil.parseInt(resultBean.getEcpm());
                if (ecpm == 0) {
                    ecpm = resultBean.getPrice();
                }
            }

            // The derived value replaces the configured price and marks the config as bidding only
            // when it is positive and cb is 1.
            if (ecpm > 0 && this.brasavikLoadCallback.config.getCb() == 1) {
                this.brasavikLoadCallback.config.setPrice(ecpm);
                this.brasavikLoadCallback.config.setCurrentPirce(ecpm);
                this.brasavikLoadCallback.config.setBidding(true);
            }

            List<View> viewList = new ArrayList<>();
            int size = list.size();

            // Builds one layout per ad, in the SDK list's order. Each layout is both an entry of
            // the config view list and the only view its ad is bound to.
            for(int i = 0; i < size; ++i) {
                RecyclerAdData recycler = (RecyclerAdData)list.get(i);
                AttachNotifyLayout layout = new AttachNotifyLayout(this.brasavikLoadCallback.context);
                // -1 and -2 are MATCH_PARENT for the width and WRAP_CONTENT for the height.
                layout.setLayoutParams(new FrameLayout.LayoutParams(-1, -2));
                viewList.add(layout);
                List views = new ArrayList<>();
                views.add(layout);
                // the ad is bound once the layout is attached to a window
                layout.setViewListener(new BrasavikViewAttachListener(this, recycler, layout, views));
            }

            // The layouts are handed out unbound. Binding happens in BrasavikViewAttachListener
            // when the host attaches a layout, so a layout that is never attached never binds its
            // ad.
            this.brasavikLoadCallback.config.setViewListAds(viewList);
            this.brasavikLoadCallback.keepListener.onAdReceived();
            AdResultCallback resultCallback = this.brasavikLoadCallback.resultCallback;
            ConfigResponseModel.Config config = this.brasavikLoadCallback.config;
            resultCallback.onResult(config, config.getPrice(), 1, "0");
        }

    }

    public void onAdExposure() {
        this.brasavikLoadCallback.keepListener.onAdDisplay("");
        // The current price is reset to the price set at load time before impression report type 2
        // is sent.
        this.brasavikLoadCallback.config.setCurrentPirce(this.brasavikLoadCallback.config.getPrice());
        AdEventReporter.report(this.brasavikLoadCallback.loader.context, this.brasavikLoadCallback.config, 2, "0");
    }

    public void onAdClosed() {
    }
}
