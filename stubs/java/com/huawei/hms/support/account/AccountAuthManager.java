// Stand-in for Huawei HMS account (closed SDK): hands out the sign-in service (its screen signs a test account in).
package com.huawei.hms.support.account;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hms.activity.StandInHubActivity;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.service.AccountAuthService;

public class AccountAuthManager {
    public static AccountAuthService getService(Activity activity, AccountAuthParams params) {
        return () -> new Intent(activity, StandInHubActivity.class)
                .putExtra(StandInHubActivity.EXTRA_ACTION, StandInHubActivity.ACTION_SIGN_IN);
    }

    /** The account of a sign-in screen's result, or a failure when the sign-in did not finish. */
    public static Task<AuthAccount> parseAuthResultFromIntent(Intent data) {
        TaskCompletionSource<AuthAccount> source = new TaskCompletionSource<>();
        String openId = data == null ? null : data.getStringExtra("openId");
        if (openId == null) {
            source.setException(new IllegalStateException("sign in cancelled"));
        } else {
            source.setResult(new AuthAccount(openId, data.getStringExtra("displayName"),
                    data.getStringExtra("authorizationCode")));
        }
        return source.getTask();
    }
}
