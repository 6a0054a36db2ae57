// Stand-in for the Honor Ads SDK's display helper (com.hihonor.adsdk.common.e.r, closed SDK).
package com.hihonor.adsdk.common.e;

import android.content.res.Configuration;
import android.content.res.Resources;

public class r {
    /** Whether the system is in dark (night) mode. */
    public static boolean hnadsi() {
        return (Resources.getSystem().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }

    /** dp to px, rounded. */
    public static int hnadsa(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
