package com.zouqi.qingfeng.wxapi;

import android.app.Activity;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zq.qf.util.Logger;

/**
 * Starts a WeChat app payment for an order the server has prepaid. WeChat answers in
 * WXPayEntryActivity.
 */
public class WxPay {
    private static final String TAG = "WxPay";
    private static volatile WxPay instance;

    /** App id of the last payment, for WXPayEntryActivity to read WeChat's answer with. */
    private volatile String appId;

    public static WxPay getInstance() {
        if (instance == null) {
            synchronized (WxPay.class) {
                if (instance == null) {
                    instance = new WxPay();
                }
            }
        }
        return instance;
    }

    String getAppId() {
        return appId;
    }

    public void toWXPay(Activity activity, String appId, String prepayId, String partnerId, String timeStamp,
                        String nonceStr, String packageValue, String sign) {
        if (activity == null) {
            Logger.e(TAG, "no activity to pay from");
            return;
        }
        this.appId = appId;
        IWXAPI api = WXAPIFactory.createWXAPI(activity.getApplicationContext(), appId);
        api.registerApp(appId);
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.packageValue = packageValue;
        req.sign = sign;
        boolean sent = api.sendReq(req);
        Logger.e(TAG, "sendReq pay: " + sent);
    }
}
