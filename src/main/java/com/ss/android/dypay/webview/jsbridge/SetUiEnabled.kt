/*
 * Reads enable, defaulting to true, and hands it with the activity and callback to
 * SetUiEnabledAction on the UI thread.
 */
package com.ss.android.dypay.webview.jsbridge

import android.app.Activity
import com.ss.android.dypay.miniapplog.callback.cbFail
import com.ss.android.dypay.webview.JsBridgeMethod
import com.ss.android.dypay.webview.JsCallback
import org.json.JSONObject

class SetUiEnabled : JsBridgeMethod() {

    override fun handle(activity: Activity?, input: JSONObject, callback: JsCallback) {
        val enable = input.optBoolean("enable", true)
        if (activity != null) {
            // runOnUiThread runs the action at once if already on the UI thread and otherwise
            // posts it. This method sends no reply itself on this path.
            activity.runOnUiThread(SetUiEnabledAction(enable, activity, callback))
        } else {
            callback.cbFail("context is null")
        }
    }

}
