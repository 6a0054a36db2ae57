// Stand-in for the JD ad SDK's com.jd.ad.sdk.nativead.JADNativeLoadListener (load result of a JD native ad).
package com.jd.ad.sdk.nativead;

public interface JADNativeLoadListener {
    void onLoadSuccess();

    void onLoadFailure(int code, String error);
}
