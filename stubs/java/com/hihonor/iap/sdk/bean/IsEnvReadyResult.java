// Stand-in for Honor IAP's environment check result (com.hihonor.iap.sdk.bean.IsEnvReadyResult, closed SDK).
package com.hihonor.iap.sdk.bean;

public class IsEnvReadyResult {
    private final int returnCode;

    public IsEnvReadyResult(int returnCode) {
        this.returnCode = returnCode;
    }

    public int getReturnCode() {
        return returnCode;
    }

    @Override
    public String toString() {
        return "IsEnvReadyResult{returnCode=" + returnCode + "}";
    }
}
