// Stand-in for Honor IAP's failure callback (com.hihonor.iap.sdk.tasks.OnFailureListener, closed SDK).
package com.hihonor.iap.sdk.tasks;

import com.hihonor.iap.framework.data.ApiException;

public interface OnFailureListener {
    void onFailure(ApiException e);
}
