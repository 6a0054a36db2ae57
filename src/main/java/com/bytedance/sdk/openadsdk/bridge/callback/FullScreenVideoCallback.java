/*
 * Converts bridge messages into full screen video listener callbacks. After the null-listener
 * check, the SparseArray is built into a ValueSet and switched on the code under key -99999987.
 * Unlike the list-based callbacks, each success code carries at most one ad model, which is
 * wrapped in a FullScreenVideoAdWrapper. The codes match those sent by FullScreenVideoEventSender.
 */
package com.bytedance.sdk.openadsdk.bridge.callback;

import android.util.SparseArray;

import com.bykv.bridge.param.value.builder.BridgeParamBuilder;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.proxy.wrapper.ad.AdModelFactory;
import com.bytedance.sdk.openadsdk.proxy.wrapper.ad.FullScreenVideoAdWrapper;

import java.util.function.Function;

public class FullScreenVideoCallback implements Function {

    private final TTAdNative.FullScreenVideoAdListener listener;

    public FullScreenVideoCallback(TTAdNative.FullScreenVideoAdListener listener) {
        this.listener = listener;
    }

    @Override
    public Object apply(Object object) {
        return dispatch((SparseArray<Object>) object);
    }

    /**
     * Always returns null. Codes outside 132101 to 132104 are silently ignored.
     */
    public Object dispatch(SparseArray<Object> data) {
        if (listener == null) {
            return null;
        }

        ValueSet valueSet = BridgeParamBuilder.from(data).build();
        switch (valueSet.intValue(-99999987)) {
            case 132101:
                int errorCode = valueSet.intValue(0);
                String errorMessage = valueSet.stringValue(1);
                listener.onError(errorCode, errorMessage);
                break;
            case 132102:
                // The single ad object is read from key 0 and passed to AdModelFactory.create
                // without a null check.
                Object data1 = valueSet.objectValue(0, Object.class);
                FullScreenVideoAdWrapper dataModel = new FullScreenVideoAdWrapper(AdModelFactory.create(data1));

                listener.onFullScreenVideoAdLoad(dataModel);
                break;
            // 132103 reports caching together with the cached ad, while 132104 uses the
            // no-argument overload.
            case 132103:
                Object data2 = valueSet.objectValue(0, Object.class);
                FullScreenVideoAdWrapper videoCached = new FullScreenVideoAdWrapper(AdModelFactory.create(data2));

                listener.onFullScreenVideoCached(videoCached);
                break;
            case 132104:
                listener.onFullScreenVideoCached();
                break;
        }

        return null;
    }

}
