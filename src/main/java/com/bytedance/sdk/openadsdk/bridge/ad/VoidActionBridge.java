package com.bytedance.sdk.openadsdk.bridge.ad;

import com.bykv.le.le.le.le.br;
import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;

/**
 * Receives pause and resume as method codes 222101 and 222102, and registers no value getters.
 */
public abstract class VoidActionBridge implements Bridge {
    private ValueSet valueSet;

    /**
     * Returns the value set exposed through the bridge, building and caching it on first use.
     */
    @Override
    public ValueSet values() {
        if (valueSet != null) {
            return valueSet;
        }
        return valueSet = buildValues();
    }

    private ValueSet buildValues() {
        br builder = br.le();
        return builder.br();
    }

    public abstract void onPause();

    public abstract void onResume();

    /**
     * Dispatches a bridge call by its method code; always returns null.
     */
    @Override
    public <T> T call(int methodCode, ValueSet valueSet, Class<T> returnType) {
        // Any other code is ignored and null is returned. Neither handler reads the incoming value
        // set.
        switch (methodCode) {
            case 222101:
                onPause();
                break;
            case 222102:
                onResume();
                break;
        }
        return null;
    }
}
