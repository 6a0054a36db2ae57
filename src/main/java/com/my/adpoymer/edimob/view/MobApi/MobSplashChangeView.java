package com.my.adpoymer.edimob.view.MobApi;

import android.content.Context;
import android.view.ViewGroup;

import com.my.adpoymer.edimob.interfaces.MySplashListener;
import com.my.adpoymer.edimob.model.MobNativeInfo;
import com.my.adpoymer.edimob.model.edimob.BidObject;
import com.my.adpoymer.edimob.model.edimob.OptimizeObject;

/** Own-DSP splash of draw types 21 to 33: the one-image splash with shake and twist. */
public class MobSplashChangeView extends MobSplashAdView {
    final int drawType;

    public MobSplashChangeView(int drawType, Context context, ViewGroup adContainer, MobNativeInfo nativeInfo, BidObject bidObject,
                               OptimizeObject optimizeObject, MySplashListener listener) {
        super(context, adContainer, nativeInfo, bidObject, optimizeObject, listener);
        this.drawType = drawType;
    }
}
