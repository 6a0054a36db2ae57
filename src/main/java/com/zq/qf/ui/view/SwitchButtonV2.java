/*
 * Draws a toggle as a rounded track with a circular knob whose position and color show the checked
 * state. A touch release flips checked, notifies the listener and sets mAnimate to 1. Each onDraw
 * then lowers mAnimate by 0.1 and requests another redraw, which slides the knob across. The
 * height is always derived from the width.
 */
package com.zq.qf.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zq.qf.R;

public class SwitchButtonV2 extends View implements ISwitchButton {
    private final Paint mPaint = new Paint();
    /**
     * Slide progress: 1 right after a tap, and 0 when the knob rests at its end position.
     */
    private float mAnimate = 0.0f;
    private float mScale;
    private int mSelectColor;
    private int mUnselectColor;
    private static final int OFFSET = 2;
    private boolean checked = false;
    private static final double MBTNHEIGHT = 0.55;
    private int mHeight;
    private OnCheckedChangeListener mOnCheckedChangeListener;

    public SwitchButtonV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SwitchButton);
        // first attribute of the SwitchButton styleable: color of the checked state
        mSelectColor = ta.getColor(0, Color.parseColor("#2eaa57"));
        ta.recycle();
        mUnselectColor = Color.parseColor("#d8d8d8");
    }

    public SwitchButtonV2(Context context) {
        this(context, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mWidth = MeasureSpec.getSize(widthMeasureSpec);
        // The height ignores its measure spec and is 0.55 of the width, truncated; width 200 gives
        // height 110.
        mHeight = (int) (mWidth * MBTNHEIGHT);
        setMeasuredDimension(mWidth, mHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.parseColor("#3c5080"));
        Rect mRect = new Rect(0, 0, getWidth(), getHeight());
        RectF mRectF = new RectF(mRect);
        canvas.drawRoundRect(mRectF, mHeight / 2, mHeight / 2, mPaint);
        mAnimate = (mAnimate - 0.1f > 0) ? mAnimate - 0.1f : 0;
        mScale = (!checked) ? (1 - mAnimate) : mAnimate;
        // Knob offset example: width 200, height 110, just checked, with mAnimate at 0.9 after one
        // frame gives left = 90 * 0.1 = 9, growing to 90 as mAnimate reaches 0.
        float left = (getWidth() - getHeight()) * ((!checked) ? mAnimate : (1 - mAnimate));
        canvas.save();
        canvas.translate(left, 0);
        if (checked) {
            mPaint.setColor(mSelectColor);
        } else {
            mPaint.setColor(mUnselectColor);
        }
        // The knob is inset by OFFSET pixels from the track edge, and integer halves of the height
        // place its center.
        canvas.drawCircle(getHeight() / 2, getHeight() / 2, getHeight() / 2 - OFFSET, mPaint);
        canvas.restore();
        if (mScale > 0) {
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Claiming the down event is what makes the view receive the later up event.
                return true;
            case MotionEvent.ACTION_UP:
                mAnimate = 1;
                // The listener sees the new state before the redraw that starts the slide.
                checked = !checked;
                if (mOnCheckedChangeListener != null) {
                    mOnCheckedChangeListener.OnCheckedChanged(checked);
                }
                invalidate();
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * 供外部调用设置状态
     */
    public void setChecked(boolean checked) {
        // Unlike a tap, this neither notifies the listener nor resets mAnimate, so once mAnimate
        // is 0 the knob is drawn straight at its new end.
        this.checked = checked;
        invalidate();
    }

    public void setSelectColor(int color) {
        this.mSelectColor = color;
        invalidate();
    }

    public void setUnselectColor(int color) {
        this.mUnselectColor = color;
        invalidate();
    }

    public OnCheckedChangeListener getOnCheckedChangeListener() {
        return mOnCheckedChangeListener;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.mOnCheckedChangeListener = listener;
    }
}
