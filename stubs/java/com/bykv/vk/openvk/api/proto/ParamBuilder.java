// Stand-in for the closed CSJ ad SDK's value builder. The SDK carries it under several names
// (the BridgeParamBuilder classes in com.bykv.*, and com.bykv.le.le.le.le.br); each is this one.
package com.bykv.vk.openvk.api.proto;

import android.util.SparseArray;

import java.util.function.Function;

public class ParamBuilder {
    /** A set with nothing in it. */
    public static final ValueSet EMPTY_VALUES = new SparseValueSet(null);
    public static final ValueSet EMPTY_VALUE_SET = EMPTY_VALUES;
    public static final ValueSet DEFAULT_VALUES = EMPTY_VALUES;

    /** A bridge that answers nothing: null, or 0 / false where a primitive is asked for. */
    public static final Bridge EMPTY_BRIDGE = new Bridge() {
        @Override
        public <T> T call(int code, ValueSet args, Class<T> returnType) {
            return SparseValueSet.zeroOf(returnType);
        }

        @Override
        public ValueSet values() {
            return EMPTY_VALUES;
        }
    };
    public static final Bridge DEFAULT_BRIDGE = EMPTY_BRIDGE;

    /** The handler form of EMPTY_BRIDGE: the call's return type travels at key -99999985. */
    public static final Function<SparseArray<Object>, Object> DEFAULT_HANDLER = new Function<SparseArray<Object>, Object>() {
        @Override
        public Object apply(SparseArray<Object> call) {
            Object type = call == null ? null : call.get(-99999985);
            return type instanceof Class ? SparseValueSet.zeroOf((Class<?>) type) : null;
        }
    };
    public static final Function<SparseArray<Object>, Object> DEFAULT_FUNCTION = DEFAULT_HANDLER;

    protected final SparseArray<Object> values;

    protected ParamBuilder(SparseArray<Object> values) {
        this.values = values;
    }

    protected static SparseArray<Object> copy(ValueSet source) {
        return source == null ? new SparseArray<Object>() : source.sparseArray();
    }

    protected static SparseArray<Object> copy(SparseArray<Object> source) {
        return source == null ? new SparseArray<Object>() : source.clone();
    }

    public ParamBuilder put(int key, Object value) {
        values.put(key, value);
        return this;
    }

    public ValueSet build() {
        return new SparseValueSet(values.clone());
    }
}
