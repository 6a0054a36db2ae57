/*
 * Forwards loadNativeAdByAdm across the bridge. It packs the adm string, the listener wrapped in
 * FeedAdCallback, method code 270028 and return type Void into a SparseArray and passes it to the
 * handler. A null handler is replaced by BridgeParamBuilder.DEFAULT_HANDLER.
 */
package com.bytedance.sdk.openadsdk.mediation.token;

import android.util.SparseArray;

import com.bykv.bridge.proto.param.builder.BridgeParamBuilder;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.bridge.callback.FeedAdCallback;
import com.bytedance.sdk.openadsdk.mediation.IMediationNativeTokenInfo;

import java.util.function.Function;

public class NativeTokenInfoProxy implements IMediationNativeTokenInfo {
    private final Function<SparseArray<Object>, Object> handler;

    public NativeTokenInfoProxy(Function<SparseArray<Object>, Object> handler) {
        this.handler = handler != null ? handler : BridgeParamBuilder.DEFAULT_HANDLER;
    }

    @Override
    public void loadNativeAdByAdm(String adm, TTAdNative.FeedAdListener callback) {
        // The arguments are put before the header keys. Order does not matter, because SparseArray
        // is looked up by key and not by insertion order.
        SparseArray<Object> paramBuilder = new SparseArray<>();
        paramBuilder.put(0, adm);
        paramBuilder.put(1, new FeedAdCallback(callback));
        // method code and return type
        paramBuilder.put(-99999987, 270028);
        paramBuilder.put(-99999985, Void.class);
        // The handler's return value is discarded, matching the Void return type declared above.
        handler.apply(paramBuilder);
    }
}
