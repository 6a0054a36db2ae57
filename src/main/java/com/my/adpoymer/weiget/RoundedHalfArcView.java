/*
 * Draws a stack of upper half-arcs centred on the view's bottom edge, with a fading highlight arc
 * that can be animated over them. It also offers a slide-in, slide-out helper for any view.
 * onSizeChanged stores the circle bounds, and onDraw turns them into rectangles. startArcAnimation
 * drives the highlight's inset and alpha fields and invalidates, and onDraw rebuilds only the
 * highlight rectangle and its shader on each frame. flashottomAnimation leaves this view's drawing
 * state alone and animates the view it is given.
 */
package com.my.adpoymer.weiget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class RoundedHalfArcView extends View {

    /**
     * Top and bottom of a circle whose diameter is the view width and whose centre sits on the
     * bottom edge, so only its upper half shows; for example, width 600 and height 300 give arcTop
     * 0 and arcBom 600.
     */
    private float arcTop, arcBom;
    private int arcSizeWitdh;

    private Paint arcWithinPaint, arcOutsidePaint, arcInthePaint, arcForeheadPaint;

    private RectF arcOutsideRect, arcIntheRect, arcWithinRect, arcForeheadRect;

    /**
     * arcAcquiesce is the highlight arc's resting inset in pixels, and arcRadius is the inset it
     * shrinks to during startArcAnimation.
     */
    private final int arcRadius = 20, arcAcquiesce = 68;

    private LinearGradient gradientForehead;
    /**
     * Current highlight inset, written by the animator and read by onDraw; at rest it equals
     * arcAcquiesce.
     */
    private float animationForehead = arcAcquiesce;
    /**
     * Highlight alpha, which is 0 at rest, so the highlight is invisible until an animation runs.
     */
    private int arcForeheadAlpha = 0;

    private final int[] colorsForehead = new int[]{
            Color.parseColor("#7f7f7f"),
            Color.parseColor("#ededed"),
            Color.parseColor("#7f7f7f"),
            Color.parseColor("#ededed")};

    public RoundedHalfArcView(Context context) {
        super(context);
        init();
    }

    public RoundedHalfArcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoundedHalfArcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        arcWithinPaint = new Paint();
        arcWithinPaint.setColor(Color.parseColor("#000000"));
        arcWithinPaint.setStyle(Paint.Style.STROKE);
        arcWithinPaint.setAntiAlias(true);
        arcWithinPaint.setStrokeWidth(25);

        arcOutsidePaint = new Paint();
        arcOutsidePaint.setColor(Color.parseColor("#FFFFFF"));
        arcOutsidePaint.setStyle(Paint.Style.STROKE);
        arcOutsidePaint.setAntiAlias(true);
        arcOutsidePaint.setStrokeWidth(5);

        arcInthePaint = new Paint();
        arcInthePaint.setStyle(Paint.Style.FILL);
        arcInthePaint.setAntiAlias(true);

        arcForeheadPaint = new Paint();
        arcForeheadPaint.setStyle(Paint.Style.STROKE);
        arcForeheadPaint.setAntiAlias(true);
        arcForeheadPaint.setStrokeWidth(6);

        setLayerType(View.LAYER_TYPE_HARDWARE, null);
    }


    /**
     * Slides the given view up from translationY = height to 0 over 600 ms, holds it for 3 s, then
     * slides it back down over 600 ms. The caller's listener hears onAnimationStart from the show
     * animator and onAnimationEnd only from the hide animator, so its end means the view has gone
     * back down. Other callbacks are not forwarded.
     */
    public void flashottomAnimation(View view, int height, Animator.AnimatorListener listener) {
        view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", height, 0);
        animator.setDuration(600);
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (listener != null) {
                    listener.onAnimationStart(animation);
                }
                view.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                view.postDelayed(() -> {
                    ObjectAnimator hideAnimator = ObjectAnimator.ofFloat(view, "translationY", 0, height);
                    hideAnimator.setDuration(600);
                    hideAnimator.setInterpolator(new LinearInterpolator());
                    hideAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator hideAnimation) {
                            super.onAnimationEnd(hideAnimation);
                            // An exception from the listener is swallowed, which also skips the
                            // layer reset that follows it.
                            try {
                                if (listener != null) {
                                    listener.onAnimationEnd(hideAnimation);
                                }
                                // Undoes the hardware layer that was set at the start, once the
                                // view is back at its lowered offset.
                                view.setLayerType(View.LAYER_TYPE_NONE, null);
                            } catch (Exception e) {
                            } finally {
                                animator.cancel();
                            }
                        }
                    });
                    hideAnimator.start();
                }, 3000);
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The three fixed arc rectangles and the fill gradient are built on the first draw only
        // and are not rebuilt if the size changes later. With width 600 and arcTop 0, the outside
        // rectangle is 58, 108, 572, 658; each deeper ring insets its left and top by a larger
        // amount (75, then 85).
        if (arcOutsideRect == null) {
            arcOutsideRect = new RectF(58f, arcTop + 40f + 58f + 10f, arcSizeWitdh - 58f + 30f, arcBom + 58f);
        }
        if (arcWithinRect == null) {
            arcWithinRect = new RectF(75f, arcTop + 40f + 75f + 10f, arcSizeWitdh - 75f + 30f, arcBom);
        }
        if (arcIntheRect == null) {
            arcIntheRect = new RectF(85f, arcTop + 40f + 85f + 10f, arcSizeWitdh - 85f + 30f, arcBom);
            int[] colors = {Color.parseColor("#2c2c2c"), Color.parseColor("#383838"), Color.parseColor("#4d4d4d")};
            LinearGradient lg = new LinearGradient(85f, arcTop + 20f + 85f, arcSizeWitdh - 85f, arcBom + 85f, colors, null, Shader.TileMode.CLAMP);
            arcInthePaint.setShader(lg);
        }
        if (arcForeheadRect == null) {
            arcForeheadRect = new RectF();
        }
        // The highlight rectangle and its gradient are rebuilt on every frame from
        // animationForehead. Inset 68 gives left 63 and right width − 38, while inset 20 gives
        // left 15 and right width + 10, so the highlight grows outward as it animates.
        arcForeheadRect.left = animationForehead - 5f;
        arcForeheadRect.top = arcTop + 40f + animationForehead - 5f;
        arcForeheadRect.right = arcSizeWitdh - animationForehead + 30f;
        arcForeheadRect.bottom = arcBom;
        gradientForehead = new LinearGradient(arcForeheadRect.left, arcForeheadRect.top, arcForeheadRect.right, arcForeheadRect.bottom, colorsForehead, null, Shader.TileMode.CLAMP);
        arcForeheadPaint.setShader(gradientForehead);
        arcForeheadPaint.setAlpha(arcForeheadAlpha);

        // Paint order sets the layering: the wide black stroke first, then the gradient fill, then
        // the thin white outline, and the highlight last on top. drawArc with FILL and useCenter
        // false fills the region between the arc and its chord.
        canvas.drawArc(arcWithinRect, 180, 180, false, arcWithinPaint);
        canvas.drawArc(arcIntheRect, 180, 180, false, arcInthePaint);
        canvas.drawArc(arcOutsideRect, 180, 180, false, arcOutsidePaint);
        canvas.drawArc(arcForeheadRect, 180, 180, false, arcForeheadPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int width = getWidth();
        float height = getHeight();
        float radius = width / 2f;
        arcTop = height - radius;
        arcBom = height + radius;
        arcSizeWitdh = width;
    }

    /**
     * Shrinks the highlight inset from 68 to 20 over duration ms, invalidating on each update so
     * onDraw picks up the new inset and alpha.
     */
    public void startArcAnimation(int duration) {
        ValueAnimator animatorHigh = ValueAnimator.ofFloat(arcAcquiesce, arcRadius);
        animatorHigh.setDuration(duration);
        animatorHigh.setInterpolator(new LinearInterpolator());
        animatorHigh.addUpdateListener(animation -> {
            animationForehead = (float) animation.getAnimatedValue();
            // Alpha falls linearly with the inset: it is 255 at 68, and at 20 it is 255 − (48 / 59
            // × 255) ≈ 47.5, cast to 47, so the highlight stays partly visible to the last frame.
            arcForeheadAlpha = (int) (255 - ((arcAcquiesce - animationForehead) / 59f * 255f));
            invalidate();
        });
        animatorHigh.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // On end, the highlight snaps back to its resting inset and alpha 0, which hides
                // it until the next call.
                animationForehead = arcAcquiesce;
                arcForeheadAlpha = 0;
                invalidate();
            }
        });
        animatorHigh.start();
    }

}
