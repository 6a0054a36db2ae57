// Stand-in for the closed CSJ ad SDK's com.bytedance.sdk.openadsdk.core.bridge.privacy.CustomControllerConverter:
// the app's privacy switches as a value set (keys 0-4: location, phone state, wifi state, android id, oaid).
package com.bytedance.sdk.openadsdk.core.bridge.privacy;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.TTCustomController;

public final class CustomControllerConverter {
    private CustomControllerConverter() {
    }

    public static SparseArray<Object> convert(TTCustomController controller) {
        SparseArray<Object> values = new SparseArray<>(5);
        if (controller != null) {
            values.put(0, controller.isCanUseLocation());
            values.put(1, controller.isCanUsePhoneState());
            values.put(2, controller.isCanUseWifiState());
            values.put(3, controller.isCanUseAndroidId());
            values.put(4, controller.getDevOaid());
        }
        return values;
    }
}
