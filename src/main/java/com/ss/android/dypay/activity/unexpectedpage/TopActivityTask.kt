/*
 * Checks the top activity of this app's tasks once per run and turns it into a detection result
 * for its detector. An ignored package gives a not-unexpected result, and a foreign package that
 * is not ignored gives an unexpected one. Anything else reposts a new task after interval until
 * count reaches maxCount. Results go out through the detector's onResult.
 */
package com.ss.android.dypay.activity.unexpectedpage

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context

class TopActivityTask(
    val detector: UnexpectedPageDetector
) : Runnable {
    override fun run() {
        if (detector.cancelled) {
            return
        }
        val top = getTopActivity(detector.context)
        val pkg = top?.packageName
        val hasPkg = pkg != null && pkg.isNotEmpty()
        val inList = hasPkg && detector.ignorePackages.contains(pkg)
        val notSelf = hasPkg && pkg != detector.context.packageName
        // This app's own package, or no package at all, falls through to the retry branch.
        val unexpected = hasPkg && notSelf && !inList
        val result = when {
            inList -> detector.createResult(false, top)
            unexpected -> detector.createResult(true, top)
            // After a cancel, no result is reported and nothing is reposted.
            detector.cancelled -> null
            else -> {
                detector.count += 1
                // With maxCount 3, runs one and two repost, and run three reports not unexpected
                // with retryCount 4, because count is then 3.
                if (detector.count < detector.maxCount) {
                    if (!detector.cancelled) {
                        detector.handler.postDelayed(TopActivityTask(detector), detector.interval)
                    }
                    null
                } else {
                    detector.createResult(false, top)
                }
            }
        }
        if (result != null) {
            detector.onResult(result)
        }
    }

    @Suppress("DEPRECATION")
    private fun getTopActivity(context: Context): ComponentName? {
        return try {
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
            // appTasks covers only this app's tasks; any exception yields null, which is treated
            // like no package and so retried.
            am?.appTasks?.firstOrNull { it.taskInfo.topActivity != null }?.taskInfo?.topActivity
        } catch (_: Exception) {
            null
        }
    }
}
