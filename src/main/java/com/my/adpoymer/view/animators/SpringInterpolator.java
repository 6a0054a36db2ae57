package com.my.adpoymer.view.animators;

import android.animation.TimeInterpolator;

/** Spring easing: overshoots and settles (damped sine). */
public class SpringInterpolator implements TimeInterpolator {
    private final float factor = 0.4f;

    @Override
    public float getInterpolation(float input) {
        return (float) (Math.pow(2, -10 * input) * Math.sin((input - factor / 4) * (2 * Math.PI) / factor) + 1);
    }
}
