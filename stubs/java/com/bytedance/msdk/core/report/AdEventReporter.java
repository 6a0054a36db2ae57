// Stand-in for the closed CSJ mediation SDK (GroMore)'s com.bytedance.msdk.core.report.AdEventReporter: counts ad events per unit.
package com.bytedance.msdk.core.report;

import java.util.HashMap;
import java.util.Map;

public final class AdEventReporter {
    private static final Map<String, Integer> CLICKS = new HashMap<>();

    private AdEventReporter() {
    }

    public static synchronized void reportAdClick(String adUnitId) {
        Integer n = CLICKS.get(adUnitId);
        CLICKS.put(adUnitId, n == null ? 1 : n + 1);
    }
}
