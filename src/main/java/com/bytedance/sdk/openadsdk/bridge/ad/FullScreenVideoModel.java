/*
 * Layers size and ratio data onto BaseBridge. Four keys, 160001 to 160004, read the ratio, a
 * SizeModel, the width and the height through abstract getters, and two commands register size and
 * ratio callbacks. The value set is built from the superclass's set plus these keys. Every call
 * goes on to the superclass after the switch, so a subclass such as FeedAdModel passes each
 * command through three levels of dispatch.
 */
package com.bytedance.sdk.openadsdk.bridge.ad;

import com.bykv.le.le.le.le.br;
import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.media.api.proxy.callback.RatioCallback;
import com.bytedance.sdk.openadsdk.media.api.proxy.callback.SizeCallback;
import com.bytedance.sdk.openadsdk.media.api.proxy.model.SizeModel;

public abstract class FullScreenVideoModel extends BaseBridge implements Bridge {
    /**
     * Private to this level; FeedAdModel keeps its own separate cache, so each level's set is
     * built on its first use.
     */
    private ValueSet sizeValueSet;
    /**
     * Returns the value set exposed through the bridge, building and caching it on first use.
     */
    @Override
    public ValueSet values() {
        if (sizeValueSet != null) {
            return sizeValueSet;
        }
        return sizeValueSet = buildValues();
    }

    private ValueSet buildValues() {
        br builder = br.le(super.values());
        builder.le(160001, new ValueSet.ValueGetter() {
            @Override
            public Object get() {
                return value();
            }

            // getRatio() returns a primitive double and getWidth/getHeight return int; the value()
            // methods box these to Double and Integer before get() hands them out.
            public Double value() {
                return getRatio();
            }
        });
        builder.le(160002, new ValueSet.ValueGetter() {
            @Override
            public Object get() {
                return value();
            }

            public SizeModel value() {
                return getSize();
            }
        });
        builder.le(160003, new ValueSet.ValueGetter() {
            @Override
            public Object get() {
                return value();
            }

            public Integer value() {
                return getWidth();
            }
        });
        builder.le(160004, new ValueSet.ValueGetter() {
            @Override
            public Object get() {
                return value();
            }

            public Integer value() {
                return getHeight();
            }
        });
        return builder.br();
    }

    public abstract int getHeight();

    public abstract SizeModel getSize();

    public abstract double getRatio();

    public abstract int getWidth();

    public abstract void setRatioCallback(RatioCallback callback);

    public abstract void setSizeCallback(SizeCallback callback);

    /**
     * Dispatches a bridge call by its method code, then passes it on to the superclass.
     */
    @Override
    public <T> T call(int methodCode, ValueSet valueSet, Class<T> returnType) {
        switch (methodCode) {
            case 160101:
                // The Bridge at position 0 is wrapped in a SizeCallback here, and in a
                // RatioCallback for 160102; the code still reaches the superclass after matching.
                setSizeCallback(new SizeCallback(valueSet.objectValue(0, Bridge.class)));
                break;
            case 160102:
                setRatioCallback(new RatioCallback(valueSet.objectValue(0, Bridge.class)));
                break;
        }
        return super.call(methodCode, valueSet, returnType);
    }
}
