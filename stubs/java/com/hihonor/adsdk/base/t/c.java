// Stand-in for the Honor Ads SDK's ad kind check (com.hihonor.adsdk.base.t.c, closed SDK).
package com.hihonor.adsdk.base.t;

import com.hihonor.adsdk.base.api.BaseAd;

public class c {
    /** Whether the ad promotes an app open for reservation only (not yet released). */
    public static boolean hnadsc(BaseAd baseAd) {
        return baseAd != null && baseAd.getPkgType() == 2;
    }
}
