// Stand-in for the Kuaishou SDK's com.kwad.sdk.api.model.NativeAdExtraData (extra native ad options).
package com.kwad.sdk.api.model;

public class NativeAdExtraData {
    private boolean enableShake;

    public void setEnableShake(boolean enableShake) {
        this.enableShake = enableShake;
    }
}
