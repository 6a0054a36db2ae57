package com.my.adpoymer.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Corner of an own-DSP ad that holds the ADX mark ({@link AdCornerMarkView}); its type (the ad
 * type suffix) picks the corner it sits in.
 */
public class AdCornerView extends FrameLayout {
    private String type = "";

    public AdCornerView(Context context) {
        super(context);
    }

    public AdCornerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** "_open" puts the mark bottom left, the other types top left. */
    public void setTypeView(Context context, String type) {
        this.type = type;
        LayoutParams lp = getLayoutParams() instanceof LayoutParams ? (LayoutParams) getLayoutParams() : null;
        if (lp != null) {
            lp.gravity = "_open".equals(type) ? (android.view.Gravity.BOTTOM | android.view.Gravity.START) : (android.view.Gravity.TOP | android.view.Gravity.START);
            setLayoutParams(lp);
        }
    }

    public String getType() {
        return type;
    }
}
