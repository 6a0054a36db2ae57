/*
 * Offers two read-only values through a cached value set: key 263001 gives the width and 263002
 * the title. Each is fetched from an abstract getter when its get() runs.
 */
package com.bytedance.sdk.openadsdk.bridge.ad;

import com.bykv.le.le.le.le.br;
import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;

public abstract class SecondaryEventData implements Bridge {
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
        builder.le(263001, new ValueSet.ValueGetter() {
            @Override
            public Object get() {
                return value();
            }

            public Integer value() {
                // The SecondaryEventData.this qualifier names the enclosing instance's method,
                // since the anonymous getter declares no getWidth of its own. The int result is
                // boxed to Integer.
                return SecondaryEventData.this.getWidth();
            }
        });
        builder.le(263002, new ValueSet.ValueGetter() {
            @Override
            public Object get() {
                return value();
            }

            public String value() {
                return SecondaryEventData.this.getTitle();
            }
        });
        return builder.br();
    }

    public abstract String getTitle();

    /**
     * Handles no bridge calls; always returns null.
     */
    @Override
    public <T> T call(int methodCode, ValueSet valueSet, Class<T> returnType) {
        return null;
    }

    public abstract int getWidth();
}
