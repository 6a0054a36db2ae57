/*
 * Publishes media properties as a cached value set that is built lazily. Keys 230001 to 230005 map
 * to height, width, media URL, duration and mute state. Each value is read through an abstract
 * getter when its ValueGetter's get() runs, so subclasses only supply data.
 */
package com.bytedance.sdk.openadsdk.bridge.ad;

import com.bykv.le.le.le.le.br;
import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;

public abstract class MediaInfoBridge implements Bridge {
    /**
     * Holds the set after the first values() call; it is null before then.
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
        // Width is registered first under 230002 and height under 230001; the key passed to le,
        // not the registration order, pairs each getter with its value.
        builder.le(230002, new ValueSet.ValueGetter() {
            @Override
            public Object get() {
                return value();
            }

            public Integer value() {
                return getWidth();
            }
        });
        builder.le(230001, new ValueSet.ValueGetter() {
            @Override
            public Object get() {
                return value();
            }

            public Integer value() {
                return getHeight();
            }
        });
        builder.le(230003, new ValueSet.ValueGetter() {
            @Override
            public Object get() {
                return value();
            }

            public String value() {
                return getMediaUrl();
            }
        });
        builder.le(230004, new ValueSet.ValueGetter() {
            @Override
            public Object get() {
                return value();
            }

            public Double value() {
                // getDuration() returns a primitive double, boxed here to Double; getWidth,
                // getHeight and isMuted are boxed the same way to Integer and Boolean.
                return getDuration();
            }
        });
        builder.le(230005, new ValueSet.ValueGetter() {
            @Override
            public Object get() {
                return value();
            }

            public Boolean value() {
                return isMuted();
            }
        });
        return builder.br();
    }

    public abstract int getHeight();

    public abstract int getWidth();

    public abstract double getDuration();

    public abstract String getMediaUrl();

    public abstract boolean isMuted();

    /**
     * Handles no bridge calls; always returns null.
     */
    @Override
    public <T> T call(int methodCode, ValueSet valueSet, Class<T> returnType) {
        return null;
    }
}
