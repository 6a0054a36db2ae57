// Stand-in for Huawei HMS IAP (closed SDK): the billing service's state on this device. It answers
// unpaid: the pay screen returns "cancelled" unless a test sets paid; isEnvReady fails only with a
// test-set envStatusCode. Purchases bought while paid are kept as owned until consumed.
package com.huawei.hms.iap;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.activity.StandInHubActivity;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.support.api.client.Status;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class IapStandIn {
    public static final int ORDER_STATE_SUCCESS = 0;
    public static final int ORDER_STATE_FAILED = -1;
    public static final int ORDER_STATE_CANCEL = 60000;
    public static final int ORDER_HWID_NOT_LOGIN = 60050;
    public static final int ORDER_PRODUCT_OWNED = 60051;
    public static final int ORDER_PRODUCT_NOT_OWNED = 60052;

    public static final String EXTRA_RETURN_CODE = "returnCode";
    public static final String EXTRA_PURCHASE_DATA = "inAppPurchaseData";
    public static final String EXTRA_SIGNATURE = "inAppDataSignature";

    /** 0: the pay environment is ready; any other code makes isEnvReady() fail with that code. */
    public static volatile int envStatusCode = ORDER_STATE_SUCCESS;
    /** false: the pay screen answers cancelled and nothing is bought. A test sets true to pay. */
    public static volatile boolean paid = false;

    private static final List<String> owned = new ArrayList<>();

    private IapStandIn() {
    }

    /** Back to the unpaid, ready, nothing-owned state. */
    public static synchronized void reset() {
        envStatusCode = ORDER_STATE_SUCCESS;
        paid = false;
        owned.clear();
    }

    /** Records a purchase made on the pay screen and returns its JSON text. */
    public static synchronized String buy(String packageName, String productId, int priceType, String developerPayload) {
        try {
            JSONObject data = new JSONObject();
            data.put("packageName", packageName);
            data.put("productId", productId);
            data.put("kind", priceType);
            data.put("developerPayload", developerPayload);
            data.put("orderId", UUID.randomUUID().toString());
            data.put("purchaseToken", UUID.randomUUID().toString().replace("-", ""));
            data.put("purchaseTime", System.currentTimeMillis());
            data.put("purchaseState", 0);
            data.put("accountFlag", 0);
            if (priceType == 2) {
                data.put("subscriptionId", UUID.randomUUID().toString());
            }
            String json = data.toString();
            owned.add(json);
            return json;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static synchronized boolean owns(String productId) {
        for (String json : owned) {
            if (field(json, "productId").equals(productId)) {
                return true;
            }
        }
        return false;
    }

    private static String field(String json, String name) {
        try {
            return new JSONObject(json).optString(name);
        } catch (JSONException e) {
            return "";
        }
    }

    static Intent signInIntent(Activity activity) {
        return new Intent(activity, StandInHubActivity.class)
                .putExtra(StandInHubActivity.EXTRA_ACTION, StandInHubActivity.ACTION_SIGN_IN);
    }

    static final class Client implements IapClient {
        private final Activity activity;

        Client(Activity activity) {
            this.activity = activity;
        }

        @Override
        public Task<IsEnvReadyResult> isEnvReady() {
            TaskCompletionSource<IsEnvReadyResult> source = new TaskCompletionSource<>();
            int code = envStatusCode;
            if (code == ORDER_STATE_SUCCESS) {
                source.setResult(new IsEnvReadyResult(code));
            } else {
                Intent resolution = code == ORDER_HWID_NOT_LOGIN ? signInIntent(activity) : null;
                source.setException(new IapApiException(new Status(code, "pay environment not ready", resolution)));
            }
            return source.getTask();
        }

        @Override
        public Task<PurchaseIntentResult> createPurchaseIntent(PurchaseIntentReq req) {
            TaskCompletionSource<PurchaseIntentResult> source = new TaskCompletionSource<>();
            if (req.getPriceType() == 0 && owns(req.getProductId())) {
                source.setException(new IapApiException(new Status(ORDER_PRODUCT_OWNED, "product already owned")));
            } else {
                Intent pay = new Intent(activity, StandInHubActivity.class)
                        .putExtra(StandInHubActivity.EXTRA_ACTION, StandInHubActivity.ACTION_PAY)
                        .putExtra("productId", req.getProductId())
                        .putExtra("priceType", req.getPriceType())
                        .putExtra("developerPayload", req.getDeveloperPayload());
                source.setResult(new PurchaseIntentResult(new Status(ORDER_STATE_SUCCESS, "success", pay)));
            }
            return source.getTask();
        }

        @Override
        public PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent data) {
            if (data == null) {
                return new PurchaseResultInfo(ORDER_STATE_FAILED, null, null);
            }
            return new PurchaseResultInfo(data.getIntExtra(EXTRA_RETURN_CODE, ORDER_STATE_FAILED),
                    data.getStringExtra(EXTRA_PURCHASE_DATA), data.getStringExtra(EXTRA_SIGNATURE));
        }

        @Override
        public Task<OwnedPurchasesResult> obtainOwnedPurchases(OwnedPurchasesReq req) {
            TaskCompletionSource<OwnedPurchasesResult> source = new TaskCompletionSource<>();
            List<String> data = new ArrayList<>();
            List<String> signatures = new ArrayList<>();
            synchronized (IapStandIn.class) {
                for (String json : owned) {
                    if (field(json, "kind").equals(String.valueOf(req.getPriceType()))) {
                        data.add(json);
                        signatures.add("");
                    }
                }
            }
            source.setResult(new OwnedPurchasesResult(data, signatures, null));
            return source.getTask();
        }

        @Override
        public Task<ConsumeOwnedPurchaseResult> consumeOwnedPurchase(ConsumeOwnedPurchaseReq req) {
            TaskCompletionSource<ConsumeOwnedPurchaseResult> source = new TaskCompletionSource<>();
            String consumed = null;
            synchronized (IapStandIn.class) {
                for (String json : owned) {
                    if (field(json, "purchaseToken").equals(req.getPurchaseToken())) {
                        consumed = json;
                        owned.remove(json);
                        break;
                    }
                }
            }
            if (consumed != null) {
                source.setResult(new ConsumeOwnedPurchaseResult(consumed));
            } else {
                source.setException(new IapApiException(new Status(ORDER_PRODUCT_NOT_OWNED, "product not owned")));
            }
            return source.getTask();
        }
    }
}
