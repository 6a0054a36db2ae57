/*
 * Request2 whose callbacks become Response2 objects for a listener, and whose errors are reported
 * to ActivityUtil together with the request's base URL. Success and failure build the same
 * ResponseImpl, with the received string as both message and body, so the listener can only tell
 * them apart by code. ContextRequest never sets a path, so its URL is the base URL given to
 * withBaseUrl.
 */
package com.my.adpoymer.net;

import android.content.Context;
import android.text.TextUtils;

import com.my.adpoymer.util.ActivityUtil;

public class ContextRequest extends Request2 {

    private static String defaultPath = "";
    private final Context context;
    private ResponseListener listener;

    public ContextRequest withBaseUrl(String baseUrl) {
        setBaseUrl(baseUrl);
        return this;
    }

    public ContextRequest(Context context, ResponseListener listener) {
        super(defaultPath);
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected void onFailure(int code, String message) {
        Response2 response2 = new ResponseImpl();
        response2.code = code;
        response2.message = message;
        ((ResponseImpl) response2).body = message;
        if (listener != null) {
            listener.onResponse(response2);
        }
    }

    @Override
    protected void onSuccess(int code, String message) {
        Response2 response2 = new ResponseImpl();
        response2.code = code;
        response2.message = message;
        ((ResponseImpl) response2).body = message;
        if (listener != null) {
            listener.onResponse(response2);
        }
    }

    @Override
    public String getUrl() {
        return buildUrl();
    }

    @Override
    protected void onError(int code, String url) {
        if (context != null && !TextUtils.isEmpty(url)) {
            // The third argument is true for any code other than 200, including -1 when there was
            // no connection. Through Request2.callback this method is only reached with codes
            // other than 200.
            ActivityUtil.reportRequestResult(context, url, code != 200);
        }
    }
}
