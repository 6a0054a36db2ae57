package com.zq.qf.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.WebSettings;

import com.zq.qf.ui.AppApplication;

/**
 * Connectivity state and the WebView user agent sent with device information.
 */
public class NetworkHelper {

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String getWebViewUA() {
        return WebSettings.getDefaultUserAgent(AppApplication.getInstance());
    }
}
