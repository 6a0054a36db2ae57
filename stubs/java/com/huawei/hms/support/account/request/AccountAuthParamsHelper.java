// Stand-in for Huawei HMS account (closed SDK): builder of sign-in parameters.
package com.huawei.hms.support.account.request;

public class AccountAuthParamsHelper {
    public AccountAuthParamsHelper() {
    }

    public AccountAuthParams createParams() {
        return new AccountAuthParams();
    }
}
