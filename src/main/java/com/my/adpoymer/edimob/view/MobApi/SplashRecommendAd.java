package com.my.adpoymer.edimob.view.MobApi;

import android.content.Context;
import android.view.ViewGroup;

import com.my.adpoymer.edimob.interfaces.MySplashListener;
import com.my.adpoymer.edimob.model.MobNativeInfo;
import com.my.adpoymer.edimob.model.edimob.BidObject;
import com.my.adpoymer.edimob.model.edimob.OptimizeObject;

/** Own-DSP "recommend" splash (other draw types): the image-and-text splash. */
public class SplashRecommendAd extends MobSplashView {
    public SplashRecommendAd(Context context, ViewGroup adContainer, MobNativeInfo nativeInfo, BidObject bidObject,
                             OptimizeObject optimizeObject, MySplashListener listener) {
        super(context, adContainer, nativeInfo, bidObject, optimizeObject, listener);
    }
}
