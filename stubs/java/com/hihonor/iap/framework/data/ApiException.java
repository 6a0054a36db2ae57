// Stand-in for Honor IAP's error type (com.hihonor.iap.framework.data.ApiException, closed SDK).
package com.hihonor.iap.framework.data;

public class ApiException extends Exception {
    public int errorCode;
    public String message;

    public ApiException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "ApiException{errorCode=" + errorCode + ", message=" + message + "}";
    }
}
