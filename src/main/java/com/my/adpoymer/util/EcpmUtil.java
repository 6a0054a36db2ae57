package com.my.adpoymer.util;

import com.bytedance.sdk.openadsdk.TTNativeAd;

/** The ecpm of a CSJ native ad in a slot (its mediation's show ecpm). */
public class EcpmUtil {
    public static int getEcpm(TTNativeAd ad, String slotId) {
        return DensityUtil.getAdPrice(ad);
    }
}
