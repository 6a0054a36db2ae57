package com.zouqi.qingfeng.wxapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelbiz.OpenWebview;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zq.qf.util.Logger;

/**
 * Opens the pay platform's cashier in WeChat. A WX_JSAPI cashier ("payurl") is a web page that pays
 * through WeChat's in-app JSAPI, so it is opened in WeChat's own web view.
 */
public class WxMiniProgram {
    private static final String TAG = "WxMiniProgram";

    /** @return whether WeChat took the request (false when WeChat is missing or refuses it) */
    public static boolean launchCashier(Context context, String payData, String appId) {
        IWXAPI api = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId);
        api.registerApp(appId);
        OpenWebview.Req req = new OpenWebview.Req();
        req.url = payData;
        boolean sent = api.sendReq(req);
        Logger.e(TAG, "sendReq cashier: " + sent);
        return sent;
    }
}
