/*
 * Adds a size-change callback and a per-view event callback to the br listener contract.
 */
package com.bytedance.msdk.api.v.le.cw;

import android.view.View;

public interface ViewAdListener extends br {
    void onSizeChanged(float width, float height);

    void onViewEvent(View view, String event, int code);
}
