/*
 * Receives dislike events over a Bridge and replays them on an IMediationDislikeCallback. call
 * tags the arguments with the code, and dispatch, also reached through apply, picks the callback
 * method by that code. Every path returns null, since the callbacks yield nothing.
 */
package com.bytedance.sdk.openadsdk.mediation.ad.bridge.stub;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bykv.core.bridge.value.builder.BridgeParamBuilder;
import com.bytedance.sdk.openadsdk.mediation.ad.IMediationDislikeCallback;

import java.util.function.Function;

public class DislikeCallbackStub implements Bridge, Function {
    /**
     * When null, calls are dropped and no callback runs.
     */
    private final IMediationDislikeCallback callback;

    public DislikeCallbackStub(IMediationDislikeCallback callback) {
        this.callback = callback;
    }

    @Override
    public ValueSet values() {
        return BridgeParamBuilder.DEFAULT_VALUES;
    }

    /**
     * The code goes under key -99999987 and the requested type under -99999985, added to arg's
     * array or a fresh one, so dispatch can read both from one array.
     */
    @Override
    public <T> T call(int code, ValueSet arg, Class<T> valueType) {
        if (callback == null) {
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

    @Override
    public Object apply(Object o) {
        return dispatch((SparseArray<Object>) o);
    }

    public Object dispatch(SparseArray<Object> input){
        if (callback == null) {
            return null;
        }
        ValueSet arg = BridgeParamBuilder.from(input).build();
        int code = arg.intValue(-99999987);
        switch (code) {
            case 268013:
                // Slots 0 and 1 are the ones DislikeCallbackProxy.notifySelected fills, in the
                // same order.
                int position = arg.intValue(0);
                String value = arg.stringValue(1);
                callback.onSelected(position, value);
                break;
            case 268014:
                callback.onCancel();
                break;
            case 268015:
                callback.onShow();
                break;
        }
        return null;
    }
}
