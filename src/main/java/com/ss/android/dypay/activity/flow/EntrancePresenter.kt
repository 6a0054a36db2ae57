package com.ss.android.dypay.activity.flow

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.ss.android.dypay.R
import com.ss.android.dypay.activity.DyPayH5Activity
import com.ss.android.dypay.activity.guide.ControllerHub
import com.ss.android.dypay.activity.guide.ListenerController
import com.ss.android.dypay.activity.guide.ResultDispatcher
import com.ss.android.dypay.activity.guide.StageController
import com.ss.android.dypay.activity.guide.TimeoutController
import com.ss.android.dypay.base.GlobalHolder
import com.ss.android.dypay.base.log.PayEventLogger
import com.ss.android.dypay.base.settings.PaySettingsManager
import com.ss.android.dypay.core.PayCore
import com.ss.android.dypay.model.PayConfig
import com.ss.android.dypay.utils.AppAvailabilityChecker
import com.ss.android.dypay.utils.AppAvailabilityChecker.AvailableApp
import com.ss.android.dypay.utils.PayUtils
import org.json.JSONObject

/**
 * Runs one payment for the entrance: picks the Douyin app or the H5 cashier, shows the loading,
 * and hands the result to the caller's callback (PayCore.payCallback) before closing.
 */
class EntrancePresenter(val view: EntranceView, val dataSource: PayInfoStore) {
    var resultTriggered = false
    var controllerHub: ControllerHub? = null
    var resultDispatcher: ResultDispatcher? = null
    var stageController: StageController? = null
    var timeoutController: TimeoutController? = null
    var listenerController: ListenerController? = null
    var skipNextCancel = false
    var hasRetried = false
    var startTime: Long = 0L
    var dyStartSuccess = false
        internal set

    fun log(event: String) {
        log(event, "")
    }

    fun log(event: String, reason: String) {
        val params = JSONObject()
        params.put("trace_id", PayUtils.traceId)
        params.put("reason", reason)
        val queue = controllerHub?.guideOverlayManager
        if (queue != null) {
            queue.events.add(event to params)
        } else {
            PayEventLogger.logEvent(event, params)
        }
    }

    /** The first available Douyin app in the order's priority, or UNAVAILABLE. */
    fun getPayType(): AvailableApp {
        AppAvailabilityChecker.payMode = dataSource.getPayInfo()?.payMode
        return AppAvailabilityChecker.resolveAvailability(view.getEntranceActivity(), dataSource.getString("priority"))
    }

    fun gotoPay(scene: PayInfoStore.SceneType, payType: AvailableApp) {
        stageController?.stageListener?.onStage("GOTO_PAY", JSONObject().put("scene", scene.name).put("pay_type", payType.name))
        refreshLoading()
        if (payType != AvailableApp.UNAVAILABLE && gotoDy(payType)) {
            controllerHub?.dismiss("dy_start_success", false)
            val delay = dataSource.getPayResult()?.payStatus?.guideConfig?.delayMs ?: 0L
            controllerHub?.showGuideAfterDelay(scene, delay, ResultDispatcher.DetectionResult(false, null), true)
            return
        }
        if (GlobalHolder.current?.useH5WhenNoApp == false) {
            onPayResult("2", view.getEntranceActivity().getString(R.string.dypay_goto_dy_fail), "")
            return
        }
        gotoH5()
    }

    private fun gotoDy(payType: AvailableApp): Boolean {
        val (pkg, scheme) = when (payType) {
            AvailableApp.AWEME_LITE_AVAILABLE -> "com.ss.android.ugc.aweme.lite" to "ttcjpay://dypay/awemelite"
            AvailableApp.AWEME_HOTSOON_AVAILABLE -> "com.ss.android.ugc.live" to "dypay8663://dypay/cashier"
            else -> "com.ss.android.ugc.aweme" to AppAvailabilityChecker.getDefaultScheme()
        }
        val intent = Intent(Intent.ACTION_VIEW, withOrder(scheme))
        intent.setPackage(pkg)
        return startForResult(intent)
    }

    internal fun startForResult(intent: Intent): Boolean {
        return try {
            view.getEntranceActivity().startActivityForResult(intent, 2000)
            dyStartSuccess = true
            log("goto_dy_success")
            true
        } catch (e: ActivityNotFoundException) {
            log("goto_dy_fail", e.message ?: "")
            false
        }
    }

    private fun gotoH5() {
        val cashierUrl = PaySettingsManager.cashierUrl
        if (cashierUrl.isEmpty()) {
            onPayResult("2", view.getEntranceActivity().getString(R.string.dypay_system_error), "no cashier url")
            return
        }
        val intent = Intent(view.getEntranceActivity(), DyPayH5Activity::class.java)
        intent.putExtra("url", withOrder(cashierUrl).toString())
        view.getEntranceActivity().startActivityForResult(intent, 3000)
    }

    /** The url with the signed order fields of the pay info as query parameters. */
    private fun withOrder(url: String): Uri {
        val builder = Uri.parse(url).buildUpon()
        for (key in listOf("appid", "partnerid", "prepayid", "package", "noncestr", "timestamp", "sign")) {
            builder.appendQueryParameter(key, dataSource.getString(key))
        }
        builder.appendQueryParameter("trace_id", PayUtils.traceId)
        return builder.build()
    }

    fun refreshLoading() {
        val model = dataSource.getPayInfo()
        val subTitle = model?.loadingSubTitle?.ifEmpty { null }
            ?: view.getEntranceActivity().getString(R.string.dypay_being_loaded)
        view.showLoading(model?.loadingTitle, subTitle, model?.loadingIcon, model?.loadingGif, model?.loadingStyle)
    }

    fun closeEntrance() {
        timeoutController?.cancel()
        view.dismissLoading()
        view.getEntranceActivity().finish()
    }

    /** Hands the result to the caller once, then closes the entrance. */
    fun onPayResult(code: String, msg: String, extra: String) {
        resultTriggered = true
        stageController?.stageListener?.notifyResult("PAY_RESULT", JSONObject().put("code", code))
        dataSource.getPayInfo()?.prepayId?.let { PayInfoStore.results[it] = code }
        val result = HashMap<String, String>()
        result["resultCode"] = code
        result["errorMsg"] = msg
        result["extra"] = extra
        val callback = PayCore.payCallback
        PayCore.payCallback = null
        log("pay_result", code)
        controllerHub?.guideOverlayManager?.flush("pay_result")
        closeEntrance()
        callback?.onResult(result)
    }

    /**
     * The Douyin app's answer. 201 and 202 mean the payment is still being processed: the entrance
     * keeps waiting, with the timeout guide running.
     */
    fun onDyPayResult(data: Intent?) {
        val code = data?.getStringExtra("resultCode") ?: "2"
        if (code == "201" || code == "202") {
            log("dy_pay_processing", code)
            return
        }
        onPayResult(code, data?.getStringExtra("errorMsg") ?: "", data?.getStringExtra("extra") ?: "")
    }

    /**
     * Loads the merchant's pay settings (given, or from the pay info) and goes on through callback;
     * with none, fallback goes on with the cached ones.
     */
    fun loadConfig(settings: String, callback: ConfigLoadCallback, fallback: CacheFallbackAction) {
        val loaded = try {
            if (settings.isNotEmpty()) JSONObject(settings) else dataSource.getPayInfo()?.paySettings
        } catch (e: Exception) {
            null
        }
        if (loaded != null) {
            val model = dataSource.getPayInfo()
            PaySettingsManager.saveSettings(model?.merchantId ?: "", model?.appId ?: "", loaded)
            callback.invoke(loaded)
        } else {
            fallback.invoke()
        }
    }

    internal fun applySettings(settings: JSONObject) {
        PayConfig.from(settings.optJSONObject("pay_config"))?.let { dataSource.setPayConfig(it) }
    }

    companion object {
        /** Packages of the Douyin apps: their pages on top are expected while paying. */
        val targetSet: Set<String> = setOf("com.ss.android.ugc.aweme", "com.ss.android.ugc.aweme.lite", "com.ss.android.ugc.live")
    }
}
