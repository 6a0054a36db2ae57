/*
 * Implements the dislike interface by packing each call into a sparse array of keyed values and
 * handing it to one invoker function, so both methods share one dispatch path. A null invoker is
 * replaced in the constructor by the builder's default function, so apply is never called on null.
 */
package com.bytedance.sdk.openadsdk.mediation.ad.dislike;

import android.util.SparseArray;

import com.bykv.bridge.common.value.builder.BridgeParamBuilder;
import com.bytedance.sdk.openadsdk.mediation.ad.IMediationDislikeCallback;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdDislike;
import com.bytedance.sdk.openadsdk.mediation.ad.bridge.stub.DislikeCallbackStub;

import java.util.function.Function;

public class DislikeBridge implements MediationAdDislike {
    private final Function<SparseArray<Object>, Object> invoker;

    public DislikeBridge(Function<SparseArray<Object>, Object> invoker) {
        this.invoker = invoker != null ? invoker : BridgeParamBuilder.DEFAULT_FUNCTION;
    }

    @Override
    public void showDislikeDialog() {
        final SparseArray<Object> params = new SparseArray<>(1);
        params.put(-99999987, 270032); // method id
        params.put(-99999985, Void.class); // return type
        invoker.apply(params);
    }

    @Override
    public void setDislikeCallback(IMediationDislikeCallback callback) {
        final SparseArray<Object> params = new SparseArray<>(1);
        params.put(-99999987, 270033); // method id
        params.put(-99999985, Void.class); // return type
        // The caller's callback is wrapped in a stub and placed at argument slot 0, next to the
        // metadata entries under negative keys.
        params.put(0, new DislikeCallbackStub(callback));
        invoker.apply(params);
    }
}
