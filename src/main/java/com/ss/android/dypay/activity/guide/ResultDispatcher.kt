package com.ss.android.dypay.activity.guide

import android.content.ComponentName
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.ss.android.dypay.activity.unexpectedpage.PayTimer
import com.ss.android.dypay.activity.unexpectedpage.TopActivityTask
import com.ss.android.dypay.activity.unexpectedpage.UnexpectedPageDetector
import com.ss.android.dypay.base.log.PayEventLogger
import com.ss.android.dypay.model.PayConfig
import org.json.JSONObject

/**
 * Finds out which page is on top while the payment runs: scheduleResult polls once after a delay,
 * watchGuide polls on while a guide shows and calls onGone once the guide no longer fits.
 */
class ResultDispatcher(
    val context: Context,
    val targetSet: Set<String>,
    val configGetter: () -> PayConfig?,
    val extraInfo: () -> JSONObject
) {
    class DetectionResult(val matched: Boolean, val component: ComponentName?)

    var timer: PayTimer? = null
    private val handler = Handler(Looper.getMainLooper())
    private var watching = false

    private fun detect(onResult: (DetectionResult) -> Unit) {
        val config = configGetter()
        val detector = UnexpectedPageDetector(context, targetSet, config?.detectMaxCount ?: 3,
            config?.detectIntervalMs ?: 500L) { result ->
            PayEventLogger.logEvent("unexpected_page", extraInfo().put("unexpected", result.isUnexpected)
                .put("top", result.topActivity?.className ?: "").put("retry", result.retryCount))
            onResult(DetectionResult(result.isUnexpected, result.topActivity))
        }
        detector.startTime = System.currentTimeMillis()
        timer?.cancel()
        timer = detector
        detector.handler.post(TopActivityTask(detector))
    }

    fun scheduleResult(delayMs: Long, onResult: (DetectionResult) -> Unit) {
        clearSchedule()
        handler.postDelayed({ detect(onResult) }, delayMs)
    }

    fun watchGuide(keepGuide: (DetectionResult) -> Boolean, onGone: () -> Unit) {
        watching = true
        handler.postDelayed({
            if (watching) {
                detect { result ->
                    if (!watching) return@detect
                    if (keepGuide(result)) watchGuide(keepGuide, onGone) else onGone()
                }
            }
        }, WATCH_INTERVAL_MS)
    }

    /** Stops watching the guide. */
    fun reset() {
        watching = false
    }

    /** Drops the scheduled and running polls. */
    fun clearSchedule() {
        handler.removeCallbacksAndMessages(null)
        timer?.cancel()
        timer = null
    }

    fun release() {
        reset()
        clearSchedule()
    }

    companion object {
        private const val WATCH_INTERVAL_MS = 1000L

        fun logReason(reason: String) {
            PayEventLogger.logEvent("guide_dismiss", JSONObject().put("reason", reason))
        }
    }
}
