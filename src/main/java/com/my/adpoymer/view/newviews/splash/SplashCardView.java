package com.my.adpoymer.view.newviews.splash;

import android.content.Context;
import android.view.ViewGroup;

import com.my.adpoymer.interfaces.SpreadListener;
import com.my.adpoymer.model.ConfigResponseModel;

/** Card splash template: the single-image splash for a creative whose image is not landscape. */
public class SplashCardView extends SplashImageView {
    public SplashCardView(Context context, ConfigResponseModel.Config config, ViewGroup container, String suffix, Object creative, SpreadListener listener) {
        super(context, config, container, suffix, creative, true, false, listener);
    }
}
