/*
 * Feeds bridge messages into a native express ad listener. The SparseArray argument is built into
 * a ValueSet, and its code under key -99999987 chooses the callback. Code 153101 reports an error
 * code and message. Code 153102 maps each raw ad model in the key 0 list to a
 * NativeExpressAdWrapper and passes the resulting list to onNativeExpressAdLoad. These are the
 * codes NativeExpressEventSender sends.
 */
package com.bytedance.sdk.openadsdk.bridge.callback;

import android.util.SparseArray;

import com.bykv.bridge.param.value.builder.BridgeParamBuilder;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.proxy.wrapper.ad.AdModelFactory;
import com.bytedance.sdk.openadsdk.proxy.wrapper.ad.NativeExpressAdWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public class NativeExpressAdCallback implements Function {

    private final TTAdNative.NativeExpressAdListener listener;

    public NativeExpressAdCallback(TTAdNative.NativeExpressAdListener listener) {
        this.listener = listener;
    }

    @Override
    public Object apply(Object object) {
        return dispatch((SparseArray<Object>) object);
    }

    /**
     * Never returns anything but null. It is a no-op when the listener is null or the code is
     * unrecognised.
     */
    public Object dispatch(SparseArray<Object> data) {
        if (listener == null) {
            return null;
        }

        ValueSet valueSet = BridgeParamBuilder.from(data).build();
        switch (valueSet.intValue(-99999987)) {
            case 153101:
                int errorCode = valueSet.intValue(0);
                String errorMessage = valueSet.stringValue(1);
                listener.onError(errorCode, errorMessage);
                break;
            case 153102:
                List<Object> dataList = valueSet.objectValue(0, List.class);
                // Absent data becomes an empty list, so a 153102 message always produces an
                // onNativeExpressAdLoad call.
                if (dataList == null) {
                    dataList = new ArrayList<>(0);
                }

                List<TTNativeExpressAd> ads = new ArrayList<>();
                for (Object data1 : dataList) {
                    ads.add(new NativeExpressAdWrapper(AdModelFactory.create(data1)));
                }

                listener.onNativeExpressAdLoad(ads);
                break;
        }

        return null;
    }

}
