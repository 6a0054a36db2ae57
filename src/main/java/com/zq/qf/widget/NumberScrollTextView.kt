/*
 * Shows a number that counts from a start value to a target over a set time, always formatted with
 * exactly two decimals. startNumberRolling builds a ValueAnimator whose updates rewrite the text
 * and whose end writes the exact target and fires the optional end listener. Only one animator is
 * held at a time, and starting a new one cancels the old. stopNumberRolling and detaching from the
 * window also cancel it.
 */
package com.zq.qf.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.appcompat.widget.AppCompatTextView
import java.text.DecimalFormat

/**
 * 数字滚动显示控件，保留两位小数
 */
open class NumberScrollTextView : AppCompatTextView {

    interface OnNumberRollingEndListener {
        fun onNumberRollingEnd()
    }

    /**
     * Both shorter constructors lead to the three-argument one, with null attributes and a default
     * style attribute of 0.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    private var animator: ValueAnimator? = null
    /**
     * For example, 3.456 shows as "3.46" and 5 shows as "5.00".
     */
    private val numberFormat = DecimalFormat("0.00")
    private var onNumberRollingEndListener: OnNumberRollingEndListener? = null

    init {
        numberFormat.minimumFractionDigits = 2
        numberFormat.maximumFractionDigits = 2
    }

    public fun setOnNumberRollingEndListener(listener: OnNumberRollingEndListener) {
        this.onNumberRollingEndListener = listener
    }

    /**
     * 监听数字滚动结束
     */
    public fun setOnNumberRollingEndListener(listener: () -> Unit) {
        // The lambda is wrapped in the interface, replacing any listener set before.
        this.onNumberRollingEndListener = object : OnNumberRollingEndListener {
            override fun onNumberRollingEnd() {
                listener.invoke()
            }
        }
    }

    /**
     * 停止
     */
    public fun stopNumberRolling() {
        // cancel() on a running animator still calls onAnimationEnd, so the end listener fires and
        // the old target is written before the text is cleared.
        animator?.cancel()
        animator = null
        text = ""
    }

    /**
     * 开始滚动
     * @param targetAmount 目标数字
     * @param fromValue 起始数字，默认0
     * @param duration 动画时间，默认1.5秒
     */
    public fun startNumberRolling(
        targetAmount: Float,
        fromValue: Float = 0F,
        duration: Long = 1500
    ) {
        animator?.cancel()
        // With fromValue 0, targetAmount 12.5 and 1500 ms, the accelerate-decelerate curve starts
        // and ends slowly and shows "6.25" at 750 ms.
        animator = ValueAnimator.ofFloat(fromValue, targetAmount).apply {
            this.duration = duration
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener {
                val animatedValue = it.animatedValue as Float
                text = numberFormat.format(animatedValue)
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // The exact target is written at the end because the last update frame need
                    // not land on it.
                    text = numberFormat.format(targetAmount)
                    onNumberRollingEndListener?.onNumberRollingEnd()
                }
            })
            start()
        }

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling here also runs onAnimationEnd if the animation was still going, so the end
        // listener can fire on detach.
        animator?.cancel()
        animator = null
    }

}
