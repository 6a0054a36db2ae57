// Stand-in for Honor IAP's success callback (com.hihonor.iap.sdk.tasks.OnSuccessListener, closed SDK).
package com.hihonor.iap.sdk.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
