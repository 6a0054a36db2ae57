// Stand-in for the closed CSJ ad SDK's base of its callback wrappers: each holds the other side's Bridge and
// sends it numbered calls with positional arguments (slot 0, 1, ...).
package com.bytedance.sdk.openadsdk.api.bridge.proxy.callback;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ParamBuilder;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bykv.vk.openvk.api.proto.SparseValueSet;

import android.util.SparseArray;

public class BaseBridgeCaller {
    protected final Bridge target;

    public BaseBridgeCaller(Bridge bridge) {
        this.target = bridge != null ? bridge : ParamBuilder.EMPTY_BRIDGE;
    }

    protected <T> T send(int code, Class<T> returnType, Object... args) {
        SparseArray<Object> values = new SparseArray<>(args.length);
        for (int i = 0; i < args.length; i++) {
            values.put(i, args[i]);
        }
        ValueSet set = new SparseValueSet(values);
        return target.call(code, set, returnType);
    }
}
