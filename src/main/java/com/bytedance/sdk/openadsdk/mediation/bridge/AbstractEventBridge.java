/*
 * Receives event calls as numeric dispatch codes with a value set and routes them to three
 * abstract handlers that subclasses implement. For code 268013 the event type is read from index 0
 * and the data string from index 1; unknown codes are ignored. call always returns null whatever
 * type is requested, and values() builds an empty value set once and then serves the cached
 * instance.
 */
package com.bytedance.sdk.openadsdk.mediation.bridge;

import com.bykv.bridge.common.value.builder.BridgeParamBuilder;
import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;

public abstract class AbstractEventBridge implements Bridge {
    private ValueSet valuesCache;

    @Override
    public ValueSet values() {
        if (valuesCache != null) {
            return valuesCache;
        }
        return valuesCache = createValues();
    }

    private ValueSet createValues() {
        BridgeParamBuilder builder = BridgeParamBuilder.create();

        return builder.build();
    }

    @Override
    public <T> T call(int i, ValueSet valueSet, Class<T> cls) {
        switch (i) {
            case 268013:
                onEvent(valueSet.intValue(0), valueSet.objectValue(1, String.class));
                break;
            case 268014:
                onStop();
                break;
            case 268015:
                onDestroy();
                break;
            default:
                break;
        }
        return null;
    }

    public abstract void onDestroy();

    public abstract void onStop();

    public abstract void onEvent(int eventType, String eventData);
}
