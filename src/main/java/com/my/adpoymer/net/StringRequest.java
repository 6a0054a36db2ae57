/*
 * Request2 that carries a string body, so the dispatcher always sends it as a POST. The body is
 * either plain UTF-8 bytes or the output of Encryptor.encrypt. Builder-style methods set the base
 * URL, path and body, and the callbacks build Response2 objects and report errors in the same way
 * as ContextRequest.
 */
package com.my.adpoymer.net;

import android.content.Context;
import android.text.TextUtils;

import com.my.adpoymer.parse.encryption.Encryptor;
import com.my.adpoymer.util.ActivityUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

public class StringRequest extends Request2 {
    private static String defaultPath = "";
    private final Context context;

    private ResponseListener listener;

    /**
     * UTF-8 is a charset that every Java platform must support, so in practice this returns the
     * encoded bytes.
     */
    public static byte[] toBytes(String str) {
        try {
            return str.getBytes("UTF-8");
        } catch (UnsupportedEncodingException ex) {
            return null;
        }
    }

    public StringRequest(Context context, ResponseListener listener) {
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
        // Through Request2.callback this is only reached with codes other than 200, so the flag
        // passed is true.
        if (context != null && !TextUtils.isEmpty(url)) {
            ActivityUtil.reportRequestResult(context, url, code != 200);
        }
    }

    /**
     * body must not be null, because getBytes on a null string throws NullPointerException.
     */
    public StringRequest withBody(String body) {
        this.body = toBytes(body);
        return this;
    }

    public StringRequest withBaseUrl(String baseUrl) {
        setBaseUrl(baseUrl);
        return this;
    }

    /**
     * The path is appended directly after the base URL, so it needs its own leading slash if one
     * is wanted.
     */
    public StringRequest withPath(String path) {
        setPath(path);
        return this;
    }

    /**
     * getBytes uses the platform default charset. If encrypt throws IOException, the previous body
     * is kept and the request is still returned.
     */
    public StringRequest withEncryptedBody(String body) {
        try {
            this.body = Encryptor.encrypt(body.getBytes());
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        return this;
    }
}
