package com.zq.qf.iap.common;

import android.app.Activity;
import android.util.Log;

import com.huawei.hms.iap.IapApiException;

/**
 * Handles a failed HMS IAP call. Returns 0 when the failure was handled here (or is no HMS
 * failure), otherwise the HMS return code for the caller to act on (e.g. 60000 cancelled,
 * 60051 already owned).
 */
public class ExceptionHandle {
    private static final String TAG = "ExceptionHandle";

    public static final int SOLVED = 0;

    /** HMS: the user is not signed in to a HUAWEI ID. */
    private static final int ORDER_HWID_NOT_LOGIN = 60050;
    /** Request code of the sign-in screen; its result arrives in onActivityResult. */
    private static final int REQ_CODE_LOGIN = 2001;

    public static int handle(Activity activity, Exception e) {
        if (e instanceof IapApiException) {
            IapApiException apiException = (IapApiException) e;
            int returnCode = apiException.getStatus().getStatusCode();
            Log.i(TAG, "returnCode: " + returnCode);
            if (returnCode == ORDER_HWID_NOT_LOGIN) {
                IapRequestHelper.startResolutionForResult(activity, apiException.getStatus(), REQ_CODE_LOGIN);
                return SOLVED;
            }
            return returnCode;
        }
        Log.e(TAG, "external error: " + e);
        return SOLVED;
    }
}
