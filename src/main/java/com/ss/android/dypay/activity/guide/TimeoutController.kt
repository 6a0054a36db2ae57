/*
 * Runs a countdown and, when it expires, fills the entrance view's guide with text from the
 * repository's payResult. start always cancels the previous timer, so at most one TimeoutTimer
 * with one-second ticks is held. onTimeout drops the timer reference and refreshes the guide.
 * dismissIfStopped hides the guide only once the view reports it is stopped.
 */
package com.ss.android.dypay.activity.guide

import android.os.CountDownTimer
import com.ss.android.dypay.activity.flow.EntranceRepository
import com.ss.android.dypay.activity.flow.EntranceView
import java.lang.ref.WeakReference

class TimeoutController(view: EntranceView, model: EntranceRepository) {

    var viewRef: WeakReference<EntranceView>? = WeakReference(view)
    var modelRef: WeakReference<EntranceRepository>? = WeakReference(model)
    var countDownTimer: CountDownTimer? = null

    fun resolveTimeoutMillis(): Long {
        val model = modelRef?.get()
        val timeoutSeconds = model?.payResult?.guideText?.timeoutSeconds
        // For example, timeoutSeconds 5 gives 5000 ms, while null, 0 or a negative value falls
        // back to 30000 ms.
        return if (timeoutSeconds != null && timeoutSeconds > 0) {
            timeoutSeconds * 1000L
        } else {
            30000L
        }
    }

    fun updateGuide() {
        val view = viewRef?.get() ?: return
        // A stopped view gets no update, and neither does a collected one.
        if (view.isStopped()) {
            return
        }
        val payResult = modelRef?.get()?.payResult
        val guideText = payResult?.guideText
        // Any missing piece, whether payResult, guideText or payStatus, is passed on as null.
        view.showGuide(
            guideText?.title,
            guideText?.content,
            guideText?.buttonText,
            guideText?.secondaryText,
            payResult?.payStatus?.statusText
        )
    }

    fun start() {
        cancel()
        countDownTimer = TimeoutTimer(this, resolveTimeoutMillis(), 1000L).also { it.start() }
    }

    fun cancel() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    fun onTimeout() {
        countDownTimer = null
        updateGuide()
    }

    fun dismissIfStopped() {
        val view = viewRef?.get()
        // It acts only on a live, stopped view; otherwise the timer keeps running.
        if (view != null && view.isStopped()) {
            countDownTimer?.cancel()
            viewRef?.get()?.hideGuide()
        }
    }
}
