package com.my.adpoymer.view;

import android.content.Context;

import com.my.adpoymer.interfaces.InsertListener;
import com.my.adpoymer.model.ConfigResponseModel;

/** Interstitial template of draw types 11 to 18 for native data of any network: the recommend dialog layout. */
public class NativeInsertChangeView extends AdDialogView {
    public NativeInsertChangeView(int drawType, Context context, ConfigResponseModel.Config config, String suffix, Object creative, boolean reportExposure, InsertListener listener) {
        super(context, config, suffix, creative, reportExposure, listener);
    }
}
