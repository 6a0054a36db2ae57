/*
 * Decides whether and when to show the payment guide overlay for a scene and a detection result,
 * and tears it down again. showGuideAfterDelay either calls showGuide at once or hands it to the
 * ResultDispatcher's scheduler. showGuide checks the activity, the start-success flag and the
 * settings, then applies shouldKeepGuide and asks the EventQueue to show the overlay. Only when
 * the overlay is shown does it register a watch on the dispatcher that reuses shouldKeepGuide and
 * calls dismiss when the guide is lost. Settings and flags come from the supplied lambdas, so each
 * call reads their current state.
 */
package com.ss.android.dypay.activity.guide

import android.app.Activity
import com.ss.android.dypay.activity.flow.PayInfoStore
import com.ss.android.dypay.base.model.PayStatus

/**
 * 引导浮层控制器
 */
class ControllerHub(
    val activity: Activity,
    val unexpectedPageManager: ResultDispatcher,
    val guideOverlayManager: EventQueue,
    val optSettingsProvider: () -> PayStatus?,
    val isDyStartSuccess: () -> Boolean,
    val isSignProduct: () -> Boolean
) {

    var pendingScene: PayInfoStore.SceneType? = null
    var pendingResult: ResultDispatcher.DetectionResult? = null
    var scheduledAt: Long = 0L
    var scheduledDelay: Long = 0L

    fun shouldKeepGuide(
        status: PayStatus,
        scene: PayInfoStore.SceneType,
        result: ResultDispatcher.DetectionResult
    ): Boolean {
        if (!result.matched) {
            return false
        }
        // targetScenes reads as 1 for normal only, 2 for H5 only and 3 for both; for example 2
        // with a NORMAL scene gives false, and 0 matches no scene.
        val targetScenes = status.guideConfig.targetScenes
        val sceneMatch = when (scene) {
            PayInfoStore.SceneType.NORMAL -> targetScenes == 1 || targetScenes == 3
            PayInfoStore.SceneType.H5 -> targetScenes == 2 || targetScenes == 3
            else -> false
        }
        if (!sceneMatch) {
            return false
        }
        // The last check passes the matched component's class name to packageMatcher, which gets
        // null when there is no component.
        return status.packageMatcher.match(result.component?.className).matched
    }

    fun dismiss(reason: String, forceImmediate: Boolean) {
        ResultDispatcher.logReason(reason)
        // The success reason or forceImmediate also clears any pending schedule; otherwise only
        // reset runs, so an already scheduled showGuide can still fire.
        val isCloseEvent = reason == "dy_start_success" || forceImmediate
        if (isCloseEvent) {
            unexpectedPageManager.clearSchedule()
            unexpectedPageManager.reset()
        } else {
            unexpectedPageManager.reset()
        }
    }

    fun showGuide(scene: PayInfoStore.SceneType, result: ResultDispatcher.DetectionResult) {
        if (activity.isFinishing) {
            return
        }
        if (isDyStartSuccess()) {
            return
        }
        val payStatus = optSettingsProvider() ?: return
        if (!shouldKeepGuide(payStatus, scene, result)) {
            return
        }
        // H5 maps to "h5_retry"; NORMAL maps to "first_evoke", since any other scene has already
        // failed shouldKeepGuide.
        val sceneType = if (scene == PayInfoStore.SceneType.H5) "h5_retry" else "first_evoke"
        val shown = guideOverlayManager.showGuideIfNeeded(
            sceneType,
            payStatus.guideConfig,
            isSignProduct()
        )
        if (!shown) {
            return
        }
        // The watcher re-checks new results against the payStatus captured here, not against
        // freshly read settings.
        unexpectedPageManager.watchGuide(
            { current -> shouldKeepGuide(payStatus, scene, current) },
            { dismiss("unexpected_gone", false) }
        )
    }

    fun showGuideAfterDelay(
        scene: PayInfoStore.SceneType,
        delayMs: Long,
        result: ResultDispatcher.DetectionResult,
        isUnexpected: Boolean
    ) {
        // Only a non-positive delay that is not unexpected runs at once; an unexpected result
        // always goes through the scheduler, even with delay 0.
        if (delayMs <= 0L && !isUnexpected) {
            showGuide(scene, result)
            return
        }
        // A negative delay such as -500 becomes 0.
        val adjusted = delayMs.coerceAtLeast(0L)
        // The scheduled call uses the result the dispatcher delivers, not the result passed in
        // here.
        unexpectedPageManager.scheduleResult(adjusted) { scheduledResult ->
            showGuide(scene, scheduledResult)
        }
    }

    /**
     * Clears only this object's pending fields and leaves the dispatcher's schedule alone.
     */
    fun reset() {
        pendingScene = null
        pendingResult = null
        scheduledAt = 0L
        scheduledDelay = 0L
    }
}
