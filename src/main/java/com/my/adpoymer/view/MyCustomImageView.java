/*
 * An `ImageView` whose measured height is always the measured width times a ratio, so its aspect
 * stays fixed whatever height the parent offers. The ratio comes from the `customImageView`
 * styleable `ratio` attribute in the constructors that take attributes, defaulting to 1.
 */
package com.my.adpoymer.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.my.adpoymer.R;

public class MyCustomImageView extends ImageView {
    private float ratio = 1f;

    public MyCustomImageView(Context context) {
        super(context);
    }

    public MyCustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getAttrs(context, attrs);
    }

    public MyCustomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getAttrs(context, attrs);
    }

    /**
     * Reads the `ratio` attribute once, falling back to 1 when it is absent. It recycles the
     * `TypedArray` right away, since Android requires that after use.
     */
    private void getAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.customImageView);
        ratio = typedArray.getFloat(R.styleable.customImageView_ratio, 1f);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Width 300 with ratio 0.5 gives height 150. The cast truncates, so 100 * 0.333 gives 33.
        // The one-argument constructor keeps the default ratio of 1, which gives height equal to width.
        int height = (int) (width * ratio);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
