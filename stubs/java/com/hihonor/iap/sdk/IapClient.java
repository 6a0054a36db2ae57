// Stand-in for Honor IAP's client (com.hihonor.iap.sdk.IapClient, closed SDK).
package com.hihonor.iap.sdk;

import com.hihonor.iap.sdk.bean.ConsumeReq;
import com.hihonor.iap.sdk.bean.ConsumeResult;
import com.hihonor.iap.sdk.bean.IsEnvReadyResult;
import com.hihonor.iap.sdk.bean.OwnedPurchasesReq;
import com.hihonor.iap.sdk.bean.OwnedPurchasesResult;
import com.hihonor.iap.sdk.bean.ProductOrderIntentReq;
import com.hihonor.iap.sdk.bean.ProductOrderIntentResult;
import com.hihonor.iap.sdk.tasks.Task;

public interface IapClient {
    Task<IsEnvReadyResult> checkEnvReady();

    Task<OwnedPurchasesResult> obtainOwnedPurchases(OwnedPurchasesReq req);

    Task<ConsumeResult> consumeProduct(ConsumeReq req);

    Task<ProductOrderIntentResult> createProductOrderIntent(ProductOrderIntentReq req);
}
