/*
 * Callbacks for a native load: one takes the loaded NativeAdData list, the other an le_2 error.
 */
package com.bytedance.msdk.api.v.le.cw;

import com.bytedance.msdk.api.le_2;

import java.util.List;

public interface AdLoadListener {
    void onAdsLoaded(List<NativeAdData> ads);

    void onAdError(le_2 error);
}
