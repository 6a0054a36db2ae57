/*
 * Draws a translucent dome, a wide half-ellipse whose top rises and falls, and plays it as a chain
 * of expand and collapse passes. startSplashAnimation arms the run and starts an expand pass. Each
 * pass's end listener starts the next one, counting passes in repeatNumber and pausing for one
 * second after every fourth pass. The animator writes arcVerticalOffset, and onDraw reads it to
 * size the path. remove cancels the current pass and any pending pause, so the chain stops.
 */
package com.my.adpoymer.weiget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.my.adpoymer.util.DensityUtil;

public class SplashRoundedView extends View {

    public interface RoundedViewListener {
        void onAnimationStart();

        void onAnimationEnd();
    }

    /**
     * RADIUS is how far in pixels the dome extends past each side edge, SHEAR is a dp drop of the
     * dome top, and DURATION is the length of one pass in ms.
     */
    private static final int RADIUS = 140;
    private static final int SHEAR = 60;
    private static final int MERLIN = 80;
    private static final int DURATION = 500;
    private Paint paint, borderPaint;
    private int width, height;
    /**
     * Index 0 is the fill colour, and index 1 is the border colour.
     */
    private final String[] color = new String[]{"#50000000", "#eaeaea"};
    private float arcTop, arcBom, arcVerticalOffset, arcVerticalOffsets;
    private RectF rectF;
    private Path path;
    private ValueAnimator animator;
    /**
     * isArcAnimation is true during an expand pass; isRoundedAnimation is true from
     * startSplashAnimation until the end listener has been told.
     */
    private boolean isArcAnimation, isRemake, isRoundedAnimation;
    /**
     * continueNumber counts the passes started since the last pause; repeatNumber is how many
     * passes may still start.
     */
    private int continueNumber = 0, repeatNumber;
    private Runnable pauseEnd;

    public SplashRoundedView(Context context) {
        super(context);
        init();
    }

    public SplashRoundedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SplashRoundedView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        rectF = new RectF();
        path = new Path();

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor(color[0]));
        paint.setStyle(Paint.Style.FILL);

        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(Color.parseColor(color[1]));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(5);
    }

    /**
     * Reports the end only while the run is armed and no passes remain, and it disarms the run
     * before calling out, so the end is reported once. It is called after the chained pass has
     * already started and taken its count, so with repeatNumber 2 the listener hears the end as
     * the second (collapse) pass begins.
     */
    private synchronized void onRoundedAnimationEnd(RoundedViewListener roundedViewListener) {
        if (isRoundedAnimation && repeatNumber == 0) {
            if (roundedViewListener != null) {
                isRoundedAnimation = false;
                roundedViewListener.onAnimationEnd();
            }
        }
    }

    private void startAdAnimation(boolean b, RoundedViewListener roundedViewListener) {
        startArcAnimation(b, roundedViewListener);
    }

    /**
     * 弧形在展开与收回之间交替播放，每四次后暂停一秒
     */
    private void startArcAnimation(boolean b, RoundedViewListener roundedViewListener) {
        // While the run is armed, four passes (expand, collapse, expand, collapse) are followed by
        // a one-second pause in place of the next pass. The pause resets the count and always
        // resumes with an expand pass.
        if (isRoundedAnimation && continueNumber == 4) {
            continueNumber = 0;
            pauseEnd = () -> startAdAnimation(true, roundedViewListener);
            postDelayed(pauseEnd, 1000);
            return;
        }

        // Counts down only above zero, so it stops at 0; each pass uses one, while a pause uses
        // none.
        if (repeatNumber > 0) {
            repeatNumber--;
        }
        // An expand pass animates the offset from 5 to 80 and a collapse pass from 80 to 5,
        // accelerating toward the end.
        animator = ValueAnimator.ofFloat(b ? 5F : 80F, b ? 80F : 5F);
        animator.setDuration(DURATION);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addUpdateListener(animation -> {
            arcVerticalOffset = ((float) animation.getAnimatedValue());
            postInvalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation, boolean isReverse) {
                super.onAnimationStart(animation, isReverse);
                if (roundedViewListener != null) {
                    roundedViewListener.onAnimationStart();
                }
                isArcAnimation = b;
                arcVerticalOffsets = 0f;
                continueNumber++;
            }

            @Override
            public void onAnimationEnd(Animator animation, boolean isReverse) {
                super.onAnimationEnd(animation);
                // A null animator means remove() has run, so no further pass is chained. An expand
                // pass always chains a collapse; a collapse chains another expand only while
                // passes remain.
                if (animator != null) {
                    animator.cancel();
                    animator.removeAllUpdateListeners();
                    if (b) {
                        isArcAnimation = false;
                        startAdAnimation(false, roundedViewListener);
                    } else if (repeatNumber > 0) {
                        isArcAnimation = true;
                        startAdAnimation(true, roundedViewListener);
                    }
                    onRoundedAnimationEnd(roundedViewListener);
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The size is captured on the first draw with a non-zero width and height and reused after
        // that.
        if (width == 0 || height == 0) {
            width = getWidth();
            height = getHeight();
            float radius = width / 2F;
            arcTop = height - radius;
            arcBom = height + radius;
        }

        float tops, boms;

        // The top edge sits SHEAR dp below arcTop and rises by the offset, while the bottom drops
        // by it. At offset 80 the ellipse is 150 px taller than at offset 5, and its visible top
        // is 75 px higher.
        tops = arcTop - arcVerticalOffset + DensityUtil.dpToPx(getContext(), SHEAR);
        boms = arcBom + arcVerticalOffset;

        if (!isArcAnimation) {
            // 如果是放开状态
            if (!isRemake) {
                isRemake = true;
            } else {
                tops = tops + arcVerticalOffsets;
                boms = boms - arcVerticalOffsets;
            }
        }

        path.reset();
        path.moveTo(-RADIUS, tops);
        // The arc runs from RADIUS left of the view to RADIUS past its right edge, so the dome's
        // flanks fall outside the view; the fill is drawn before the border so the outline stays
        // on top.
        path.addArc(-RADIUS, tops, width + RADIUS, boms, 180, 180);
        canvas.drawPath(path, paint);
        canvas.drawPath(path, borderPaint);
    }

    public void remove() {
        removeCallbacks(pauseEnd);
        if (animator != null) {
            if (animator.isRunning() || animator.isStarted()) {
                // Cleared before the cancel, whose end callback then chains no further pass.
                ValueAnimator running = animator;
                animator = null;
                running.cancel();
                running.removeAllUpdateListeners();
            }
        }
    }

    public boolean roundedAnimation() {
        return isRoundedAnimation;
    }

    public void setRepeatNumber(int repeatNumber) {
        this.repeatNumber = repeatNumber;
    }

    /**
     * Arms the run, treats a repeat count of zero or less as Integer.MAX_VALUE, cancels any pass
     * in flight and starts with an expand pass.
     */
    public void startSplashAnimation(RoundedViewListener roundedViewListener) {
        isRoundedAnimation = true;
        if (repeatNumber <= 0) {
            repeatNumber = Integer.MAX_VALUE;
        }
        if (animator != null) {
            if (animator.isRunning() || animator.isStarted()) {
                animator.cancel();
                animator.removeAllUpdateListeners();
                animator = null;
            }
        }
        startAdAnimation(true, roundedViewListener);
    }


}
