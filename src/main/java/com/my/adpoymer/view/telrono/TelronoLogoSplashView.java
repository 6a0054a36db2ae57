package com.my.adpoymer.view.telrono;

import android.content.Context;
import android.view.ViewGroup;

import com.my.adpoymer.interfaces.SpreadListener;
import com.my.adpoymer.model.ConfigResponseModel;
import com.telrono.advlib.core.IMultiAdObject;

/** Telrono logo splash template of the bidding winner: the telrono splash layout. */
public class TelronoLogoSplashView extends TelronoSplashView {
    public TelronoLogoSplashView(Context context, ConfigResponseModel.Config config, ViewGroup container, String suffix, IMultiAdObject creative, boolean reportExposure, boolean jb, SpreadListener listener) {
        super(context, config, container, suffix, creative, reportExposure, jb, listener);
    }
}
