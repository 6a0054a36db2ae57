package com.my.adpoymer.view.newviews.splash.jd;

import android.content.Context;
import android.view.ViewGroup;

import com.jd.ad.sdk.nativead.JADNative;
import com.my.adpoymer.interfaces.SpreadListener;
import com.my.adpoymer.model.ConfigResponseModel;

/** JD splash template (open): the JD single-image splash layout. */
public class JdOpenSplashView extends JdSplashAdView {
    public JdOpenSplashView(Context context, ConfigResponseModel.Config config, ViewGroup container, String suffix, JADNative creative, boolean reportExposure, boolean jb, SpreadListener listener) {
        super(context, config, container, suffix, creative, reportExposure, jb, listener);
    }
}
