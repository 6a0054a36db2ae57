/*
 * Forwards loadDrawAdByAdm across the bridge. The call is packed into a SparseArray holding method
 * code 270031, return type Void and the arguments, then passed to the handler function. A null
 * handler is replaced by BridgeParamBuilder.DEFAULT_HANDLER, so apply is never called on null.
 */
package com.bytedance.sdk.openadsdk.mediation.token;

import android.util.SparseArray;

import com.bykv.bridge.proto.param.builder.BridgeParamBuilder;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.bridge.callback.DrawFeedAdCallback;
import com.bytedance.sdk.openadsdk.mediation.IMediationDrawTokenInfo;

import java.util.function.Function;

public class DrawTokenInfoProxy implements IMediationDrawTokenInfo {
    private final Function<SparseArray<Object>, Object> handler;

    public DrawTokenInfoProxy(Function<SparseArray<Object>, Object> handler) {
        this.handler = handler != null ? handler : BridgeParamBuilder.DEFAULT_HANDLER;
    }

    @Override
    public void loadDrawAdByAdm(String adm, TTAdNative.DrawFeedAdListener callback) {
        // The capacity is only a starting size: four entries go in, and SparseArray grows as
        // needed.
        SparseArray<Object> paramBuilder = new SparseArray<>(3);
        // method code and return type
        paramBuilder.put(-99999987, 270031);
        paramBuilder.put(-99999985, Void.class);
        paramBuilder.put(0, adm);
        // The listener is wrapped in DrawFeedAdCallback before it crosses the bridge. The
        // handler's return value is ignored because the declared return type is Void.
        paramBuilder.put(1, new DrawFeedAdCallback(callback));
        handler.apply(paramBuilder);
    }
}
