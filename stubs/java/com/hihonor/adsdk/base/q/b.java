// Stand-in for the Honor Ads SDK's click reporter (com.hihonor.adsdk.base.q.b, closed SDK). There is no ad server
// to report to; the click is logged.
package com.hihonor.adsdk.base.q;

import com.hihonor.adsdk.base.api.BaseAd;
import com.hihonor.adsdk.common.log.HiAdsLog;

public class b {
    /** type: 1 privacy, 2 permissions, 3 source (home page), 4 app introduction. */
    public static void hnadsa(int type, BaseAd baseAd) {
        HiAdsLog.info("HnAdsClick", "click type %s brand %s", type, baseAd == null ? null : baseAd.getBrand());
    }
}
