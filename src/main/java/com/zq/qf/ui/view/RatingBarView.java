/*
 * Shows a horizontal row of five clickable star images whose filled count is the rating. A tap
 * calls setRating with that star's 1-based position and then notifies the listener. When the width
 * is exact, onMeasure splits it into square stars after padding and gaps, stores the side in
 * starDimension, and onLayout reapplies it. The gap comes from the first styleable attribute or
 * from setStarSpacing.
 */
package com.zq.qf.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zq.qf.R;

public class RatingBarView extends LinearLayout {
    private static final int MAX_STARS = 5;
    private ImageView[] starViews;
    /**
     * Number of filled stars, kept within 0 to MAX_STARS by setRating; 0 means none.
     */
    private int selectedStars = 0;
    private OnRatingChangeListener onRatingChangeListener;
    private int starSpacing = 0;
    /**
     * Square star side in pixels; it stays 0 until a measure pass with an exact width, and
     * onLayout skips resizing while it is 0.
     */
    private int starDimension = 0;

    public interface OnRatingChangeListener {
        void onRatingChanged(int rating);
    }

    public RatingBarView(Context context) {
        super(context);
        init(context, null);
    }

    public RatingBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RatingBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);
        LayoutParams params =
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(params);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatingBarView);
            // first attribute of the RatingBarView styleable: spacing between stars
            starSpacing = a.getDimensionPixelSize(0, 0);
            a.recycle();
        }

        starViews = new ImageView[MAX_STARS];
        for (int i = 0; i < MAX_STARS; i++) {
            ImageView star = new ImageView(context);
            // Zero width with weight 1 shares the row equally until onMeasure replaces the width
            // with starDimension.
            LayoutParams starParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
            starParams.weight = 1.0f;
            // Only stars after the first get a left margin, so five stars have four gaps.
            if (i > 0) {
                starParams.leftMargin = starSpacing;
            }
            star.setLayoutParams(starParams);

            star.setScaleType(ImageView.ScaleType.FIT_XY);

            // The tag holds the 1-based rating read by the click listener; the third star (i = 2)
            // has tag 3.
            int starIndex = i + 1;
            star.setTag(starIndex);
            star.setImageResource(i < selectedStars ? R.mipmap.ic_star_selected : R.mipmap.ic_star_unselected);
            star.setOnClickListener(
                    v -> {
                        int rating = (Integer) v.getTag();
                        // The rating is applied before the callback, so getRating inside the
                        // listener already returns the new value.
                        setRating(rating);
                        if (onRatingChangeListener != null) {
                            onRatingChangeListener.onRatingChanged(rating);
                        }
                    });

            starViews[i] = star;
            addView(star);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        if (widthMode == MeasureSpec.EXACTLY) {
            // Example: width 500, padding 10 and 10, spacing 20 gives total spacing 80, available
            // width 400 and a star side of 80; pixels left over by integer division stay unused.
            int totalSpacing = starSpacing * (MAX_STARS - 1);
            int availableWidth = widthSize - getPaddingLeft() - getPaddingRight() - totalSpacing;
            starDimension = availableWidth / MAX_STARS;

            for (ImageView star : starViews) {
                LayoutParams params = (LayoutParams) star.getLayoutParams();
                params.width = starDimension;
                params.height = starDimension;
                star.setLayoutParams(params);
            }

            // Without an exact height, the row is given exactly one star's height.
            if (heightMode != MeasureSpec.EXACTLY) {
                heightMeasureSpec =
                        MeasureSpec.makeMeasureSpec(starDimension, MeasureSpec.EXACTLY);
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (starDimension > 0) {
            for (ImageView star : starViews) {
                LayoutParams params = (LayoutParams) star.getLayoutParams();
                if (params.width != starDimension || params.height != starDimension) {
                    params.width = starDimension;
                    params.height = starDimension;
                    star.setLayoutParams(params);
                }
            }
        }

        super.onLayout(changed, l, t, r, b);
    }

    public void setRating(int rating) {
        // Values outside 0..5 are ignored and the previous rating stays; 0 clears every star.
        if (rating < 0 || rating > MAX_STARS) {
            return;
        }
        this.selectedStars = rating;
        for (int i = 0; i < MAX_STARS; i++) {
            // Star i is filled when i < rating, so rating 2 fills indices 0 and 1.
            starViews[i].setImageResource(i < rating ? R.mipmap.ic_star_selected : R.mipmap.ic_star_unselected);
        }
    }

    public int getRating() {
        return selectedStars;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        // Holds one listener at a time; null stops notifications. It fires on taps, not on
        // setRating calls.
        this.onRatingChangeListener = listener;
    }

    public void setStarSpacing(int spacing) {
        this.starSpacing = spacing;

        // Starts at 1 because the first star has no left margin; requestLayout then remeasures so
        // starDimension reflects the new gaps.
        for (int i = 1; i < MAX_STARS; i++) {
            LayoutParams params = (LayoutParams) starViews[i].getLayoutParams();
            params.leftMargin = spacing;
            starViews[i].setLayoutParams(params);
        }

        requestLayout();
    }

    public void updateStarDimensions() {
        // Only schedules a new measure and layout; the star sizes are recomputed in onMeasure.
        requestLayout();
    }
}
