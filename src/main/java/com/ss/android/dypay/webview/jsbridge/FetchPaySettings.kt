/*
 * Looks up the stored pay settings for a merchant_id and app_id pair and returns them to the page
 * as a JSON object.
 */
package com.ss.android.dypay.webview.jsbridge

import android.app.Activity
import com.ss.android.dypay.base.settings.PaySettingsManager
import com.ss.android.dypay.miniapplog.callback.cbSuc
import com.ss.android.dypay.webview.JsBridge.JsCallbackImpl
import com.ss.android.dypay.webview.JsBridgeMethod
import com.ss.android.dypay.webview.JsCallback
import org.json.JSONObject

class FetchPaySettings: JsBridgeMethod() {
    override fun handle(activity: Activity?, input: JSONObject, callback: JsCallback) {
        // Absent keys become empty strings, which are passed to the settings lookup as they are.
        val appId = input.optString("app_id")
        val merchantId = input.optString("merchant_id")

        val settings = PaySettingsManager.getSettings(merchantId, appId)

        // A JSONException from parsing the settings text lands in the catch and is reported as
        // "data parse error" with 0.
        try {
            // An empty settings string is answered as a success with a message and 0, not as an
            // error.
            if (settings.isNotEmpty()) {
                val result = JSONObject(settings)
                callback.cbSuc(data = result)
            } else {
                (callback as JsCallbackImpl).success("settings is empty", 0, null)
            }
        } catch (e: Exception) {
            (callback as JsCallbackImpl).failure("data parse error", 0, null)
        }
    }
}
