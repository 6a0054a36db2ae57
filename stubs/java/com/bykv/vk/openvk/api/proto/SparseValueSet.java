// Stand-in for the closed CSJ ad SDK's ValueSet implementation over a SparseArray.
package com.bykv.vk.openvk.api.proto;

import android.util.SparseArray;

public class SparseValueSet implements ValueSet {
    private final SparseArray<Object> values;

    public SparseValueSet(SparseArray<Object> values) {
        this.values = values == null ? new SparseArray<Object>() : values;
    }

    private Object raw(int key) {
        Object v = values.get(key);
        if (v instanceof ValueGetter) {
            v = ((ValueGetter) v).get();
        }
        return v;
    }

    static Class<?> boxed(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) return Integer.class;
        if (type == boolean.class) return Boolean.class;
        if (type == long.class) return Long.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        if (type == char.class) return Character.class;
        return Void.class;
    }

    /** The value a primitive type has when nothing was given: 0 or false; null for others. */
    @SuppressWarnings("unchecked")
    public static <T> T zeroOf(Class<T> type) {
        if (type == null || !type.isPrimitive() || type == void.class) {
            return null;
        }
        if (type == boolean.class) return (T) Boolean.FALSE;
        if (type == char.class) return (T) Character.valueOf((char) 0);
        Object zero;
        if (type == int.class) zero = 0;
        else if (type == long.class) zero = 0L;
        else if (type == double.class) zero = 0d;
        else if (type == float.class) zero = 0f;
        else if (type == short.class) zero = (short) 0;
        else zero = (byte) 0;
        return (T) zero;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T objectValue(int key, Class<T> type) {
        Object v = raw(key);
        if (v == null || type == null) {
            return (T) v;
        }
        if (type == ValueSet.class && v instanceof SparseArray) {
            v = new SparseValueSet((SparseArray<Object>) v);
        }
        return (T) boxed(type).cast(v);
    }

    @Override
    public int intValue(int key) {
        Object v = raw(key);
        return v instanceof Number ? ((Number) v).intValue() : 0;
    }

    @Override
    public boolean booleanValue(int key) {
        Object v = raw(key);
        return v instanceof Boolean && (Boolean) v;
    }

    @Override
    public double doubleValue(int key) {
        Object v = raw(key);
        return v instanceof Number ? ((Number) v).doubleValue() : 0d;
    }

    @Override
    public float floatValue(int key) {
        Object v = raw(key);
        return v instanceof Number ? ((Number) v).floatValue() : 0f;
    }

    @Override
    public String stringValue(int key) {
        Object v = raw(key);
        return v == null ? null : String.valueOf(v);
    }

    @Override
    public SparseArray<Object> sparseArray() {
        return values.clone();
    }
}
