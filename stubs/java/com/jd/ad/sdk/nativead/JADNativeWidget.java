// Stand-in for the JD ad SDK's com.jd.ad.sdk.nativead.JADNativeWidget (the ad logo and shake/swipe hint views): plain placeholders.
package com.jd.ad.sdk.nativead;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class JADNativeWidget {
    public static Bitmap getLogo(Context context) {
        Bitmap logo = Bitmap.createBitmap(48, 24, Bitmap.Config.ARGB_8888);
        logo.eraseColor(Color.GRAY);
        return logo;
    }

    public static View getShakeAnimationView(Context context) {
        return hint(context, "Shake");
    }

    public static View getShakeAnimationView(Context context, String text) {
        return hint(context, text);
    }

    public static View getSwipeAnimationView(Context context) {
        return hint(context, "Swipe up");
    }

    private static View hint(Context context, String text) {
        TextView hint = new TextView(context);
        hint.setText(text);
        hint.setTextColor(Color.WHITE);
        hint.setBackgroundColor(Color.DKGRAY);
        hint.setGravity(Gravity.CENTER);
        return hint;
    }
}
