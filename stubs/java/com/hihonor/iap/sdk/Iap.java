// Stand-in for Honor IAP's client factory and the purchases it keeps (closed SDK). Billing here is plain: the
// cashier never takes a payment, so nothing is owned unless a caller records a paid purchase with
// recordPaidPurchase (a test's own call).
package com.hihonor.iap.sdk;

import android.content.Context;
import android.content.Intent;

import com.hihonor.iap.framework.data.ApiException;
import com.hihonor.iap.sdk.bean.ConsumeReq;
import com.hihonor.iap.sdk.bean.ConsumeResult;
import com.hihonor.iap.sdk.bean.IsEnvReadyResult;
import com.hihonor.iap.sdk.bean.OwnedPurchasesReq;
import com.hihonor.iap.sdk.bean.OwnedPurchasesResult;
import com.hihonor.iap.sdk.bean.ProductOrderIntentReq;
import com.hihonor.iap.sdk.bean.ProductOrderIntentResult;
import com.hihonor.iap.sdk.tasks.Task;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class Iap {
    /** The product is already owned (paid, not yet consumed). */
    public static final int ERROR_PRODUCT_OWNED = 10406;
    /** The purchase token names no owned purchase. */
    public static final int ERROR_PRODUCT_NOT_OWNED = 10407;

    /** Paid, unconsumed purchases by purchase token, as purchase JSON. */
    private static final Map<String, JSONObject> OWNED = new LinkedHashMap<>();

    private Iap() {
    }

    public static IapClient getIapClient(Context context) {
        return new Client(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    /** Records a paid purchase of productId and returns its purchase token. */
    public static synchronized String recordPaidPurchase(String productId, String developerPayload) {
        String token = UUID.randomUUID().toString();
        try {
            JSONObject purchase = new JSONObject()
                    .put("orderId", "order-" + token)
                    .put("productId", productId)
                    .put("purchaseToken", token)
                    .put("developerPayload", developerPayload)
                    .put("purchaseTime", System.currentTimeMillis());
            OWNED.put(token, purchase);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return token;
    }

    /** Test hook: forgets every purchase. */
    public static synchronized void clear() {
        OWNED.clear();
    }

    private static final class Client implements IapClient {
        private final Context context;

        Client(Context context) {
            this.context = context;
        }

        @Override
        public Task<IsEnvReadyResult> checkEnvReady() {
            return Task.success(new IsEnvReadyResult(0));
        }

        @Override
        public Task<OwnedPurchasesResult> obtainOwnedPurchases(OwnedPurchasesReq req) {
            List<String> purchases = new ArrayList<>();
            List<String> sigs = new ArrayList<>();
            synchronized (Iap.class) {
                for (JSONObject purchase : OWNED.values()) {
                    purchases.add(purchase.toString());
                    sigs.add("");
                }
            }
            return Task.success(new OwnedPurchasesResult(purchases, sigs));
        }

        @Override
        public Task<ConsumeResult> consumeProduct(ConsumeReq req) {
            JSONObject purchase;
            synchronized (Iap.class) {
                purchase = OWNED.remove(req.getPurchaseToken());
            }
            if (purchase == null) {
                return Task.failure(new ApiException(ERROR_PRODUCT_NOT_OWNED, "product not owned"));
            }
            return Task.success(new ConsumeResult(purchase.toString()));
        }

        @Override
        public Task<ProductOrderIntentResult> createProductOrderIntent(ProductOrderIntentReq req) {
            synchronized (Iap.class) {
                for (JSONObject purchase : OWNED.values()) {
                    if (purchase.optString("productId").equals(req.getProductId())) {
                        return Task.failure(new ApiException(ERROR_PRODUCT_OWNED, "product already owned"));
                    }
                }
            }
            Intent intent = new Intent(context, CashierActivity.class)
                    .putExtra(CashierActivity.EXTRA_PRODUCT_ID, req.getProductId())
                    .putExtra(CashierActivity.EXTRA_DEVELOPER_PAYLOAD, req.getDeveloperPayload());
            return Task.success(new ProductOrderIntentResult(intent));
        }
    }
}
