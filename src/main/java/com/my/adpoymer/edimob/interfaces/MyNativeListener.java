package com.my.adpoymer.edimob.interfaces;

import android.view.View;

import com.my.adpoymer.edimob.model.MobNativeADInfo;
import com.my.adpoymer.edimob.view.MobAdView;

import java.util.List;

/** Own-DSP native callbacks. */
public interface MyNativeListener {
    void onAdReceived(List<MobNativeADInfo> ads);

    void OnAdViewReceived(List<MobAdView> views);

    void onAdDisplay();

    void onAdClick();

    void onADClosed(View view);

    void onAdFailed(String msg);
}
