// Stand-in for the Tencent GDT SDK's com.qq.e.ads.nativ.NativeADEventListener (events of a bound native ad).
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

public interface NativeADEventListener {
    void onADExposed();

    void onADClicked();

    void onADError(AdError error);

    void onADStatusChanged();
}
