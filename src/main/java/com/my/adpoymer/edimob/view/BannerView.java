package com.my.adpoymer.edimob.view;

import android.content.Context;

import com.my.adpoymer.edimob.interfaces.MyBannerListener;
import com.my.adpoymer.edimob.model.MobNativeInfo;
import com.my.adpoymer.edimob.model.edimob.BidObject;
import com.my.adpoymer.edimob.model.edimob.OptimizeObject;

/** Own-DSP banner of draw types 1 to 6: the banner layout. */
public class BannerView extends MobBannerChangeView {
    public BannerView(Context context, MobNativeInfo nativeInfo, int drawType, BidObject bidObject,
                      OptimizeObject optimizeObject, MyBannerListener listener) {
        super(context, nativeInfo, drawType, bidObject, optimizeObject, listener);
    }
}
