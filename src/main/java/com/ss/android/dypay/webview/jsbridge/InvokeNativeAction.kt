/*
 * Forwards the call to the host page's invokeNativeAction when the activity is a NativeWebPage,
 * replying with success once that returns.
 */
package com.ss.android.dypay.webview.jsbridge

import android.app.Activity
import com.ss.android.dypay.miniapplog.callback.cbFail
import com.ss.android.dypay.miniapplog.callback.cbSuc
import com.ss.android.dypay.webview.JsBridge.JsCallbackImpl
import com.ss.android.dypay.webview.JsBridgeMethod
import com.ss.android.dypay.webview.JsCallback
import com.ss.android.dypay.webview.NativeWebPage
import org.json.JSONObject

class InvokeNativeAction: JsBridgeMethod() {
    override fun handle(activity: Activity?, input: JSONObject, callback: JsCallback) {
        // There are three outcomes: a null activity fails with "context is null", a NativeWebPage
        // runs the action, and any other activity gets "can not handle" with 0.
        if (activity == null) {
            callback.cbFail("context is null")
        } else if (activity is NativeWebPage) {
            activity.invokeNativeAction()
            callback.cbSuc()
        } else {
            (callback as JsCallbackImpl).failure("can not handle", 0, null)
        }
    }
}
