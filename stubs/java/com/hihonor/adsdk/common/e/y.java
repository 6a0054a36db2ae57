// Stand-in for the Honor Ads SDK's toast helper (com.hihonor.adsdk.common.e.y, closed SDK).
package com.hihonor.adsdk.common.e;

import android.content.Context;
import android.widget.Toast;

import com.hihonor.adsdk.base.HnAdsContext;

public class y {
    public static void hnadsb(String text) {
        Context context = HnAdsContext.get();
        if (context != null) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }
}
