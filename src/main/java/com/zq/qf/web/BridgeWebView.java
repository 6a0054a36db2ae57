package com.zq.qf.web;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView of the app's H5 pages. Until a screen sets its own WebViewClient, pages open inside the
 * view and a failed main page is replaced by the default URL, if one is set.
 */
public class BridgeWebView extends WebView {
    private String defaultUrl;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (request.isForMainFrame() && defaultUrl != null && !defaultUrl.isEmpty()
                        && !defaultUrl.equals(request.getUrl().toString())) {
                    view.loadUrl(defaultUrl);
                }
            }
        });
    }

    /**
     * The page shown when the main URL fails to load.
     */
    public void setdefaultUrl(String defaultUrl) {
        this.defaultUrl = defaultUrl;
    }
}
