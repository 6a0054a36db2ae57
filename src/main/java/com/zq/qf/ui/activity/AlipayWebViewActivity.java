package com.zq.qf.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zq.qf.R;
import com.zq.qf.util.Defaultcontent;
import com.zq.qf.util.Logger;
import com.zq.qf.util.QfCache;

import java.io.File;

/**
 * Alipay order page: shows the order's HTML form, written by the VIP page to
 * filesDir/alipay/payIndex.html (extra "form" holds the same form), which submits itself to the
 * Alipay cashier. An alipays:// link opens the Alipay app; the order's return page
 * (/qfh5/orderQuit.html) closes this screen, and the VIP page then checks the member time.
 */
public class AlipayWebViewActivity extends BaseActivity {
    private static final String TAG = "AlipayWebViewActivity";

    WebView mWebView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alipay_web_view);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        mWebView = findViewById(R.id.web_view);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setDefaultTextEncodingName("UTF-8");
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.e(TAG, "shouldOverrideUrlLoading url=" + url);
                if (url.startsWith("alipays://") || url.startsWith("alipay://")) {
                    try {
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        startActivity(intent);
                    } catch (Exception e) {
                        // No Alipay app: the cashier page goes on in this view.
                        e.printStackTrace();
                    }
                    return true;
                }
                if (url.contains("/qfh5/orderQuit.html")) {
                    QfCache.alipayQuit = true;
                    finish();
                    return true;
                }
                return false;
            }
        });

        File page = new File(getFilesDir(), Defaultcontent.localPayIndex);
        if (page.exists()) {
            mWebView.loadUrl("file://" + page.getAbsolutePath());
        } else {
            String form = getIntent().getStringExtra("form");
            mWebView.loadDataWithBaseURL(null, "<!DOCTYPE html><html><head><title>Form</title></head><body>"
                    + (form == null ? "" : form) + "</body></html>", "text/html", "UTF-8", null);
        }
    }

    @Override
    protected void onDestroy() {
        mWebView.stopLoading();
        mWebView.destroy();
        super.onDestroy();
    }
}
