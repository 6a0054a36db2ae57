/*
 * Lets the web page close its host activity and pass a result back. The JS reply is sent first,
 * then code and msg from the input go into an Intent returned with RESULT_OK.
 */
package com.ss.android.dypay.webview.jsbridge

import android.app.Activity
import android.content.Intent
import com.ss.android.dypay.miniapplog.callback.cbFail
import com.ss.android.dypay.miniapplog.callback.cbSuc
import com.ss.android.dypay.webview.JsBridgeMethod
import com.ss.android.dypay.webview.JsCallback
import org.json.JSONObject

class CloseWithResult: JsBridgeMethod() {
    override fun handle(activity: Activity?, input: JSONObject, callback: JsCallback) {
        if (activity != null) {
            callback.cbSuc()
            // A missing or non-numeric code falls back to 1, and a missing msg becomes an empty
            // string.
            val code = input.optInt("code", 1)
            val msg = input.optString("msg")
            val data = Intent()
            data.putExtra("code", code)
            data.putExtra("msg", msg)
            activity.setResult(Activity.RESULT_OK, data)
            activity.finish()
        } else {
            callback.cbFail("context is null")
        }
    }
}
