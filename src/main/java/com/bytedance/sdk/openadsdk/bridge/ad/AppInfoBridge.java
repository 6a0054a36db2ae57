/*
 * Exposes application and placement details through the Bridge interface as a value set that is
 * built lazily. Each of eight integer keys, 250001 to 250008, is bound to an anonymous
 * ValueSet.ValueGetter whose get() calls one abstract accessor. Subclasses supply the data, and
 * this class only routes each key to its accessor. values() builds the set once and keeps it in a
 * field, so data leaves this class only through those getters.
 */
package com.bytedance.sdk.openadsdk.bridge.ad;

import com.bykv.le.le.le.le.br;
import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.Map;

/**
 * Bridge interface implementation: get App info
 */
public abstract class AppInfoBridge implements Bridge {
    /**
     * Cache filled by the first values() call; it stays null until then.
     */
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
        // Each get() calls value(), which calls the abstract getter at that moment, so a key
        // yields whatever the subclass reports when get() runs, not a result taken while building.
        // For example, get() on key 250001 returns getAppKey()'s current result.
        builder.le(250001, new ValueSet.ValueGetter() {
            @Override
            public Object get() {
                return value();
            }

            public String value() {
                return getAppKey();
            }
        });
        builder.le(250002, new ValueSet.ValueGetter() {
            @Override
            public Object get() {
                return value();
            }

            public String value() {
                return getAppId();
            }
        });
        builder.le(250003, new ValueSet.ValueGetter() {
            @Override
            public Object get() {
                return value();
            }

            public String value() {
                return getAppName();
            }
        });
        builder.le(250004, new ValueSet.ValueGetter() {
            @Override
            public Object get() {
                return value();
            }

            public String value() {
                return getSlotId();
            }
        });
        // Key 250006 is registered before 250005; the key passed to le, not this order, pairs each
        // getter with its accessor. Its value is the Map<String, String> that getExtras() returns.
        builder.le(250006, new ValueSet.ValueGetter() {
            @Override
            public Object get() {
                return value();
            }

            public Map<String, String> value() {
                return getExtras();
            }
        });
        builder.le(250005, new ValueSet.ValueGetter() {
            @Override
            public Object get() {
                return value();
            }

            public String value() {
                return getChannel();
            }
        });
        builder.le(250007, new ValueSet.ValueGetter() {
            @Override
            public Object get() {
                return value();
            }

            public String value() {
                return getDeviceId();
            }
        });
        builder.le(250008, new ValueSet.ValueGetter() {
            @Override
            public Object get() {
                return value();
            }

            public String value() {
                return getSdkVersion();
            }
        });
        return builder.br();
    }

    /**
     * Concrete subclasses implement these eight accessors, and each one backs exactly one of the
     * eight keys above.
     */
    public abstract String getAppId();

    public abstract String getAppKey();

    public abstract String getAppName();

    public abstract String getChannel();

    public abstract String getDeviceId();

    public abstract Map<String, String> getExtras();

    public abstract String getSdkVersion();

    public abstract String getSlotId();

    /**
     * Handles no bridge calls; always returns null.
     */
    @Override
    public <T> T call(int methodCode, ValueSet valueSet, Class<T> returnType) {
        return null;
    }
}
