package com.zq.qf.ui.fragment

import android.os.SystemClock
import android.view.View

/**
 * A click listener that runs the action at most once per window: taps inside windowMillis of the
 * last accepted tap are dropped.
 */
fun throttleFirst(windowMillis: Long, action: () -> Unit): View.OnClickListener {
    var last: Long? = null
    return View.OnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (last == null || now - last!! >= windowMillis) {
            last = now
            action()
        }
    }
}

/** The payment poll of NativeVip.startPolling: at most maxRetries expiry checks, intervalMillis apart. */
suspend fun pollTask(maxRetries: Int, vip: NativeVip, callback: (Boolean) -> Unit, intervalMillis: Long) {
    vip.pollAsyncInterface(maxRetries, callback, intervalMillis)
}
