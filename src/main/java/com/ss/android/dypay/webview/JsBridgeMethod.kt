package com.ss.android.dypay.webview

import android.app.Activity
import org.json.JSONObject

/**
 * One method the H5 page may call; it answers through the callback.
 */
abstract class JsBridgeMethod {
    abstract fun handle(activity: Activity?, input: JSONObject, callback: JsCallback)
}
