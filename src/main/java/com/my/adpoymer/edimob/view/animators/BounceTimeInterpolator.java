/*
 * Maps animation progress t in 0 to 1 onto three parabolas that return to 1 at t = 0.4, 0.8 and 1,
 * giving a bounce.
 */
package com.my.adpoymer.edimob.view.animators;

import android.animation.TimeInterpolator;

public class BounceTimeInterpolator implements TimeInterpolator {

    @Override
    public float getInterpolation(float t) {
        // 三段二次曲线，形成回弹效果
        if (t <= .4f) {
            // The first arc reaches 1 at t = 0.4, because 6.25 × 0.16 = 1. The later arcs bottom
            // out at 0.5 (t = 0.6) and 0.75 (t = 0.9).
            return 6.25f * t * t;
        } else if (t <= .8f) {
            return 12.5f * (t - .6f) * (t - .6f) + .5f;
        } else {
            return 25f * (t - .9f) * (t - .9f) + .75f;
        }
    }
}
