package com.zq.qf.web;

import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

import org.robolectric.shadows.ShadowWebView;

/**
 * Does the loading part of a WebView that Robolectric leaves out: fetches the URL the view was
 * last told to load (the stand-in server on 127.0.0.1, or the app's assets for
 * file:///android_asset/) and reports to the view's clients as a WebView does — started,
 * progress 100, finished; a network error or an HTTP error otherwise. When a client answers by
 * loading another URL, that one is loaded too. Other addresses are refused.
 */
public final class PageLoad {

    public final String url;
    public final int status;
    public final String body;

    private PageLoad(String url, int status, String body) {
        this.url = url;
        this.status = status;
        this.body = body;
    }

    public static PageLoad run(WebView view) {
        ShadowWebView shadow = shadowOf(view);
        PageLoad page = null;
        for (int i = 0; i < 4; i++) {
            String url = shadow.getLastLoadedUrl();
            if (page != null && url.equals(page.url)) {
                break;
            }
            page = fetch(view, shadow, url);
        }
        return page;
    }

    private static PageLoad fetch(WebView view, ShadowWebView shadow, String url) {
        WebResourceRequest request = request(url);
        String body;
        int status;
        try {
            if (url.startsWith("file:///android_asset/")) {
                try (InputStream in = view.getContext().getAssets().open(url.substring("file:///android_asset/".length()))) {
                    body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
                status = 200;
            } else {
                String host = Uri.parse(url).getHost();
                if (!"127.0.0.1".equals(host)) {
                    throw new AssertionError("page outside this machine: " + url);
                }
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setConnectTimeout(3000);
                status = conn.getResponseCode();
                InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
                body = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            shadow.getWebViewClient().onReceivedError(view, request, error(e));
            return new PageLoad(url, 0, "");
        }
        if (status >= 400) {
            shadow.getWebViewClient().onReceivedHttpError(view, request, new WebResourceResponse("text/html", "utf-8",
                    status, "error", Collections.emptyMap(), new ByteArrayInputStream(body.getBytes(StandardCharsets.UTF_8))));
            return new PageLoad(url, status, body);
        }
        shadow.getWebViewClient().onPageStarted(view, url, null);
        if (shadow.getWebChromeClient() != null) {
            shadow.getWebChromeClient().onProgressChanged(view, 100);
        }
        shadow.getWebViewClient().onPageFinished(view, url);
        return new PageLoad(url, status, body);
    }

    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    private static WebResourceError error(IOException e) {
        return new WebResourceError() {
            public int getErrorCode() { return -2; }
            public CharSequence getDescription() { return String.valueOf(e); }
        };
    }
}
