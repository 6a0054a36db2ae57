/*
 * Adds a video size-change callback and a per-view event callback to the cw listener contract.
 */
package com.bytedance.msdk.api.v.le.uq;

import android.view.View;

public interface VideoAdListener extends cw {
    void onVideoSizeChanged(float width, float height);

    void onViewEvent(View view, String event, int code);
}
