// Stand-in part of the brasavik ad SDK: the plain placeholder creative its ads show (closed SDK).
package cn.brasavik.sdk.core.ad;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public final class PlaceholderViews {
    private PlaceholderViews() {
    }

    /** A grey panel with the word "广告" (ad); the whole panel is the click area. */
    public static TextView create(Context context) {
        TextView view = new TextView(context);
        view.setText("广告");
        view.setTextColor(Color.DKGRAY);
        view.setTextSize(18);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.LTGRAY);
        view.setMinHeight(200);
        return view;
    }
}
