/*
 * Callbacks for a native load: one takes a list of NativeAdInfo, the other an le_2 error.
 */
package com.bytedance.msdk.api.v.le.uq;

import com.bytedance.msdk.api.le_2;

import java.util.List;

public interface AdLoadCallback {
    void onAdsLoaded(List<NativeAdInfo> ads);

    void onAdError(le_2 error);
}
