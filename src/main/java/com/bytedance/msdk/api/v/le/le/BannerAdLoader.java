/*
 * A banner load trigger paired with a hook that takes an le_2 error.
 */
package com.bytedance.msdk.api.v.le.le;

import com.bytedance.msdk.api.le_2;

public interface BannerAdLoader {
    void loadAd();

    void onLoadError(le_2 error);
}
