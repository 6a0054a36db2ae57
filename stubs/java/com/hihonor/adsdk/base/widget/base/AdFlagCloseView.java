// Stand-in for the Honor Ads SDK's "ad" tag view (com.hihonor.adsdk.base.widget.base.AdFlagCloseView, closed SDK).
package com.hihonor.adsdk.base.widget.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdFlagCloseView extends TextView {
    private final GradientDrawable background = new GradientDrawable();

    public AdFlagCloseView(Context context) {
        this(context, null);
    }

    public AdFlagCloseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("广告");
        setTextSize(10);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        background.setColor(0x33000000);
        setBackground(background);
    }

    public void setRectCornerRadius(float radius) {
        background.setCornerRadius(radius);
    }

    public void setBgColor(int color) {
        background.setColor(color);
    }

    public void setViewPadding(int left, int top, int right, int bottom) {
        setPadding(left, top, right, bottom);
    }
}
