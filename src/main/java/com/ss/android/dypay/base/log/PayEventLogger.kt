package com.ss.android.dypay.base.log

import android.util.Log
import org.json.JSONObject

/**
 * Pay event log. Events go to the system log under the tag "DyPay".
 */
object PayEventLogger {
    private const val TAG = "DyPay"

    @JvmStatic
    fun logError(message: String) {
        Log.e(TAG, message)
    }

    @JvmStatic
    fun logEvent(event: String, params: JSONObject) {
        Log.i(TAG, "$event $params")
    }

    @JvmStatic
    fun onEvent(category: String, event: String) {
        Log.i(TAG, "$category: $event")
    }
}
