/*
 * Turns the SDK's exposure and click events for one bound native ad into statistics and app
 * callbacks, reaching the adapter through the attach listener and its load listener. The adapter's
 * exposed and clicked flags are shared with that adapter's other listeners. As a result, only the
 * first exposure and the first click are reported, while onAdClick still reaches the app on every
 * click.
 */
package com.my.adpoymer.adapter;

import com.my.adpoymer.model.ClientParam.StatisticsType;
import com.my.adpoymer.provider.ClickReporter;
import com.telrono.advlib.core.IMultiAdObject;

class NativeExposureListener implements IMultiAdObject.ADEventListener {
    final NativeViewAttachListener attachListener;
    NativeExposureListener(NativeViewAttachListener attachListener){
        this.attachListener = attachListener;
    }

    @Override
    public void onADExposed() {
        //广告展示回调
        if (!attachListener.loadListener.adapter.exposed) {
            attachListener.loadListener.adapter.exposed = true;
            // Re-prices from the bound ad's ECPM at exposure time, ahead of the display callback
            // and the im report.
            attachListener.loadListener.adapter.applyPrice(attachListener.object.getECPM());
            attachListener.loadListener.adapter.nativeCallback.onAdDisplay();
            attachListener.loadListener.adapter.reportStatistics(StatisticsType.im, attachListener.loadListener.adapter.adConfig, "0", attachListener.layout);
        }
    }

    @Override
    public void onAdClick() {
        //广告点击回调
        if (!attachListener.loadListener.adapter.clicked) {
            attachListener.loadListener.adapter.clicked = true;
            // reportClick hands back a boolean: false sends the click report with "0", true with
            // "300". The report is sent from that callback, not inline.
            ClickReporter.reportClick(attachListener.loadListener.adapter.adConfig.getTc(), clcik -> {
                if (!clcik) {
                    attachListener.loadListener.adapter.reportStatistics(StatisticsType.ck, attachListener.loadListener.adapter.adConfig, "0", attachListener.layout);
                } else {
                    attachListener.loadListener.adapter.reportStatistics(StatisticsType.ck, attachListener.loadListener.adapter.adConfig, "300", attachListener.layout);
                }
            });
        }
        // This call is outside the guard, so the app hears every click even though only the first
        // one is reported.
        attachListener.loadListener.adapter.nativeCallback.onAdClick();
    }

    @Override
    public void onAdFailed(String errMsg) {
        //广告展示/点击失败的回调
    }
}
