package com.ss.android.dypay.webview.jsbridge

import android.app.Activity
import android.view.WindowManager
import com.ss.android.dypay.miniapplog.callback.cbSuc
import com.ss.android.dypay.webview.JsCallback

/**
 * Lets the page take or give back the user's touches: a disabled page ignores them.
 */
class SetUiEnabledAction(private val enable: Boolean, private val activity: Activity,
                         private val callback: JsCallback) : Runnable {
    override fun run() {
        if (enable) {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        } else {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
        callback.cbSuc()
    }
}
