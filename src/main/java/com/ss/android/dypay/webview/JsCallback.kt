package com.ss.android.dypay.webview

import org.json.JSONObject

/**
 * The answer to one call from the H5 page: success or failure, a message, a code and data.
 */
interface JsCallback {
    fun onResult(success: Boolean, msg: String, code: Int, data: JSONObject?)
}
