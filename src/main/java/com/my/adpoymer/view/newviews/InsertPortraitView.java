package com.my.adpoymer.view.newviews;

import android.content.Context;

import com.my.adpoymer.interfaces.InsertListener;
import com.my.adpoymer.model.ConfigResponseModel;
import com.my.adpoymer.view.AdDialogView;
import com.qq.e.ads.nativ.NativeUnifiedADData;

/** Interstitial template for a GDT native ad (portrait image): the recommend dialog layout. */
public class InsertPortraitView extends AdDialogView {
    public InsertPortraitView(Context context, ConfigResponseModel.Config config, String suffix, NativeUnifiedADData creative, boolean reportExposure, InsertListener listener) {
        super(context, config, suffix, creative, reportExposure, listener);
    }
}
