/*
 * Splash ad callbacks covering load, countdown, show, click, skip, timeout, dismiss, close, reward
 * verification and le_2 errors.
 */
package com.bytedance.msdk.api.v.le.nl;

import com.bytedance.msdk.api.le_2;
import com.bytedance.msdk.le.br.nl;

public interface SplashAdListener2 extends nl {
    void onAdLoaded();

    void onAdCountdown();

    void onAdShow();

    void onAdClick();

    void onAdSkip();

    void onAdTimeout();

    void onAdDismiss();

    void onRewardVerify(com.bytedance.msdk.api.cw.le reward);

    void onAdError(le_2 error);

    void onAdClose();
}
