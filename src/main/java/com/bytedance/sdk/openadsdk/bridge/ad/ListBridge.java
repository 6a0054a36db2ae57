package com.bytedance.sdk.openadsdk.bridge.ad;

import com.bykv.le.le.le.le.br;
import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.List;

/**
 * Exposes the item list under 243001. call() ignores every code.
 */
public abstract class ListBridge implements Bridge {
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
        builder.le(243001, new ValueSet.ValueGetter() {
            @Override
            public Object get() {
                return value();
            }

            // getItems runs on every read, so the set hands out the subclass's current list, or
            // null if it returns null.
            public List<ItemBridge> value() {
                return getItems();
            }
        });
        return builder.br();
    }

    public abstract List<ItemBridge> getItems();

    /**
     * Handles no bridge calls; always returns null.
     */
    @Override
    public <T> T call(int methodCode, ValueSet valueSet, Class<T> returnType) {
        return null;
    }
}
