package com.my.adpoymer.weiget.util;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.widget.Button;

/** Animation helpers of the banner templates. */
public class AnimationUtil {
    /** Shakes view sideways by offset px, one shake every duration ms, without end. */
    public static void shakeLayout(Button view, int offset, int duration) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", 0, -offset, offset, -offset, offset, 0);
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }
}
