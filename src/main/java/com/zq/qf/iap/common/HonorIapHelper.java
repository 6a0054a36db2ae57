/*
 * Wraps the Honor in-app purchase and app-market joint SDKs: payment readiness, order launch,
 * server confirmation, consumption of purchases, SDK init, silent login and install attribution.
 * honorIapEnv checks readiness, flags Env on success and then runs queryUnconsumedPurchase. That
 * query sends each owned purchase token to honorPayCallBack, which confirms it with the server and
 * consumes it on success, and also straight to consumeOwnedPurchase. honorOrder launches the
 * payment intent, and on error 10406 re-runs the same owned-purchase query. Every method is static
 * and asynchronous: results arrive through listeners or observers, and the Env flags are the only
 * state they set.
 */
package com.zq.qf.iap.common;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.hihonor.appmarketjointsdk.bean.init.AppParams;
import com.hihonor.appmarketjointsdk.callback.APICallback;
import com.hihonor.appmarketjointsdk.sdk.AMJointSdk;
import com.hihonor.iap.framework.data.ApiException;
import com.hihonor.iap.sdk.IapClient;
import com.hihonor.iap.sdk.bean.ConsumeReq;
import com.hihonor.iap.sdk.bean.IsEnvReadyResult;
import com.hihonor.iap.sdk.bean.OwnedPurchasesReq;
import com.hihonor.iap.sdk.bean.OwnedPurchasesResult;
import com.hihonor.iap.sdk.bean.ProductOrderIntentReq;
import com.hihonor.iap.sdk.tasks.OnFailureListener;
import com.hihonor.iap.sdk.tasks.OnSuccessListener;
import com.hihonor.iap.sdk.tasks.Task;
import com.zq.qf.biz.api.ServiceApi;
import com.zq.qf.entity.Basics;
import com.zq.qf.entity.Env;
import com.zq.qf.entity.ResponseCode;
import com.zq.qf.event.UserStatusChangeEvent;
import com.zq.qf.ui.AppApplication;
import com.zq.qf.ui.activity.BaseActivity;
import com.zq.qf.ui.activity.InitActivity;
import com.zq.qf.util.BizPrefs;
import com.zq.qf.util.LogUtils;
import com.zq.qf.util.Logger;
import com.zq.qf.util.RxBus;
import com.zq.qf.util.ToastUtil;
import com.zq.qf.util.UmStatisticsUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HonorIapHelper {

    /**
     * Log tag used by queryUnconsumedPurchase; the other methods pass the literal "honor", which
     * is the same value.
     */
    static String TAG = "honor";

    /**
     * Returns at once; the readiness result arrives later on the task listeners, and uid is
     * carried through to the server confirmation of any leftover purchases.
     */
    public static void honorIapEnv(IapClient iapClient, String uid) {
        Task<IsEnvReadyResult> task = iapClient.checkEnvReady();
        task.addOnSuccessListener(new OnSuccessListener<IsEnvReadyResult>() {
            @Override
            public void onSuccess(IsEnvReadyResult isEnvReadyResult) {
                Logger.e("honor", "onsuccess = " + isEnvReadyResult.toString());
                // Marks IAP usable, then immediately settles purchases left owned from earlier
                // sessions.
                Env.setHonorIapSupport(true);
                queryUnconsumedPurchase(iapClient, uid);
            }
        });
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(ApiException e) {
                // On failure the readiness result is only logged and setHonorIapSupport is not
                // called, so the flag keeps whatever value it had.
                Logger.e("honor", "iap : fail." + "error =" + e.toString());
            }
        });
    }

    /**
     * Consumption follows only when the server accepts the token, so a rejected token stays owned
     * and comes back on the next queryUnconsumedPurchase.
     */
    public static void honorPayCallBack(IapClient iapClient, String uid, String purchaseToken) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("purchaseToken", purchaseToken);
        ServiceApi.getInstance().honorPayCallBack(map)
                .subscribe(new Observer<ResponseCode>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseCode responseCode) {
                        /**
                         * 回调成功
                         */
                        if (responseCode.getCode() == 100) {
                            // Code 100 is the only value treated as success: RxBus subscribers get
                            // a PAY status change, then the token is consumed.
                            UserStatusChangeEvent event = new UserStatusChangeEvent();
                            event.userStatus = UserStatusChangeEvent.UserStatus.PAY;
                            RxBus.getInstance().send(event);
                            consumeOwnedPurchase(iapClient, purchaseToken);
                        } else {
                            // Any other code is logged and shown in a toast with the code
                            // appended, and the purchase is left unconsumed.
                            Logger.e("honor", responseCode.toString());
                            ToastUtil.getInstance().showToast("下单成功，支付成功，回调失败：code = " + responseCode.getCode());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Request errors are only logged: no toast, no event and no consumption.
                        LogUtils.e(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Fire-and-forget: the consume result or error code is only logged and nothing is returned to
     * the caller.
     */
    public static void consumeOwnedPurchase(IapClient client, String purchaseToken) {
        ConsumeReq consumeReq = new ConsumeReq();
        consumeReq.setPurchaseToken(purchaseToken);
        client.consumeProduct(consumeReq)
                .addOnSuccessListener(result -> {
                    Log.e("honor", "comsumeResp: " + result.getConsumeData());
                })
                .addOnFailureListener(e -> {
                    Log.e("honor", "消耗商品失败：" + e.getErrorCode() + ": " + e.getMessage());
                });
    }

    /**
     * 查询消耗
     */
    public static void queryUnconsumedPurchase(IapClient iapClient, String uid) {
        // Product type 0 and an empty continuation token request only the first page; the result's
        // own continuation token is not read, so later pages are not fetched.
        OwnedPurchasesReq req = new OwnedPurchasesReq();
        req.setProductType(0);
        req.setContinuationToken("");
        Task<OwnedPurchasesResult> task = iapClient.obtainOwnedPurchases(req);
        task.addOnSuccessListener(new OnSuccessListener<OwnedPurchasesResult>() {
            @Override
            public void onSuccess(OwnedPurchasesResult ownedPurchasesResult) {
                // 获取返回数据
                Logger.e(TAG, "查询到的未消耗商品为：" + ownedPurchasesResult.toString());

                List<String> sigList = ownedPurchasesResult.getSigList(); // 签名
                List<String> purchaseList = ownedPurchasesResult.getPurchaseList(); // 商品信息(JSONObject)
                // Each entry is a JSON string. opt returns null for a missing key and
                // concatenation turns it into the text "null": {"purchaseToken":"t1"} gives "t1",
                // and no key gives "null".
                for (String purchase : purchaseList) {
                    try {
                        JSONObject jsonObject = new JSONObject(purchase);
                        String orderId = (String) jsonObject.opt("orderId");
                        String productId = jsonObject.opt("productId") + "";
                        String purchaseToken = jsonObject.opt("purchaseToken") + "";
                        String developerPayload = jsonObject.opt("developerPayload") + "";

                        Logger.e(TAG, "即将执行消耗：" + purchase);
                        // The direct consume does not wait for the server answer; both calls run
                        // asynchronously on the same token.
                        honorPayCallBack(iapClient, uid,purchaseToken);
                        consumeOwnedPurchase(iapClient, purchaseToken);
                    } catch (JSONException e) {
                        // A malformed entry escapes the success listener as a RuntimeException, so
                        // entries after it in the list are not processed.
                        throw new RuntimeException(e);
                    }
                }
            }
        });
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(ApiException e) {
                // 处理错误
                Log.i(TAG, String.format("obtainOwnedPurchases %d %s", e.errorCode, e.message));
            }
        });
    }

    /**
     * 创建订单
     *
     * @param productId   商品Id
     */
    public static void honorOrder(BaseActivity activity, IapClient client, String productType, String productId, String developerPayload,String uid) {
        // productType must be a decimal integer string such as "2"; otherwise Integer.parseInt
        // throws NumberFormatException before any request is made.
        ProductOrderIntentReq orderIntentReq = new ProductOrderIntentReq();
        orderIntentReq.setProductType(Integer.parseInt(productType));
        orderIntentReq.setProductId(productId);
        orderIntentReq.setDeveloperPayload(developerPayload);
        // 0 is passed as the sandbox flag.
        orderIntentReq.setNeedSandboxTest(0); //仅用于沙箱测试
        //启动支付调用
        //明确需要启动支付调起的Activity或者Fragment
        client.createProductOrderIntent(orderIntentReq)
                .addOnSuccessListener(result -> {
                    //启动支付调用签约流程
                    Intent intent = result.getIntent();
                    // With a null intent nothing is launched and the user gets no feedback.
                    if (null != intent) {
                        // The result returns to the activity's onActivityResult with request code
                        // 1024, the same value as REQUEST_CODE_PAY.
                        activity.startActivityForResult(intent, 1024);
                    }
                })
                .addOnFailureListener(e -> {
                    Log.e("honor", String.format("createProductOrderIntent %d %s", e.errorCode, e.message));
                    // Every failure is reported to statistics under channel "honor" before the
                    // code picks a reaction.
                    UmStatisticsUtils.payError(activity,"honor","" + e.getErrorCode(),e.getMessage());
                    switch (e.getErrorCode()) {
                        // For 10406 no toast is shown; instead the user's owned purchases are
                        // queried and settled through honorPayCallBack.
                        case 10406:
                            queryUnconsumedPurchase(client,uid );
                            break;
                        case 10418:
                        case 10419:
                            ToastUtil.getInstance().showToast("连续订阅支付失败，请选择其他产品购买");
                            break;
                        case 80107:
                            ToastUtil.getInstance().showToast("荣耀支付不可用");
                            break;
                        case 80110:
                            ToastUtil.getInstance().showToast("您购买的太频繁了");
                            break;
                        // Any code not listed gets a generic toast with the code appended, so
                        // 12345 is shown at the end of the message.
                        default:
                            ToastUtil.getInstance().showToast("荣耀支付失败" + e.getErrorCode());
                            break;
                    }
                });
    }

    public static void initSdk() {
        // User privacy consent is set to true and the app id is given before build; init reports
        // its result asynchronously.
        AppParams app = new AppParams.Builder()
                .setUserPrivacyState(true) // 是否授权该产品记录用户的设备标识符信息
                .appId("YOUR_HONOR_APP_ID") // 荣耀应用 ID
                .build();
        AMJointSdk.init(app, new APICallback() {
            @Override
            public void onSuccess(String s) {
                // 初始化成功
                Logger.e("honor", "初始化sdk成功，result= " + s);
                // The SDK flag is set only here, so after a failed init it keeps its previous
                // value.
                Env.setHonorSdkSupport(true);
            }

            @Override
            public void onFailure(int i, String s) {
                // 初始化失败
                Logger.e("honor", "初始化sdk " + "errorCode= " + i + ",message =" + s);
            }
        });
    }


    /**
     * 判断荣耀设备是否登录过，如果登录过，就静默登录
     */
    public static void silenceLoginHonor() {
        // Nothing happens unless the app's own prefs show a logged-in user; the Honor login state
        // is checked only after that.
        if (!BizPrefs.getInstance(AppApplication.getInstance()).isLogin()) {
            return;
        }
        AMJointSdk.isLogin(new APICallback() {
            @Override
            public void onSuccess(String result) {
                // doLogin runs only after isLogin reports success; both of its outcomes are only
                // logged, and a failing isLogin is ignored.
                AMJointSdk.doLogin(new APICallback() {
                    @Override
                    public void onSuccess(String resultMessage) {
                        Logger.i("login resultMessage = " + resultMessage);
                    }

                    @Override
                    public void onFailure(int resultCode, String resultMessage) {
                        Logger.i("resultCode = " + resultCode + " ," + "resultMessage = " + resultMessage);
                    }
                });
            }

            @Override
            public void onFailure(int resultCode, String resultMessage) {
            }
        });
    }

    /**
     * Runs only for channel "rongyao": it queries the Honor app-market content provider for this
     * app's package, and reports the first row to the server only when its status column is "0".
     * map is forwarded unchanged as extra report parameters.
     */
    public static void guiyin(Basics basics, Context activity, Map map) {
        InitActivity.i("荣耀归因", "开始：");
        // AppApplication.chn must not be null, or equals throws before the query.
        if (AppApplication.chn.equals("rongyao")) {
            Uri uri = Uri.parse("content://com.hihonor.appmarket.commondata/item/wisepackage");
            //这里的channel即包名
            Cursor cr = activity.getContentResolver().query(uri, null, null,
                    new String[]{ "com.zouqi.qingfeng" }, null);
            if (cr != null) {
                try {
                    if (cr.moveToFirst()) {
                        // Columns are read by position: 0 is the click time as a long, 1 the
                        // channel id, 2 the install time, 3 the wise params and 4 the status code.
                        long clickTime = cr.getLong(0);
                        String channelId = cr.getString(1);
                        String installTime = cr.getString(2);
                        String wiseParams = cr.getString(3);
                        String code = cr.getString(4);
                        // If column 4 is null, code.equals throws; the catch below logs it and the
                        // finally still closes the cursor.
                        if(code.equals("0")){
                            InitActivity.i("荣耀归因", "clickTime=" + clickTime + "," + "installTime=" + installTime + "," + "wiseParams=" + wiseParams);
                            // The click time is sent as its decimal text; the report result is
                            // only logged, and errors are ignored.
                            ServiceApi.getInstance().honorReport(clickTime + "", channelId, installTime, wiseParams, map)
                                    .subscribe(new Observer<ResponseCode>() {
                                        @Override
                                        public void onSubscribe(Disposable d) {

                                        }

                                        @Override
                                        public void onNext(ResponseCode responseCode) {
                                            InitActivity.i("荣耀归因", "上报成功" + responseCode);
                                        }

                                        @Override
                                        public void onError(Throwable e) {

                                        }

                                        @Override
                                        public void onComplete() {

                                        }
                                    });
                        } else {
                            Logger.e("荣耀归因", "code=" + code);
                            InitActivity.i("荣耀归因", "code=" + code);
                        }
                    } else {
                        // An empty cursor means there is no attribution row for the package, so
                        // nothing is reported.
                        InitActivity.i("荣耀归因", "无数据");
                    }
                } catch (Exception e) {
                	e.printStackTrace();
                    InitActivity.i("荣耀归因", "报错：" + e.toString());
                } finally {
                    InitActivity.i("荣耀归因", "finally");
                    // Once the cursor is non-null it is closed on every path, including after an
                    // exception.
                    cr.close();
                }
            } else {
                // A null cursor from the resolver is only logged; nothing is reported.
                InitActivity.i("荣耀归因", "cursor = null");
            }
        }
    }

    /**
     * 支付调起请求码
     */
    public static final int REQUEST_CODE_PAY = 1024;
}
