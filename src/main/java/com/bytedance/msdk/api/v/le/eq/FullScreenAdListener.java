/*
 * Callbacks for a full-screen ad: load failure with an le_2, readiness, show, click, close and
 * video completion.
 */
package com.bytedance.msdk.api.v.le.eq;

import com.bytedance.msdk.api.le_2;

public interface FullScreenAdListener extends com.bytedance.msdk.le.br.nl {
    void onAdFailed(le_2 error);

    void onAdReady();

    void onAdShowed();

    void onAdClicked();

    void onAdClosed();

    void onVideoComplete();
}
