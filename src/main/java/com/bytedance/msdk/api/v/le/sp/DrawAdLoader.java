/*
 * A draw ad load trigger paired with a hook that takes an le_2 error.
 */
package com.bytedance.msdk.api.v.le.sp;

import com.bytedance.msdk.api.le_2;

public interface DrawAdLoader {
    void loadDrawAd();

    void onLoadError(le_2 error);
}
