package com.ss.android.dypay.webview.jsbridge

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.util.Log
import com.ss.android.dypay.miniapplog.callback.cbFail
import com.ss.android.dypay.miniapplog.callback.cbSuc
import com.ss.android.dypay.utils.BrandChecker
import com.ss.android.dypay.utils.PayUtils
import com.ss.android.dypay.webview.JsBridgeMethod
import com.ss.android.dypay.webview.JsCallback
import org.json.JSONObject

class OpenUrl: JsBridgeMethod() {
    override fun handle(activity: Activity?, input: JSONObject, callback: JsCallback) {
        if (activity == null) {
            callback.cbFail("context is null")
        } else {
            // A missing url becomes an empty string, which still goes to openIntent.
            var url = input.optString("url")
            if (BrandChecker.isMiui()) {
                if (url.startsWith("market://details")) {
                    if (PayUtils.marketUrl.isEmpty()) {
                        PayUtils.openAppMarket(activity, true)
                        // This path returns without calling the callback, so the page gets neither
                        // success nor failure.
                        return
                    } else {
                        url = PayUtils.marketUrl
                    }
                }
            }
            openIntent(activity, url, callback)
        }
    }

    /**
     * Any exception from building or starting the intent, such as ActivityNotFoundException when
     * nothing handles the URI, becomes a cbFail carrying the full stack trace text.
     */
    fun openIntent(activity: Activity, url: String, callback: JsCallback) {
        try {
            val intent = Intent()
            intent.data = Uri.parse(url)
            intent.action = Intent.ACTION_VIEW
            // CATEGORY_BROWSABLE limits matches to activities that declare they can be opened from
            // a link.
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            // Clearing component and selector makes resolution depend only on action, category and
            // data.
            intent.component = null
            intent.selector = null
            activity.startActivity(intent)
            callback.cbSuc()
        } catch (e: Exception) {
            callback.cbFail(Log.getStackTraceString(e))
        }
    }
}
