/*
 * Lets the page turn the host's native close on or off through disableNativeClose, but only when
 * the activity is a NativeWebPage.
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

class SetNativeCloseDisabled: JsBridgeMethod() {

    override fun handle(activity: Activity?, input: JSONObject, callback: JsCallback) {
        if (activity == null) {
            callback.cbFail("context is null")
            return
        }
        // Without the key nothing changes and the call still succeeds. With it, a host that is not
        // a NativeWebPage gets "can not handle".
        if (input.has("disableNativeClose")) {
            // Booleans and the strings "true" or "false" are read as given; anything else reads as
            // false.
            val disableNativeClose = input.optBoolean("disableNativeClose")
            if (activity is NativeWebPage) {
                activity.setNativeCloseDisabled(disableNativeClose)
                (callback as JsCallbackImpl).success("success", 1, null)
            } else {
                (callback as JsCallbackImpl).failure("can not handle", 0, null)
            }
            // Returning here keeps the cbSuc below from sending a second reply.
            return
        }
        callback.cbSuc()
    }

}
