/*
 * Load control for rewarded video: start, cancel, and a hook that takes an le_2 error.
 */
package com.bytedance.msdk.api.v.le.go;

import com.bytedance.msdk.api.le_2;

public interface RewardVideoLoader {
    void startLoad();

    void cancelLoad();

    void onLoadError(le_2 error);
}
