// Stand-in for the Honor app-market joint SDK (com.hihonor.appmarketjointsdk.sdk.AMJointSdk, closed SDK). Sign-in is
// plain: the device holds one test Honor account, and doLogin signs it in.
package com.hihonor.appmarketjointsdk.sdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hihonor.appmarketjointsdk.bean.init.AppParams;
import com.hihonor.appmarketjointsdk.callback.APICallback;

import org.json.JSONException;
import org.json.JSONObject;

public final class AMJointSdk {
    public static final int CODE_NOT_INITIALIZED = -1;
    public static final int CODE_BAD_PARAMS = -2;
    public static final String TEST_OPEN_ID = "honor-test-open-id";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static AppParams params;

    private AMJointSdk() {
    }

    public static void init(AppParams appParams, APICallback callback) {
        if (appParams == null || TextUtils.isEmpty(appParams.getAppId())) {
            MAIN.post(() -> callback.onFailure(CODE_BAD_PARAMS, "appId is empty"));
            return;
        }
        params = appParams;
        MAIN.post(() -> callback.onSuccess("init success"));
    }

    /** Answers whether an Honor account is signed in on the device; the test account always is. */
    public static void isLogin(APICallback callback) {
        if (params == null) {
            MAIN.post(() -> callback.onFailure(CODE_NOT_INITIALIZED, "not initialized"));
        } else {
            MAIN.post(() -> callback.onSuccess("true"));
        }
    }

    public static void doLogin(APICallback callback) {
        if (params == null) {
            MAIN.post(() -> callback.onFailure(CODE_NOT_INITIALIZED, "not initialized"));
            return;
        }
        String account;
        try {
            account = new JSONObject().put("openId", TEST_OPEN_ID).put("appId", params.getAppId()).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        MAIN.post(() -> callback.onSuccess(account));
    }
}
