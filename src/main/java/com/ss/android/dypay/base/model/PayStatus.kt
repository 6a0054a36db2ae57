package com.ss.android.dypay.base.model

import org.json.JSONObject

/**
 * Pay status settings of one payment: the guide that may show while it runs, the activity classes
 * the guide is kept for, and the status line shown with the timeout guide.
 */
class PayStatus(val guideConfig: GuideConfig, val packageMatcher: PackageMatcher, val statusText: String?) {
    companion object {
        fun from(json: JSONObject?): PayStatus? {
            json ?: return null
            return PayStatus(GuideConfig.from(json.optJSONObject("guide_config")),
                PackageMatcher(json.optString("class_prefix")), json.optString("status_text").ifEmpty { null })
        }
    }
}

/**
 * targetScenes: 1 normal only, 2 H5 only, 3 both.
 */
class GuideConfig(val targetScenes: Int, val delayMs: Long, val title: String?, val desc: String?) {
    companion object {
        fun from(json: JSONObject?) = GuideConfig(json?.optInt("target_scenes") ?: 0, json?.optLong("delay_ms") ?: 0L,
            json?.optString("title")?.ifEmpty { null }, json?.optString("desc")?.ifEmpty { null })
    }
}

/**
 * Matches an activity class name by prefix; an empty prefix matches every class.
 */
class PackageMatcher(val prefix: String) {
    class MatchResult(val matched: Boolean)

    fun match(className: String?): MatchResult = MatchResult(className != null && className.startsWith(prefix))
}
