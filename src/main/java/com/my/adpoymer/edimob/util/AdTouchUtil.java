package com.my.adpoymer.edimob.util;

import android.content.Context;

import com.my.adpoymer.edimob.model.edimob.BidObject;

/** Touch on an own-DSP ad as a click at (x, y). */
public class AdTouchUtil {
    public static void reportTouch(Context context, BidObject bid, int x, int y) {
        AdClickReporter.reportClick(context, bid, y, x);
    }
}
