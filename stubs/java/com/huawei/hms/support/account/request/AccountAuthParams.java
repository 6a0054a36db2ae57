// Stand-in for Huawei HMS account (closed SDK): parameters of a HUAWEI ID sign-in.
package com.huawei.hms.support.account.request;

public class AccountAuthParams {
    AccountAuthParams() {
    }
}
