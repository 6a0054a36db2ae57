package com.my.adpoymer.view.newviews.splash;

import android.content.Context;
import android.view.ViewGroup;

import com.my.adpoymer.interfaces.SpreadListener;
import com.my.adpoymer.model.ConfigResponseModel;

/** Splash template for a network's express (ready-drawn) ad view: the template splash. */
public class SplashTemplateView extends SplashAdView {
    public SplashTemplateView(Context context, ConfigResponseModel.Config config, ViewGroup container, String suffix,
                              Object creative, boolean reportExposure, SpreadListener listener) {
        super(context, config, container, suffix, creative, reportExposure, listener);
    }

    /** Draws the express view into container. */
    public void render(ViewGroup container) {
        showAd(container);
    }
}
