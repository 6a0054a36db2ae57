package com.ss.android.dypay.webview.jsbridge

import android.app.Activity
import com.ss.android.dypay.miniapplog.callback.cbFail
import com.ss.android.dypay.miniapplog.callback.cbSuc
import com.ss.android.dypay.utils.BrandChecker
import com.ss.android.dypay.utils.PayUtils
import com.ss.android.dypay.webview.JsBridgeMethod
import com.ss.android.dypay.webview.JsCallback
import org.json.JSONObject

class OpenAppMarket: JsBridgeMethod() {
    override fun handle(activity: Activity?, input: JSONObject, callback: JsCallback) {
        if (activity == null) {
            callback.cbFail("context is null")
            return
        }

        if (BrandChecker.isMiui()) {
            if (PayUtils.marketUrl.isEmpty()) {
                // The store is still opened here, but the page is told it failed, since
                // openAppMarket's outcome is not checked.
                PayUtils.openAppMarket(activity, true)
                callback.cbFail("open app market failed")
            } else {
                // openMarketUrl returns whether the launch worked, and that Boolean picks the
                // reply.
                PayUtils.openMarketUrl(activity, PayUtils.marketUrl).also {
                    if (it) {
                        callback.cbSuc()
                    } else {
                        callback.cbFail("open app market failed")
                    }
                }
            }

        } else {
            // Outside MIUI, marketUrl is ignored and this fixed details link is always used.
            val success = PayUtils.openMarketUrl(activity, "market://details?id=com.ss.android.ugc.aweme")
            if (success) {
                callback.cbSuc()
            } else {
                callback.cbFail("open app market failed")
            }
        }
    }
}
