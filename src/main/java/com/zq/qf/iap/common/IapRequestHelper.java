package com.zq.qf.iap.common;

import android.app.Activity;
import android.content.IntentSender;
import android.util.Log;

import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.support.api.client.Status;

/**
 * HMS IAP requests shared by the pay screens: opening the screen a Status carries, querying owned
 * purchases and consuming a delivered one.
 */
public class IapRequestHelper {
    private static final String TAG = "IapRequestHelper";

    /**
     * Opens the screen that resolves the status (pay screen, sign-in); its result comes back to
     * the activity's onActivityResult with reqCode.
     */
    public static void startResolutionForResult(Activity activity, Status status, int reqCode) {
        if (status == null) {
            Log.e(TAG, "status is null");
            return;
        }
        if (status.hasResolution()) {
            try {
                status.startResolutionForResult(activity, reqCode);
            } catch (IntentSender.SendIntentException e) {
                Log.e(TAG, "startResolutionForResult: " + e.getMessage());
            }
        } else {
            Log.e(TAG, "status has no resolution: " + status.getStatusCode());
        }
    }

    /**
     * Owned purchases of one price type (0 consumable, 1 non-consumable, 2 subscription), one page
     * per call; continuationToken is null for the first page.
     */
    public static void obtainOwnedPurchases(IapClient client, int priceType, String continuationToken,
                                            final IapApiCallback<OwnedPurchasesResult> callback) {
        Log.i(TAG, "call obtainOwnedPurchases");
        OwnedPurchasesReq req = new OwnedPurchasesReq();
        req.setPriceType(priceType);
        req.setContinuationToken(continuationToken);
        client.obtainOwnedPurchases(req)
                .addOnSuccessListener(result -> callback.onSuccess(result))
                .addOnFailureListener(e -> callback.onFail(e));
    }

    /** Consumes a delivered consumable so that it can be bought again. */
    public static void consumeOwnedPurchase(IapClient client, String purchaseToken) {
        Log.i(TAG, "call consumeOwnedPurchase");
        ConsumeOwnedPurchaseReq req = new ConsumeOwnedPurchaseReq();
        req.setPurchaseToken(purchaseToken);
        client.consumeOwnedPurchase(req)
                .addOnSuccessListener(result -> Log.i(TAG, "consumeOwnedPurchase success"))
                .addOnFailureListener(e -> Log.e(TAG, "consumeOwnedPurchase fail: " + e.getMessage()));
    }
}
