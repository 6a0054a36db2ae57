// Stand-in for Honor IAP's cashier screen (closed SDK). No payment can be made here: it answers at once
// that the order was not paid (RESULT_CANCELED).
package com.hihonor.iap.sdk;

import android.app.Activity;
import android.os.Bundle;

public class CashierActivity extends Activity {
    public static final String EXTRA_PRODUCT_ID = "productId";
    public static final String EXTRA_DEVELOPER_PAYLOAD = "developerPayload";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
