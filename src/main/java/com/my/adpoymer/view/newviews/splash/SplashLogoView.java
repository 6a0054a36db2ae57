package com.my.adpoymer.view.newviews.splash;

import android.content.Context;
import android.view.ViewGroup;

import com.my.adpoymer.interfaces.SpreadListener;
import com.my.adpoymer.model.ConfigResponseModel;

/** Logo splash template of the bidding winner: the single-image splash layout. */
public class SplashLogoView extends SplashImageView {
    public SplashLogoView(Context context, ConfigResponseModel.Config config, ViewGroup container, String suffix, Object creative, boolean reportExposure, boolean shakeEnabled, SpreadListener listener) {
        super(context, config, container, suffix, creative, reportExposure, shakeEnabled, listener);
    }
}
