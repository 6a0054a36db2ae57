/*
 * Turns a dismiss code that arrives over a Bridge into onDismissed on a
 * MediationShakeViewListener. call tags the arguments with the code and requested type and
 * dispatches; apply dispatches an array that is already tagged. Every code, handled or not, yields
 * null.
 */
package com.bytedance.sdk.openadsdk.mediation.ad.bridge.stub;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bykv.core.bridge.value.builder.BridgeParamBuilder;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationShakeViewListener;

import java.util.function.Function;

public class ShakeViewStub implements Bridge, Function {

    /**
     * Null makes every call return null without any callback.
     */
    private final MediationShakeViewListener listener;

    public ShakeViewStub(MediationShakeViewListener listener) {
        this.listener = listener;
    }

    @Override
    public ValueSet values() {
        return BridgeParamBuilder.DEFAULT_VALUES;
    }

    @Override
    public <T> T call(int code, ValueSet arg, Class<T> valueType) {
        if (listener == null) {
            return null;
        }
        SparseArray<Object> id2V;
        if (arg != null) {
            id2V = arg.sparseArray();
        } else {
            id2V = new SparseArray<>();
        }
        id2V.put(-99999987, code);
        id2V.put(-99999985, valueType);
        Object val = dispatch(id2V);
        if (val != null) {
            return (T) val;
        }
        return null;
    }

    /**
     * The object must be a SparseArray, or the cast throws ClassCastException, and it must already
     * hold the code under -99999987, since apply adds nothing.
     */
    @Override
    public Object apply(Object o) {
        return dispatch((SparseArray<Object>) o);
    }

    public Object dispatch(SparseArray<Object> input){
        if (listener == null) {
            return null;
        }
        ValueSet arg = BridgeParamBuilder.from(input).build();
        int code = arg.intValue(-99999987);
        if (code == 270012){
            listener.onDismissed();
        }
        return null;
    }
}
