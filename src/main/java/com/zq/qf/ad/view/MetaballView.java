package com.zq.qf.ad.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.core.content.ContextCompat;

import com.zq.qf.R;

/**
 * Loading animation: a ball slides back and forth over a row of dots and, close to a dot, runs
 * into it through a neck that narrows as they part (metaballs). Runs while attached to a window.
 */
public class MetaballView extends View {
    private static final int DOTS = 3;
    private static final long DURATION = 1500;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final float radius;
    private final float spacing;
    /**
     * Position of the moving ball, 0 half a spacing before the first dot, 1 half a spacing after
     * the last.
     */
    private float progress;
    private ValueAnimator animator;

    public MetaballView(Context context) {
        this(context, null);
    }

    public MetaballView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        radius = 6 * density;
        spacing = 24 * density;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (DOTS * spacing + 4 * radius) + getPaddingLeft() + getPaddingRight();
        int height = (int) (4 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float firstX = getPaddingLeft()
                + (getWidth() - getPaddingLeft() - getPaddingRight() - (DOTS - 1) * spacing) / 2f;
        float ballX = firstX - spacing / 2 + progress * DOTS * spacing;
        float ballRadius = radius * 1.3f;
        canvas.drawCircle(ballX, cy, ballRadius, paint);
        for (int i = 0; i < DOTS; i++) {
            float dotX = firstX + i * spacing;
            canvas.drawCircle(dotX, cy, radius, paint);
            float distance = Math.abs(ballX - dotX);
            if (distance < spacing * 0.75f) {
                drawNeck(canvas, dotX, ballX, cy, ballRadius, 1 - distance / (spacing * 0.75f));
            }
        }
    }

    /**
     * Joins the dot at dotX and the ball by two curves pulled in towards the centre line; closeness
     * 1 (touching) gives a neck as thick as the dot, 0 a thin one.
     */
    private void drawNeck(Canvas canvas, float dotX, float ballX, float cy, float ballRadius, float closeness) {
        float neck = radius * (0.2f + 0.8f * closeness);
        float midX = (dotX + ballX) / 2;
        float dotEdge = radius * 0.8f;
        float ballEdge = ballRadius * 0.8f;
        path.reset();
        path.moveTo(dotX, cy - dotEdge);
        path.quadTo(midX, cy - neck, ballX, cy - ballEdge);
        path.lineTo(ballX, cy + ballEdge);
        path.quadTo(midX, cy + neck, dotX, cy + dotEdge);
        path.close();
        canvas.drawPath(path, paint);
    }
}
