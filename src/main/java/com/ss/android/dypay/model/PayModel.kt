package com.ss.android.dypay.model

import org.json.JSONObject

/**
 * One payment as the caller handed it on: the signed order fields and the optional display and
 * routing settings.
 */
class PayModel {
    var appId: String = ""
    var merchantId: String = ""
    var prepayId: String = ""
    var packageValue: String = ""
    var nonceStr: String = ""
    var timestamp: String = ""
    var sign: String = ""
    var payMode: String = ""
    var priority: String = ""
    var loadingTitle: String = ""
    var loadingSubTitle: String = ""
    var loadingIcon: String = ""
    var loadingGif: String = ""
    var loadingStyle: String = ""
    var payConfig: JSONObject? = null
    var paySettings: JSONObject? = null
    var guideText: JSONObject? = null
    var payStatus: JSONObject? = null

    companion object {
        @JvmStatic
        fun fillFrom(model: PayModel, info: PayInfoWrapper) {
            model.appId = info.string("appid")
            model.merchantId = info.string("partnerid")
            model.prepayId = info.string("prepayid")
            model.packageValue = info.string("package")
            model.nonceStr = info.string("noncestr")
            model.timestamp = info.string("timestamp")
            model.sign = info.string("sign")
            model.payMode = info.string("pay_mode")
            model.priority = info.string("priority")
            model.loadingTitle = info.string("loading_title")
            model.loadingSubTitle = info.string("loading_sub_title")
            model.loadingIcon = info.string("loading_icon")
            model.loadingGif = info.string("loading_gif")
            model.loadingStyle = info.string("loading_style")
            model.payConfig = info.obj("pay_config")
            model.paySettings = info.obj("pay_settings")
            model.guideText = info.obj("guide_text")
            model.payStatus = info.obj("pay_status")
        }
    }
}
