package com.my.adpoymer.util;

import android.content.Context;
import android.os.Build;

import com.my.adpoymer.manager.MyCustomControl;
import com.my.adpoymer.model.BinInfo;
import com.my.adpoymer.model.ConfigResponseModel;
import com.my.adpoymer.model.MyReportBody;

import org.json.JSONException;
import org.json.JSONObject;

/** Builds the ad part's request and report bodies. */
public class ReportBodyFactory {

    /** One report line of config: type, status message and price. */
    public static MyReportBody create(Context context, ConfigResponseModel.Config config, String msg, int type, double price) {
        MyReportBody body = new MyReportBody(config.getSpaceId(), config.getPlatformId(), config.getUid(),
                config.getAdSpaceId(), type, msg, price);
        BinInfo bidInfo = new BinInfo();
        bidInfo.setUpperPrice((int) price);
        body.setBidInfo(bidInfo);
        return body;
    }

    public static MyReportBody build(Context context, ConfigResponseModel.Config config, String msg, int type, double price) {
        return create(context, config, msg, type, price);
    }

    public static MyReportBody createReportBody(Context context, ConfigResponseModel.Config config, String msg, int type, double price) {
        return create(context, config, msg, type, price);
    }

    /**
     * Body of a config request: the app, the space, the request id and the device facts the
     * host allows (android id only when allowed).
     */
    public static String create(Context context, String spaceId, String requestId) {
        JSONObject body = new JSONObject();
        try {
            body.put("appId", AppIdUtil.getAppId(context));
            body.put("spaceId", spaceId);
            body.put("requestId", requestId);
            body.put("pkg", context.getPackageName());
            body.put("os", "android");
            body.put("osv", Build.VERSION.RELEASE);
            body.put("model", Build.MODEL);
            body.put("sdkv", "5.7.15");
            if (MyCustomControl.getInstance().isCanUseAndroidId()) {
                body.put("androidId", MyCustomControl.getInstance().getAndroidid());
            }
            body.put("oaid", MyCustomControl.getInstance().getOaid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body.toString();
    }
}
