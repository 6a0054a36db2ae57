// Stand-in for Huawei HMS account (closed SDK): the signed-in account a sign-in result carries.
package com.huawei.hms.support.account.result;

public class AuthAccount {
    private final String openId;
    private final String displayName;
    private final String authorizationCode;

    public AuthAccount(String openId, String displayName, String authorizationCode) {
        this.openId = openId;
        this.displayName = displayName;
        this.authorizationCode = authorizationCode;
    }

    public String getOpenId() {
        return openId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getAuthorizationCode() {
        return authorizationCode;
    }
}
