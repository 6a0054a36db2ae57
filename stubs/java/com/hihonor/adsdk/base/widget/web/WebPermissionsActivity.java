// Stand-in for the Honor Ads SDK's disclosure web page (com.hihonor.adsdk.base.widget.web.WebPermissionsActivity,
// closed SDK). The stand-in opens the page in the system's browser rather than in an SDK screen.
package com.hihonor.adsdk.base.widget.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.hihonor.adsdk.base.HnAdsContext;
import com.hihonor.adsdk.base.api.BaseAd;

public class WebPermissionsActivity {
    /** type: 1 privacy agreement, 2 permissions, 3 home page (source), 4 app introduction. */
    public static void hnadsb(BaseAd baseAd, int type) {
        Context context = HnAdsContext.get();
        if (context == null || baseAd == null) {
            return;
        }
        String url;
        switch (type) {
            case 1:
                url = baseAd.getPrivacyAgreementUrl();
                break;
            case 2:
                url = baseAd.getPermissionsUrl();
                break;
            case 3:
                url = baseAd.getHomePage();
                break;
            default:
                url = baseAd.getIntroUrl();
                break;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            // no browser on the device
        }
    }
}
