// Stand-in for Honor IAP's consume request (com.hihonor.iap.sdk.bean.ConsumeReq, closed SDK).
package com.hihonor.iap.sdk.bean;

public class ConsumeReq {
    private String purchaseToken;

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }
}
