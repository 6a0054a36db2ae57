/*
 * Serves the four string fields of an IMediationSplashRequestInfo to the far side of a Bridge;
 * AdnInfoProxy sends the same codes. call tags the arguments, and dispatch returns the getter
 * chosen by the code, passing on whatever that getter returns, null included.
 */
package com.bytedance.sdk.openadsdk.mediation.ad.bridge.stub;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bykv.core.bridge.value.builder.BridgeParamBuilder;
import com.bytedance.sdk.openadsdk.mediation.ad.IMediationSplashRequestInfo;

import java.util.function.Function;

public class SplashRequestInfoStub implements Bridge, Function {
    /**
     * AdSlotStub wraps a slot's request info in this stub only when it is non-null, but a null
     * here is still handled by returning null.
     */
    private final IMediationSplashRequestInfo requestInfo;

    public SplashRequestInfoStub(IMediationSplashRequestInfo requestInfo) {
        this.requestInfo = requestInfo;
    }

    @Override
    public ValueSet values() {
        return BridgeParamBuilder.DEFAULT_VALUES;
    }

    /**
     * A null result from a getter comes back as null, the same as an unknown code, so the caller
     * cannot tell the two apart.
     */
    @Override
    public <T> T call(int code, ValueSet arg, Class<T> valueType) {
        if (requestInfo == null) {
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
        if (requestInfo == null) {
            return null;
        }
        ValueSet arg = BridgeParamBuilder.from(input).build();
        int code = arg.intValue(-99999987);
        switch (code) {
            case 267001:
                return requestInfo.getAdnName();
            case 267002:
                return requestInfo.getAdnSlotId();
            case 267003:
                return requestInfo.getAppId();
            case 267004:
                return requestInfo.getAppkey();
        }
        return null;
    }
}
