// Stand-in for the Tencent GDT SDK's com.qq.e.ads.nativ.NativeUnifiedAD: loadData delivers plain placeholder native ad data.
package com.qq.e.ads.nativ;

import android.content.Context;


import java.util.ArrayList;
import java.util.List;
import standin.AdPlaceholders;

public class NativeUnifiedAD {
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.listener = listener;
    }

    public void loadData(int count) {
        List<NativeUnifiedADData> ads = new ArrayList<>();
        for (int i = 0; i < Math.max(1, count); i++) {
            ads.add(new NativeUnifiedADData());
        }
        AdPlaceholders.post(() -> listener.onADLoaded(ads));
    }
}
