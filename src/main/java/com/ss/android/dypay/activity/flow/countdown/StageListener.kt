package com.ss.android.dypay.activity.flow.countdown

import com.ss.android.dypay.base.log.PayEventLogger
import com.ss.android.dypay.base.pay.PayStateHolder
import com.ss.android.dypay.utils.PayUtils
import org.json.JSONObject

/**
 * Logs the stages a payment passes through; notifyResult logs the last one.
 */
class StageListener(val state: PayStateHolder?) {
    @JvmField
    var tickCount = 0
    var lastStage: String? = null
        private set

    fun onStage(stage: String, extra: JSONObject?) {
        lastStage = stage
        val params = extra ?: JSONObject()
        params.put("stage", stage)
        params.put("trace_id", PayUtils.traceId)
        state?.payStatus?.statusText?.let { params.put("status", it) }
        PayEventLogger.logEvent("pay_stage", params)
    }

    fun notifyResult(result: String, extra: JSONObject?) {
        onStage(result, (extra ?: JSONObject()).put("final", true))
    }

    companion object {
        /** A stage with its tick count; bit 4 of mask leaves extra out. */
        @JvmStatic
        fun onStageEvent(listener: StageListener, stage: String, tick: Int, extra: JSONObject?, mask: Int) {
            val params = (if (mask and 4 != 0) null else extra) ?: JSONObject()
            listener.onStage(stage, params.put("tick", tick))
        }
    }
}
