// Stand-in for the Kuaishou SDK's com.kwad.sdk.api.KsInitCallback (result of KsAdSDK.start).
package com.kwad.sdk.api;

public interface KsInitCallback {
    void onSuccess();

    void onFail(int code, String msg);
}
