package com.my.adpoymer.util.refutil;

import android.content.Context;

import com.my.adpoymer.util.ActivityUtil;
import com.my.adpoymer.util.SpUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Gates of the ad part: the per-second request cap of a network slot (rqps), the click
 * frequency of a space, sensor features. Several call names stand for the same gate.
 */
public class RefUtil {
    private static final Map<String, long[]> windows = new HashMap<>();

    /** At most rqps requests per second for id and type; rqps 0 or less means no cap. */
    public static synchronized boolean canRequest(Context context, String id, String tag, int rqps) {
        if (rqps <= 0) {
            return true;
        }
        String key = id + tag;
        long now = System.currentTimeMillis();
        long[] w = windows.get(key);
        if (w == null || now - w[0] >= 1000) {
            windows.put(key, new long[]{now, 1});
            return true;
        }
        if (w[1] < rqps) {
            w[1]++;
            return true;
        }
        return false;
    }

    public static boolean getAdTag(Context context, String id, String tag, int rqps) {
        return canRequest(context, id, tag, rqps);
    }

    public static boolean isRequestAllowed(Context context, String id, String tag, int rqps) {
        return canRequest(context, id, tag, rqps);
    }

    /** Whether the space's counted clicks ("fre" + spaceId) are still below fre. */
    public static boolean isWithinFrequency(Context context, int fre, String spaceId) {
        return SpUtil.getInt(context, "fre" + spaceId) < fre;
    }

    public static boolean checkFrequency(Context context, int fre, String spaceId) {
        return isWithinFrequency(context, fre, spaceId);
    }

    public static boolean isAllowed(Context context, int fre, String spaceId) {
        return isWithinFrequency(context, fre, spaceId);
    }

    /** Whether a sensor feature can run: 1 is the motion (shake/twist) feature. */
    public static boolean isEnabled(Context context, int feature) {
        return feature == 1 && ActivityUtil.isSensorAvailable(context);
    }

    public static boolean check(Context context, int feature) {
        return isEnabled(context, feature);
    }

    /**
     * Whether this cached-config run is sampled for the double report: dblsc on and the
     * space's sample rate dblsp (percent) hit. 1 yes, 0 no.
     */
    public static int evaluate(Context context, int dblsc, int dblsp) {
        return dblsc == 1 && Math.random() * 100 < dblsp ? 1 : 0;
    }
}
