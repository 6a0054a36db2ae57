package com.ss.android.dypay.activity.guide

import android.app.Activity
import android.content.res.Configuration
import android.view.View
import android.widget.TextView
import com.ss.android.dypay.R
import com.ss.android.dypay.base.log.PayEventLogger
import com.ss.android.dypay.base.model.GuideConfig
import org.json.JSONObject

/**
 * The entrance's guide overlay and the events of the entrance, held until flushed to the log.
 */
class EventQueue(val activity: Activity) {
    val events: MutableList<Pair<String, JSONObject>> = mutableListOf()
    private var guideShown = false

    fun flush(reason: String) {
        for ((event, params) in events.toList()) {
            params.put("flush_reason", reason)
            PayEventLogger.logEvent(event, params)
        }
        events.clear()
    }

    fun onConfigurationChanged(newConfig: Configuration) {
        events.add("configuration_changed" to JSONObject().put("orientation", newConfig.orientation))
    }

    /**
     * Shows the guide once per entrance; false when it showed before, the entrance is closing or
     * has no overlay.
     */
    fun showGuideIfNeeded(sceneType: String, guideConfig: GuideConfig, isSignProduct: Boolean): Boolean {
        if (guideShown || activity.isFinishing) {
            return false
        }
        val overlay = activity.findViewById<View>(R.id.dypay_guide_overlay) ?: return false
        activity.findViewById<TextView>(R.id.dypay_guide_title)?.text =
            guideConfig.title ?: activity.getString(R.string.dypay_dy_pay)
        activity.findViewById<TextView>(R.id.dypay_guide_desc)?.text =
            guideConfig.desc ?: activity.getString(R.string.dypay_not_repeat_the_order)
        overlay.visibility = View.VISIBLE
        guideShown = true
        events.add("guide_show" to JSONObject().put("scene", sceneType).put("sign", isSignProduct))
        return true
    }
}
