package com.zq.qf.web;

import android.webkit.WebChromeClient;

/**
 * Chrome client the app's web pages are given; the screens override the callbacks they need
 * (progress, file chooser).
 */
public class BridgeWebChromeClient extends WebChromeClient {

    public BridgeWebChromeClient() {
        super();
    }
}
