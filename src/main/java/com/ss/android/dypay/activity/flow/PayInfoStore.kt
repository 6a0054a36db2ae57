package com.ss.android.dypay.activity.flow

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.ss.android.dypay.R
import com.ss.android.dypay.activity.DyPayEntranceActivity
import com.ss.android.dypay.base.DeviceInfo
import com.ss.android.dypay.base.model.PayStatus
import com.ss.android.dypay.base.pay.PayOrder
import com.ss.android.dypay.base.pay.PayStateHolder
import com.ss.android.dypay.model.PayConfig
import com.ss.android.dypay.model.PayModel
import org.json.JSONObject
import java.lang.ref.WeakReference

/**
 * The entrance's data: the pay info it was started with, its pay config and guide texts, and the
 * results of the payments of this process.
 */
class PayInfoStore : EntranceRepository {

    enum class SceneType { NORMAL, H5, NO_RESULT_RETRY }

    enum class LoginType { AWEME_LOGIN_OPT }

    class PayInfoData(val payInfo: String, val json: JSONObject, val payModel: PayModel)

    private var activityRef: WeakReference<Activity>? = null
    var data: PayInfoData? = null
        private set
    private var payConfig: PayConfig? = null
    private var payResult: PayStateHolder? = null

    fun init(activity: Activity, data: PayInfoData) {
        activityRef = WeakReference(activity)
        this.data = data
        payConfig = PayConfig.from(data.payModel.payConfig)
        val guide = data.payModel.guideText
        val guideText = PayStateHolder.GuideText(
            guide?.optString("title")?.ifEmpty { null } ?: activity.getString(R.string.dypay_dy_pay),
            guide?.optString("content")?.ifEmpty { null } ?: activity.getString(R.string.dypay_not_repeat_the_order),
            guide?.optString("button_text")?.ifEmpty { null } ?: activity.getString(R.string.dypay_close_text),
            guide?.optString("secondary_text")?.ifEmpty { null },
            guide?.optInt("timeout_seconds") ?: 0
        )
        payResult = PayStateHolder(guideText, PayStatus.from(data.payModel.payStatus))
    }

    fun setPayConfig(config: PayConfig?) {
        payConfig = config
    }

    fun getString(key: String): String = data?.json?.optString(key, "") ?: ""

    override fun getPayInfo(): PayModel? = data?.payModel

    override fun getPayConfig(): PayConfig? = payConfig

    /**
     * Tells whether the order was paid, by the results this process has received. An order not
     * yet answered is looked up once more a second later when allowRetry is set.
     */
    override fun queryOrder(context: Context, order: PayOrder, allowRetry: Boolean, callback: (Boolean) -> Unit) {
        val code = results[order.orderId]
        if (code == null && allowRetry) {
            Handler(Looper.getMainLooper()).postDelayed({ queryOrder(context, order, false, callback) }, 1000L)
            return
        }
        callback(code == "0")
    }

    override fun launchPayment(context: Context, data: PayInfoData) {
        val intent = Intent(context, DyPayEntranceActivity::class.java)
        intent.putExtra("payInfo", data.payInfo)
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    override fun getDeviceId(): String = DeviceInfo.INSTANCE.getDeviceId()

    override fun getPayResult(): PayStateHolder? = payResult

    override fun getLocalizedString(key: String): String {
        val activity = activityRef?.get() ?: return key
        val id = activity.resources.getIdentifier("dypay_$key", "string", activity.packageName)
        return if (id == 0) key else activity.getString(id)
    }

    companion object {
        /** Result code by order id (the prepay id) of every payment answered in this process. */
        val results = HashMap<String, String>()
    }
}
