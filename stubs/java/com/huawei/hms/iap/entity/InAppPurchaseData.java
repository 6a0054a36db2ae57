// Stand-in for Huawei HMS IAP (closed SDK): one purchase, parsed from its JSON text.
package com.huawei.hms.iap.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class InAppPurchaseData {
    private final int purchaseState;
    private final String purchaseToken;
    private final String productId;
    private final String subscriptionId;
    private final int accountFlag;

    public InAppPurchaseData(String json) throws JSONException {
        JSONObject obj = new JSONObject(json);
        purchaseState = obj.optInt("purchaseState", -1);
        purchaseToken = obj.optString("purchaseToken", null);
        productId = obj.optString("productId", null);
        subscriptionId = obj.optString("subscriptionId", null);
        accountFlag = obj.optInt("accountFlag", 0);
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getProductId() {
        return productId;
    }

    public String getSubscriptionId() {
        return subscriptionId;
    }

    public int getAccountFlag() {
        return accountFlag;
    }
}
