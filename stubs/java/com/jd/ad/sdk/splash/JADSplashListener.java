// Stand-in for the JD ad SDK's com.jd.ad.sdk.splash.JADSplashListener (JD splash ad callbacks).
package com.jd.ad.sdk.splash;

import android.view.View;

public interface JADSplashListener {
    void onLoadSuccess();

    void onLoadFailure(int code, String error);

    void onRenderSuccess(View view);

    void onRenderFailure(int code, String error);

    void onClick();

    void onExposure();

    void onClose();
}
