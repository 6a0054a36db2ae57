// Stand-in for Huawei HMS IAP (closed SDK): reads the return code from a result Intent of an IAP screen.
package com.huawei.hms.iap.util;

import android.content.Intent;

import com.huawei.hms.iap.IapStandIn;

public class IapClientHelper {
    public static int parseRespCodeFromIntent(Intent intent) {
        if (intent == null) {
            return IapStandIn.ORDER_STATE_FAILED;
        }
        return intent.getIntExtra(IapStandIn.EXTRA_RETURN_CODE, IapStandIn.ORDER_STATE_FAILED);
    }
}
