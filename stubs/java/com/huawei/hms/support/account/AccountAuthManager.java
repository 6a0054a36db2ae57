// Stand-in for Huawei HMS account (closed SDK): hands out the sign-in service (its screen signs a test account in).
package com.huawei.hms.support.account;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hms.activity.StandInHubActivity;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.service.AccountAuthService;

public class AccountAuthManager {
    public static AccountAuthService getService(Activity activity, AccountAuthParams params) {
        return () -> new Intent(activity, StandInHubActivity.class)
                .putExtra(StandInHubActivity.EXTRA_ACTION, StandInHubActivity.ACTION_SIGN_IN);
    }
}
