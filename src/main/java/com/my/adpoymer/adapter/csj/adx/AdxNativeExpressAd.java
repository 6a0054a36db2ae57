package com.my.adpoymer.adapter.csj.adx;

import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd;
import com.my.adpoymer.edimob.view.MobAdView;

/** An own-DSP native view handed to the CSJ mediation as an express ad. */
public class AdxNativeExpressAd extends MediationCustomNativeAd {
    private final MobAdView adView;

    public AdxNativeExpressAd(MobAdView adView) {
        this.adView = adView;
        setExpressAd(true);
        setTitle(adView.getmTitle());
        setDescription(adView.getmDes());
        setImageUrl(adView.getmImageUrl());
    }

    @Override
    public View getExpressView() {
        return adView;
    }

    @Override
    public void render() {
        adView.render();
        callRenderSuccess(adView.getWidth(), adView.getHeight());
    }
}
