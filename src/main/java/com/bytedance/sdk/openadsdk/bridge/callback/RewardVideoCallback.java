/*
 * Translates bridge messages into reward video listener callbacks. apply casts the argument and
 * forwards it to dispatch. dispatch builds a ValueSet and switches on the code under key
 * -99999987. Success codes carry one ad model, wrapped in a RewardVideoAdWrapper. The codes mirror
 * those sent by RewardVideoEventSender.
 */
package com.bytedance.sdk.openadsdk.bridge.callback;

import android.util.SparseArray;

import com.bykv.bridge.param.value.builder.BridgeParamBuilder;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.proxy.wrapper.ad.AdModelFactory;
import com.bytedance.sdk.openadsdk.proxy.wrapper.ad.RewardVideoAdWrapper;

import java.util.function.Function;

public class RewardVideoCallback implements Function {

    private final TTAdNative.RewardVideoAdListener listener;

    public RewardVideoCallback(TTAdNative.RewardVideoAdListener listener) {
        this.listener = listener;
    }

    @Override
    public Object apply(Object object) {
        return dispatch((SparseArray<Object>) object);
    }

    /**
     * Returns null in all cases. It exits early for a null listener, and the switch is skipped if
     * the built ValueSet is null. An unmatched code is ignored.
     */
    public Object dispatch(SparseArray<Object> data) {
        if (listener == null) {
            return null;
        }

        ValueSet valueSet = BridgeParamBuilder.from(data).build();
        if (valueSet != null) {
            switch (valueSet.intValue(-99999987)) {
                case 124101:
                    int errorCode = valueSet.intValue(0);
                    String errorMessage = valueSet.stringValue(1);
                    listener.onError(errorCode, errorMessage);
                    break;
                case 124102:
                    // Although named dataList, key 0 holds a single ad object, which goes straight
                    // to AdModelFactory.create.
                    Object dataList = valueSet.objectValue(0, Object.class);
                    RewardVideoAdWrapper dataModel = new RewardVideoAdWrapper(AdModelFactory.create(dataList));

                    listener.onRewardVideoAdLoad(dataModel);
                    break;
                // 124103 delivers the cached ad, while 124104 signals caching through the
                // no-argument onRewardVideoCached.
                case 124103:
                    Object rewardAd = valueSet.objectValue(0, Object.class);
                    RewardVideoAdWrapper videoCached = new RewardVideoAdWrapper(AdModelFactory.create(rewardAd));

                    listener.onRewardVideoCached(videoCached);
                    break;
                case 124104:
                    listener.onRewardVideoCached();
                    break;
            }
        }

        return null;
    }

}
