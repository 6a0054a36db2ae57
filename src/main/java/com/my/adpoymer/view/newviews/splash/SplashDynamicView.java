package com.my.adpoymer.view.newviews.splash;

import android.content.Context;
import android.view.ViewGroup;

import com.my.adpoymer.interfaces.SpreadListener;
import com.my.adpoymer.model.ConfigResponseModel;

/** Dynamic splash template (draw types 1 and 16): the full-screen splash layout. */
public class SplashDynamicView extends SplashFullView {
    public SplashDynamicView(Context context, ConfigResponseModel.Config config, ViewGroup container, String suffix, Object creative, boolean reportExposure, boolean shakeEnabled, SpreadListener listener) {
        super(context, config, container, suffix, creative, reportExposure, shakeEnabled, listener);
    }
}
