// Stand-in for Honor IAP's owned-purchases answer (com.hihonor.iap.sdk.bean.OwnedPurchasesResult, closed SDK).
package com.hihonor.iap.sdk.bean;

import java.util.List;

public class OwnedPurchasesResult {
    private final List<String> purchaseList;
    private final List<String> sigList;

    public OwnedPurchasesResult(List<String> purchaseList, List<String> sigList) {
        this.purchaseList = purchaseList;
        this.sigList = sigList;
    }

    /** Each entry is a purchase as JSON (orderId, productId, purchaseToken, developerPayload, ...). */
    public List<String> getPurchaseList() {
        return purchaseList;
    }

    public List<String> getSigList() {
        return sigList;
    }

    @Override
    public String toString() {
        return "OwnedPurchasesResult{purchaseList=" + purchaseList + "}";
    }
}
