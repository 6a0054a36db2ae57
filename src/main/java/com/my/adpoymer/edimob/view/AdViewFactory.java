package com.my.adpoymer.edimob.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.my.adpoymer.view.AdEventReporter;

/** The skip label of an own-DSP or template splash (see {@link AdEventReporter#createSkipView}). */
public class AdViewFactory {
    public static TextView createSkipView(Context context, ViewGroup container, int jb) {
        return AdEventReporter.createSkipView(context, container, jb);
    }

    public static TextView create(Context context, ViewGroup container, int jb) {
        return createSkipView(context, container, jb);
    }
}
