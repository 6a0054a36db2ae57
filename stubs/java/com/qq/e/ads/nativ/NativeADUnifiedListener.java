// Stand-in for the Tencent GDT SDK's com.qq.e.ads.nativ.NativeADUnifiedListener (load result of a self-rendered native ad).
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

import java.util.List;

public interface NativeADUnifiedListener {
    void onADLoaded(List<NativeUnifiedADData> ads);

    void onNoAD(AdError error);
}
