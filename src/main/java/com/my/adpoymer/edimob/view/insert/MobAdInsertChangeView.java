package com.my.adpoymer.edimob.view.insert;

import android.content.Context;

import com.my.adpoymer.edimob.interfaces.MyInsertListener;
import com.my.adpoymer.edimob.model.MobNativeInfo;
import com.my.adpoymer.edimob.model.edimob.BidObject;
import com.my.adpoymer.edimob.model.edimob.OptimizeObject;

/** Own-DSP interstitial of draw types 11 to 18: the blue-circle interstitial. */
public class MobAdInsertChangeView extends InterstitialView {
    final int drawType;

    public MobAdInsertChangeView(int drawType, Context context, MobNativeInfo nativeInfo, BidObject bidObject,
                                 OptimizeObject optimizeObject, MyInsertListener listener) {
        super(context, nativeInfo, bidObject, optimizeObject, listener);
        this.drawType = drawType;
    }
}
