package com.my.adpoymer.weiget;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;

/** A drawable resource's bitmap tinted with one colour. */
public class TintedBitmapDrawable extends BitmapDrawable {
    public TintedBitmapDrawable(Resources res, int resId, int tint) {
        super(res, BitmapFactory.decodeResource(res, resId));
        setColorFilter(new PorterDuffColorFilter(tint, PorterDuff.Mode.SRC_IN));
    }
}
