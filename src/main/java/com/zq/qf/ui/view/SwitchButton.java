package com.zq.qf.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The switch under the name the settings layout uses; the drawing and state are SwitchButtonV2's
 * (which reads the SwitchButton styleable).
 */
public class SwitchButton extends SwitchButtonV2 {

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchButton(Context context) {
        this(context, null);
    }
}
