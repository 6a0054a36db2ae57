// Stand-in for the closed CSJ ad SDK's com.bykv.bridge.proto.param.builder.BridgeParamBuilder: one of the names its value
// builder goes by (see com.bykv.vk.openvk.api.proto.ParamBuilder).
package com.bykv.bridge.proto.param.builder;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.ParamBuilder;
import com.bykv.vk.openvk.api.proto.ValueSet;

public class BridgeParamBuilder extends ParamBuilder {
    private BridgeParamBuilder(SparseArray<Object> values) {
        super(values);
    }

    public static BridgeParamBuilder create() {
        return new BridgeParamBuilder(new SparseArray<Object>());
    }

    public static BridgeParamBuilder create(int capacity) {
        return new BridgeParamBuilder(new SparseArray<Object>(capacity));
    }

    public static BridgeParamBuilder from(ValueSet source) {
        return new BridgeParamBuilder(copy(source));
    }

    public static BridgeParamBuilder from(SparseArray<Object> source) {
        return new BridgeParamBuilder(copy(source));
    }

    @Override
    public BridgeParamBuilder put(int key, Object value) {
        super.put(key, value);
        return this;
    }

    public BridgeParamBuilder add(int key, Object value) {
        return put(key, value);
    }
}
