package com.ss.android.dypay.activity.flow

import com.ss.android.dypay.base.model.PayStatus
import com.ss.android.dypay.base.settings.PaySettingsManager
import com.ss.android.dypay.model.PayConfig
import com.ss.android.dypay.utils.PayUtils
import org.json.JSONObject

/** Settings loaded: applies them and goes to pay. */
class ConfigLoadCallback(private val presenter: EntrancePresenter) : (JSONObject) -> Unit {
    override fun invoke(settings: JSONObject) {
        presenter.applySettings(settings)
        presenter.gotoPay(PayInfoStore.SceneType.NORMAL, presenter.getPayType())
    }
}

/** No settings loaded: goes on with the cached settings of this merchant app, if any. */
class CacheFallbackAction(private val presenter: EntrancePresenter) : () -> Unit {
    override fun invoke() {
        val model = presenter.dataSource.getPayInfo()
        val cached = PaySettingsManager.getSettings(model?.merchantId ?: "", model?.appId ?: "")
        val settings = try {
            if (cached.isNotEmpty()) JSONObject(cached) else null
        } catch (e: Exception) {
            null
        }
        if (settings != null) {
            ConfigLoadCallback(presenter).invoke(settings)
        } else {
            presenter.gotoPay(PayInfoStore.SceneType.NORMAL, presenter.getPayType())
        }
    }
}

class PayConfigGetter(private val presenter: EntrancePresenter) : () -> PayConfig? {
    override fun invoke(): PayConfig? = presenter.dataSource.getPayConfig()
}

class ExtraInfoProvider(private val presenter: EntrancePresenter) : () -> JSONObject {
    override fun invoke(): JSONObject = JSONObject()
        .put("trace_id", PayUtils.traceId)
        .put("device_id", presenter.dataSource.getDeviceId())
        .put("elapsed", System.currentTimeMillis() - presenter.startTime)
}

/** The pay status settings the guide follows. */
class EntranceCloseListener(private val presenter: EntrancePresenter) : () -> PayStatus? {
    override fun invoke(): PayStatus? = presenter.dataSource.getPayResult()?.payStatus
}

/** Whether the Douyin app was started. */
class EntranceRetryListener(private val presenter: EntrancePresenter) : () -> Boolean {
    override fun invoke(): Boolean = presenter.dyStartSuccess
}

/** Whether the payment signs a contract as it pays. */
class EntranceResultListener(private val presenter: EntrancePresenter) : () -> Boolean {
    override fun invoke(): Boolean = presenter.dataSource.getPayInfo()?.payMode == "sign_and_pay"
}
