// Stand-in for the closed CSJ ad SDK's com.bykv.vk.openvk.api.proto.ValueSet: numbered values.
// A stored ValueGetter is asked for its value when read.
package com.bykv.vk.openvk.api.proto;

import android.util.SparseArray;

public interface ValueSet {
    <T> T objectValue(int key, Class<T> type);

    int intValue(int key);

    boolean booleanValue(int key);

    double doubleValue(int key);

    float floatValue(int key);

    String stringValue(int key);

    /** A copy of the raw entries (getters unresolved). */
    SparseArray<Object> sparseArray();

    interface ValueGetter {
        Object get();
    }
}
