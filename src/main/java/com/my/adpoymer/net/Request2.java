/*
 * Holds one request's data: base URL, path, cookies, headers, an optional body and download
 * settings. It also holds the callback through which RequestDispatcher reports the outcome. The
 * callback filters before calling the subclass hooks: onSuccess only with a non-empty message,
 * onError only with a status other than 200, and onFailure always.
 */
package com.my.adpoymer.net;

import android.text.TextUtils;

import java.net.HttpURLConnection;
import java.util.HashMap;

public abstract class Request2 {
    protected String baseUrl = "";
    public HashMap<String, String> cookies = new HashMap<>();
    public HashMap<String, String> headers = new HashMap<>();
    protected String path = "";
    /**
     * RequestDispatcher sets this to Unix seconds before it builds the URL.
     */
    protected long timestamp = 0;
    public byte[] body = null;
    public String savePath;
    public boolean downloadMode = false;
    // 将网络层的回调转发给子类实现
    public RequestCallback callback = new RequestCallback() {
        @Override
        public void onSuccess(int code, String message) {
            try {
                // Empty messages are dropped, and exceptions from the subclass are caught so they
                // do not reach the dispatching thread.
                if (!TextUtils.isEmpty(message)) {
                    Request2.this.onSuccess(code, message);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(int code, String url) {
            // The -1 used for "no connection" also counts as not 200 and is forwarded.
            if (code != HttpURLConnection.HTTP_OK) {
                Request2.this.onError(code, url);
            }
        }

        @Override
        public void onFailure(int code, String url) {
            Request2.this.onFailure(code, url);
        }
    };

    protected abstract void onSuccess(int code, String message);

    protected abstract String getUrl();

    protected abstract void onError(int code, String url);

    protected abstract void onFailure(int code, String message);

    protected String buildUrl() {
        return getBaseUrl() + path;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    protected void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    protected void setPath(String path) {
        this.path = path;
    }

    protected Request2(String path) {
        // Both null and empty paths are stored as "".
        if (TextUtils.isEmpty(path)) {
            this.path = "";
        } else {
            this.path = path;
        }
    }

}
