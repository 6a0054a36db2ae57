// Stand-in for the closed CSJ ad SDK's value builder under its short name com.bykv.le.le.le.le.br
// (le() creates, le(key, value) puts, br() builds; br_3 is the bridge that answers nothing).
// It is com.bykv.vk.openvk.api.proto.ParamBuilder under another name.
package com.bykv.le.le.le.le;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ParamBuilder;
import com.bykv.vk.openvk.api.proto.ValueSet;

public class br extends ParamBuilder {
    public static final Bridge br_3 = EMPTY_BRIDGE;

    private br(SparseArray<Object> values) {
        super(values);
    }

    public static br le() {
        return new br(new SparseArray<Object>());
    }

    public static br le(int capacity) {
        return new br(new SparseArray<Object>(capacity));
    }

    public static br le(ValueSet source) {
        return new br(copy(source));
    }

    public br le(int key, Object value) {
        put(key, value);
        return this;
    }

    public ValueSet br() {
        return build();
    }
}
