package com.my.adpoymer.adapter.csj.views.intersitial;

import android.content.Context;

import com.my.adpoymer.interfaces.InsertListener;
import com.my.adpoymer.model.ConfigResponseModel;
import com.my.adpoymer.view.newviews.NativeFullAdA;

/** Interstitial template (blue circle) of a custom loader's native ad: the NativeFullAdA layout. */
public class TTBlueCircleInsertAdView extends NativeFullAdA {
    final int drawType;

    public TTBlueCircleInsertAdView(Context context, ConfigResponseModel.Config config, String suffix, int drawType, Object creative, InsertListener listener) {
        super(context, config, suffix, creative, true, listener);
        this.drawType = drawType;
    }
}
