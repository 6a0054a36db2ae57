package com.my.adpoymer.adapter.csj.views.intersitial;

import android.content.Context;

import com.my.adpoymer.interfaces.InsertListener;
import com.my.adpoymer.model.ConfigResponseModel;
import com.my.adpoymer.view.newviews.NativeFullAdD;

/** Interstitial template (red circle) of a custom loader's native ad: the NativeFullAdD layout. */
public class TTRedInsertAdView extends NativeFullAdD {
    final int drawType;

    public TTRedInsertAdView(Context context, ConfigResponseModel.Config config, String suffix, int drawType, Object creative, InsertListener listener) {
        super(context, config, suffix, creative, true, listener);
        this.drawType = drawType;
    }
}
