// Stand-in for the screens of Huawei HMS Core (closed SDK: account sign-in and the IAP pay screen).
// Sign-in answers at once with a test account; the pay screen answers "cancelled" unless
// IapStandIn.paid is set, and then records the purchase and returns it.
package com.huawei.hms.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.huawei.hms.iap.IapStandIn;

import java.util.UUID;

public class StandInHubActivity extends Activity {
    public static final String EXTRA_ACTION = "hms.action";
    public static final String ACTION_SIGN_IN = "signIn";
    public static final String ACTION_PAY = "pay";

    public static final String TEST_OPEN_ID = "test-open-id";
    public static final String TEST_DISPLAY_NAME = "测试用户";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        String action = in.getStringExtra(EXTRA_ACTION);
        Intent out = new Intent();
        if (ACTION_SIGN_IN.equals(action)) {
            out.putExtra("openId", TEST_OPEN_ID);
            out.putExtra("displayName", TEST_DISPLAY_NAME);
            out.putExtra("authorizationCode", UUID.randomUUID().toString());
            out.putExtra(IapStandIn.EXTRA_RETURN_CODE, IapStandIn.ORDER_STATE_SUCCESS);
            setResult(RESULT_OK, out);
        } else if (ACTION_PAY.equals(action) && IapStandIn.paid) {
            String data = IapStandIn.buy(getPackageName(), in.getStringExtra("productId"),
                    in.getIntExtra("priceType", 0), in.getStringExtra("developerPayload"));
            out.putExtra(IapStandIn.EXTRA_RETURN_CODE, IapStandIn.ORDER_STATE_SUCCESS);
            out.putExtra(IapStandIn.EXTRA_PURCHASE_DATA, data);
            out.putExtra(IapStandIn.EXTRA_SIGNATURE, "");
            setResult(RESULT_OK, out);
        } else {
            out.putExtra(IapStandIn.EXTRA_RETURN_CODE, IapStandIn.ORDER_STATE_CANCEL);
            setResult(RESULT_CANCELED, out);
        }
        finish();
    }
}
