package com.ss.android.dypay.miniapplog.callback

import com.ss.android.dypay.webview.JsCallback
import org.json.JSONObject

fun JsCallback.cbSuc(msg: String = "success", code: Int = 1, data: JSONObject? = null) {
    onResult(true, msg, code, data)
}

fun JsCallback.cbFail(msg: String) {
    onResult(false, msg, 0, null)
}
