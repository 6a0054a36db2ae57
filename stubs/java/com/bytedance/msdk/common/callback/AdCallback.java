// Stand-in for the closed CSJ mediation SDK (GroMore)'s com.bytedance.msdk.common.callback.AdCallback: a custom network ad's events.
package com.bytedance.msdk.common.callback;

import com.bytedance.msdk.api.AdError;

public interface AdCallback {
    void onAdEvent(int event);

    void onAdShow();

    void onAdClick();

    void onAdDismiss();

    void onAdSkip();

    void onAdFailed(AdError error);
}
