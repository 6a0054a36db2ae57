package com.ss.android.dypay.api

import android.app.Activity
import com.ss.android.dypay.activity.flow.PayInfoStore
import com.ss.android.dypay.base.ContextHolder
import com.ss.android.dypay.base.GlobalHolder
import com.ss.android.dypay.base.SdkConfig
import com.ss.android.dypay.core.PayCore
import com.ss.android.dypay.model.PayInfoWrapper
import com.ss.android.dypay.model.PayModel
import com.ss.android.dypay.utils.PayUtils
import org.json.JSONObject
import java.lang.ref.WeakReference
import java.util.UUID

/**
 * Entry of the Douyin pay: pay() opens the pay entrance with the caller's signed order, which pays
 * in a Douyin app or, when none is installed and useH5WhenNoApp is set, in the H5 cashier. The
 * result comes back once through the callback, on the main thread.
 */
class DyPay(private val activity: Activity) {

    fun pay(params: HashMap<String, String>, callback: IDyPayResultCallback, useH5WhenNoApp: Boolean) {
        ContextHolder.contextRef = WeakReference(activity)
        GlobalHolder.current = SdkConfig(useH5WhenNoApp)
        val json = JSONObject(params as Map<*, *>)
        val payInfo = json.toString()
        PayCore.payInfo = payInfo
        PayCore.payCallback = callback
        PayUtils.traceId = UUID.randomUUID().toString()
        val payModel = PayModel()
        PayModel.fillFrom(payModel, PayInfoWrapper(json))
        PayInfoStore().launchPayment(activity, PayInfoStore.PayInfoData(payInfo, json, payModel))
    }
}
