// Stand-in for Huawei HMS IAP (closed SDK): entry point that hands out the IAP client.
package com.huawei.hms.iap;

import android.app.Activity;

public class Iap {
    public static IapClient getIapClient(Activity activity) {
        return new IapStandIn.Client(activity);
    }
}
