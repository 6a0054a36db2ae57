/*
 * Hosts one SplashRoundedView inflated from a layout resource and relays its start and end
 * callbacks to a listener the caller sets. The child is set to repeat up to Integer.MAX_VALUE
 * passes. startAnimation defers the start by posting to this view's queue, and remove stops the
 * child's animation.
 */
package com.my.adpoymer.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.my.adpoymer.R;

public class SplashRoundedLayout extends FrameLayout {

    private SplashRoundedView mSplashRoundedView;
    private SplashRoundedView.RoundedViewListener mRoundedViewListener;

    public SplashRoundedLayout(Context context) {
        super(context);
        iniView(context);
    }

    public SplashRoundedLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        iniView(context);
    }

    public SplashRoundedLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        iniView(context);
    }


    private void iniView(Context context) {
        View view = View.inflate(context, R.layout.my_splash_foot_hot_spot_view, null);
        mSplashRoundedView = view.findViewById(R.id.my_splash_rounded_view);
        // Set before any start, so startSplashAnimation keeps this count instead of replacing it;
        // the child's passes then count down from Integer.MAX_VALUE.
        mSplashRoundedView.setRepeatNumber(Integer.MAX_VALUE);
        addView(view);
    }

    private void onSplashRoundedAnimation() {
        if (mSplashRoundedView != null) {
            // The listener field is read when each callback fires, so setRoundedViewListener takes
            // effect even after the animation has started; if the field is null, the event is
            // dropped.
            mSplashRoundedView.startSplashAnimation(new SplashRoundedView.RoundedViewListener() {
                @Override
                public void onAnimationEnd() {
                    if (mRoundedViewListener != null) {
                        mRoundedViewListener.onAnimationEnd();
                    }
                }

                @Override
                public void onAnimationStart() {
                    if (mRoundedViewListener != null) {
                        mRoundedViewListener.onAnimationStart();
                    }
                }
            });
        }
    }

    public void remove() {
        if (mSplashRoundedView != null) {
            mSplashRoundedView.remove();
        }
    }

    public void setRoundedViewListener(SplashRoundedView.RoundedViewListener roundedViewListener) {
        this.mRoundedViewListener = roundedViewListener;
    }

    public void startAnimation() {
        // Posting runs the start after work already queued on this view's thread, such as a
        // pending layout.
        post(this::onSplashRoundedAnimation);
    }
}
