/*
 * Closes the host activity when the availability check for "123" returns anything other than
 * UNAVAILABLE. The activity is finished with RESULT_OK and a code extra of 101. Otherwise the page
 * is answered with a message and 2.
 */
package com.ss.android.dypay.webview.jsbridge

import android.app.Activity
import android.content.Intent
import com.ss.android.dypay.miniapplog.callback.cbFail
import com.ss.android.dypay.miniapplog.callback.cbSuc
import com.ss.android.dypay.utils.AppAvailabilityChecker
import com.ss.android.dypay.webview.JsBridgeMethod
import com.ss.android.dypay.webview.JsCallback
import org.json.JSONObject

/**
 * 检查抖音客户端是否存在，存在时立即关闭
 */
class CheckAppInstalledAndClose: JsBridgeMethod() {
    override fun handle(activity: Activity?, input: JSONObject, callback: JsCallback) {
        if (activity != null) {
            if (AppAvailabilityChecker.resolveAvailability(activity, "123") != AppAvailabilityChecker.AvailableApp.UNAVAILABLE) {
                // The JS reply goes out before setResult and finish, so it is sent while the
                // activity is still running.
                callback.cbSuc()
                val data = Intent()
                data.putExtra("code", 101)
                activity.setResult(Activity.RESULT_OK, data)
                activity.finish()
            } else {
                // Not-installed is reported through cbSuc with a message and 2, not through
                // cbFail.
                callback.cbSuc("dou yin not installed", 2)
            }

        } else {
            callback.cbFail("context is null")
        }
    }
}
