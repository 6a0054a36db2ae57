package com.my.adpoymer.adapter.csj.views.intersitial;

import android.content.Context;

import com.my.adpoymer.interfaces.InsertListener;
import com.my.adpoymer.model.ConfigResponseModel;
import com.my.adpoymer.view.newviews.NativeFullAdB;

/** Interstitial template (blue button) of a custom loader's native ad: the NativeFullAdB layout. */
public class TTBlueInsertAdView extends NativeFullAdB {
    final int drawType;

    public TTBlueInsertAdView(Context context, ConfigResponseModel.Config config, String suffix, int drawType, Object creative, InsertListener listener) {
        super(context, config, suffix, creative, true, listener);
        this.drawType = drawType;
    }
}
