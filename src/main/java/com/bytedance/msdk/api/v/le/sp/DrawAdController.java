/*
 * Controls a draw ad: destroy, refresh, pause and resume it, and return its Activity.
 */
package com.bytedance.msdk.api.v.le.sp;

import android.app.Activity;

import com.bytedance.msdk.le.br.nl;

public interface DrawAdController extends nl {
    void destroyAd();

    void refreshAd();

    void pauseAd();

    void resumeAd();

    Activity getActivity();
}
