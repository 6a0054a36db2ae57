package com.zq.qf.widget

import android.content.Context
import android.util.AttributeSet

/**
 * The rolling amount under the name the coupon layout uses; rolling and format are
 * NumberScrollTextView's.
 */
class NumberScrollTextViewV2 : NumberScrollTextView {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )
}
