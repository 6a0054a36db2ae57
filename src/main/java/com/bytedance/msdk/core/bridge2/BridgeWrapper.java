/*
 * Wraps a Bridge to read a code and a message from it with operation codes 40005 and 40006,
 * falling back to -998 and a fixed text when no bridge was given; its own call and values methods
 * return null.
 */
package com.bytedance.msdk.core.bridge2;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;

public class BridgeWrapper implements Bridge {
    private Bridge bridge;

    public BridgeWrapper(Bridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public <T> T call(int i, ValueSet valueSet, Class<T> cls) {
        return null;
    }

    public int getCode() {
        if (bridge != null) {
            return bridge.call(40005, null, Integer.class);
        }
        return -998;
    }

    public String getMessage() {
        if (bridge != null) {
            return bridge.call(40006, null, String.class);
        }
        return "adn no msg";
    }

    @Override
    public ValueSet values() {
        return null;
    }
}
