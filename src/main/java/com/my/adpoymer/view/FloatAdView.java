package com.my.adpoymer.view;

import android.content.Context;

import com.my.adpoymer.interfaces.FloatWinListener;
import com.my.adpoymer.model.ConfigResponseModel;
import com.my.adpoymer.model.OpEntry;
import com.my.adpoymer.view.tanx.SuspensionAdView;

import java.util.List;

/** Floating window ad of a native ad (the first of a list): the suspension ad view. */
public class FloatAdView extends SuspensionAdView {
    final FloatWinListener listener;

    public FloatAdView(Context context, ConfigResponseModel.Config config, OpEntry opEntry, String suffix, Object ads, FloatWinListener listener) {
        super(context, config, opEntry, suffix, ads instanceof List && !((List) ads).isEmpty() ? ((List) ads).get(0) : ads);
        this.listener = listener;
    }
}
