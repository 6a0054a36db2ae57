package com.ss.android.dypay.activity.unexpectedpage

import android.content.ComponentName
import android.content.Context
import android.os.Handler
import android.os.Looper

/**
 * Holds the settings and mutable state shared with TopActivityTask runs posted on a main-looper
 * handler. elapsedMs is measured from startTime, so startTime must be set when polling begins.
 */
class UnexpectedPageDetector(
    val context: Context,
    val ignorePackages: Set<String>,
    val maxCount: Int,
    val interval: Long,
    val onResult: (PageDetectionResult) -> Unit
) : PayTimer {

    val handler = Handler(Looper.getMainLooper())
    /**
     * Volatile, so a cancel from another thread is seen by a task running on the main thread.
     */
    @Volatile
    var cancelled = false
    var count = 0
    var startTime = 0L

    fun createResult(unexpected: Boolean, top: ComponentName?): PageDetectionResult {
        return PageDetectionResult(
            isUnexpected = unexpected,
            topActivity = top,
            retryCount = count + 1,
            elapsedMs = System.currentTimeMillis() - startTime
        )
    }

    override fun cancel() {
        cancelled = true
        // Removes every pending post; a task that is already running stops at its own cancelled
        // checks.
        handler.removeCallbacksAndMessages(null)
    }
}
