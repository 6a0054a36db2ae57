/*
 * Splash load control: start, cancel, and a hook that takes an le_2 error.
 */
package com.bytedance.msdk.api.v.le.nl;

import com.bytedance.msdk.api.le_2;

public interface SplashAdLoader2 {
    void startSplashLoad();

    void cancelLoad();

    void onLoadError(le_2 error);
}
