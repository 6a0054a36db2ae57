/*
 * Shows or hides the host page's native navigation bar from need_show. It defaults to false, so a
 * call without it hides the bar.
 */
package com.ss.android.dypay.webview.jsbridge

import android.app.Activity
import com.ss.android.dypay.miniapplog.callback.cbSuc
import com.ss.android.dypay.webview.JsBridge.JsCallbackImpl
import com.ss.android.dypay.webview.JsBridgeMethod
import com.ss.android.dypay.webview.JsCallback
import com.ss.android.dypay.webview.NativeWebPage
import org.json.JSONObject

class SetNativeNavVisible: JsBridgeMethod() {
    override fun handle(activity: Activity?, input: JSONObject, callback: JsCallback) {
        val needShow = input.optBoolean("need_show", false)
        // A null activity also fails this check, so it gets "can not handle" rather than "context
        // is null".
        if (activity is NativeWebPage) {
            activity.setNativeNavVisible(needShow)
            callback.cbSuc()
        } else {
            (callback as JsCallbackImpl).failure("can not handle", 0, null)
        }
    }
}
