// Stand-in for the JD ad SDK's com.jd.ad.sdk.nativead.JADNativeInteractionListener (events of a registered JD native ad).
package com.jd.ad.sdk.nativead;

import android.view.View;

public interface JADNativeInteractionListener {
    void onClick(View view);

    void onExposure();

    void onClose(View view);
}
