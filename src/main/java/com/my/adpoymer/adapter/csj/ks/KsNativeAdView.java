package com.my.adpoymer.adapter.csj.ks;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;
import com.kwad.sdk.api.KsNativeAd;
import com.my.adpoymer.interfaces.NativeListener;
import com.my.adpoymer.model.ConfigResponseModel;
import com.my.adpoymer.model.TTPrice;
import com.my.adpoymer.model.TTPriceEntry;
import com.my.adpoymer.view.AdNativeView;

import java.util.List;

/**
 * A Kuaishou native ad drawn by the ad part's own native template (AdNativeView, the entry's
 * template draw type) and handed to the CSJ mediation as an express ad.
 */
public class KsNativeAdView extends MediationCustomNativeAd {
    private final AdNativeView view;

    public KsNativeAdView(Context context, KsNativeAd nativeAd, ConfigResponseModel.Config config, int drawtype, int pd, TTPriceEntry priceEntry) {
        setExpressAd(true);
        config.setTemplateDrawType(drawtype);
        if (pd == 1) {
            setBiddingPrice(nativeAd.getECPM());
            if (priceEntry != null) {
                priceEntry.getTtPriceLis().add(new TTPrice(nativeAd.getECPM(), "kuaishou"));
            }
        }
        view = new AdNativeView(context, config, "kuaishouzxr", nativeAd, new NativeListener() {
            @Override
            public void onAdReceived(List ads) {
            }

            @Override
            public void OnAdViewReceived(List views) {
            }

            @Override
            public void onAdDisplay() {
                callAdShow();
            }

            @Override
            public void onAdClick() {
                callAdClick();
            }

            @Override
            public void onADClosed(View v) {
                callDislikeShow();
            }

            @Override
            public void onAdFailed(String msg) {
                callRenderFail(view, 30005, msg);
            }
        });
    }

    @Override
    public View getExpressView() {
        return view;
    }

    @Override
    public void render() {
        view.renderAd();
        callRenderSuccess(view.getWidth(), view.getHeight());
    }
}
