package com.my.adpoymer.util;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.kwad.sdk.api.KsNativeAd;

/** The twist hint of a Kuaishou native ad: a line telling the user to twist the phone. */
public class ActivityInterceptor {
    public static View createRotateView(Context context, KsNativeAd ad) {
        TextView hint = new TextView(context);
        hint.setText("扭动手机 了解" + (ad.getActionDescription() == null ? "" : ad.getActionDescription()));
        hint.setTextColor(Color.WHITE);
        hint.setGravity(Gravity.CENTER);
        hint.setBackgroundColor(Color.argb(128, 0, 0, 0));
        int p = DensityUtil.dpToPx(context, 8);
        hint.setPadding(p, p, p, p);
        return hint;
    }
}
