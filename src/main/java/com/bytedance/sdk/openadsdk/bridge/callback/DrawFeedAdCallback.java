/*
 * Turns a bridge message into calls on a draw feed listener. apply casts its argument to a
 * SparseArray and passes it to dispatch. dispatch wraps the array as a ValueSet and reads the
 * event code stored under key -99999987. It then either reports an error or wraps each returned ad
 * model in a DrawFeedAdWrapper. The codes 172101 and 172102 are the same ones DrawFeedEventSender
 * sends.
 */
package com.bytedance.sdk.openadsdk.bridge.callback;

import android.util.SparseArray;

import com.bykv.bridge.param.value.builder.BridgeParamBuilder;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.proxy.wrapper.ad.AdModelFactory;
import com.bytedance.sdk.openadsdk.proxy.wrapper.ad.DrawFeedAdWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public class DrawFeedAdCallback implements Function {

    private final TTAdNative.DrawFeedAdListener listener;

    public DrawFeedAdCallback(TTAdNative.DrawFeedAdListener listener) {
        this.listener = listener;
    }

    @Override
    public Object apply(Object object) {
        return dispatch((SparseArray<Object>) object);
    }

    /**
     * Always returns null. With a null listener, the message is dropped before it is parsed. Codes
     * other than 172101 and 172102 fall through the switch and are ignored.
     */
    public Object dispatch(SparseArray<Object> data) {
        if (listener == null) {
            return null;
        }

        ValueSet valueSet = BridgeParamBuilder.from(data).build();
        switch (valueSet.intValue(-99999987)) {
            case 172101:
                int errorCode = valueSet.intValue(0);
                String errorMessage = valueSet.stringValue(1);
                listener.onError(errorCode, errorMessage);
                break;
            case 172102:
                List<Object> dataList = valueSet.objectValue(0, List.class);
                // A missing list is treated as empty, so the listener still gets onDrawFeedAdLoad,
                // with zero ads.
                if (dataList == null) {
                    dataList = new ArrayList<>(0);
                }

                List<TTDrawFeedAd> ads = new ArrayList<>();
                for (Object data1 : dataList) {
                    ads.add(new DrawFeedAdWrapper(AdModelFactory.create(data1)));
                }

                listener.onDrawFeedAdLoad(ads);
                break;
        }

        return null;
    }
}
