/*
 * Exposes an IMediationAdSlot to the far side of a Bridge: each incoming code selects one getter
 * of the slot, and its value is returned as an object. Bridge.call and Function.apply both end in
 * dispatch, which reads the code from a reserved key of the argument array. The slot's listener
 * and splash request info go out wrapped in their own stubs, and one code returns the slot object
 * itself.
 */
package com.bytedance.sdk.openadsdk.mediation.ad.bridge.stub;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bykv.core.bridge.value.builder.BridgeParamBuilder;
import com.bytedance.sdk.openadsdk.mediation.ad.IMediationAdSlot;

import java.util.function.Function;

public class AdSlotStub implements Bridge, Function {
    /**
     * Null makes every call and dispatch return null.
     */
    private final IMediationAdSlot adSlot;

    public AdSlotStub(IMediationAdSlot adSlot) {
        this.adSlot = adSlot;
    }

    @Override
    public ValueSet values() {
        return BridgeParamBuilder.DEFAULT_VALUES;
    }

    /**
     * Adds the code under key -99999987 and the requested type under -99999985 to the argument's
     * array, or to a fresh one when arg is null, then dispatches. The (T) cast is unchecked, so a
     * valueType that disagrees with the returned object fails only where the caller uses it.
     */
    @Override
    public <T> T call(int code, ValueSet arg, Class<T> valueType) {
        if (adSlot == null) {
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
     * o must be a SparseArray, or the cast throws ClassCastException; unlike call, apply adds no
     * code, so the array must already carry it under -99999987.
     */
    @Override
    public Object apply(Object o) {
        return dispatch((SparseArray<Object>) o);
    }

    public Object dispatch(SparseArray<Object> input){
        if (adSlot == null) {
            return null;
        }
        ValueSet arg = BridgeParamBuilder.from(input).build();
        int code = arg.intValue(-99999987);
        // A code that no case lists falls through to the final null.
        switch (code) {
            case 266001:
                return Boolean.class.cast(adSlot.isSplashShakeButton());
            case 266002:
                return Boolean.class.cast(adSlot.isSplashPreLoad());
            case 266003:
                return Boolean.class.cast(adSlot.isMuted());
            case 266004:
                return Float.class.cast(adSlot.getVolume());
            case 266005:
                return Boolean.class.cast(adSlot.isUseSurfaceView());
            case 266006:
                return adSlot.getExtraObject();
            case 266007:
                return Boolean.class.cast(adSlot.isBidNotify());
            case 266008:
                return adSlot.getScenarioId();
            case 266009:
                return Boolean.class.cast(adSlot.isAllowShowCloseBtn());
            case 266010:
                return Float.class.cast(adSlot.getShakeViewWidth());
            case 266011:
                return Float.class.cast(adSlot.getShakeViewHeight());
            case 266012:
                return adSlot.getWxAppId();
            case 266101:
                // The listener and request info cross wrapped in their stubs; an unset one stays
                // null.
                return adSlot.getMediationNativeToBannerListener() == null ? null
                        : new NativeToBannerStub(adSlot.getMediationNativeToBannerListener());
            case 266102:
                return adSlot.getMediationSplashRequestInfo() == null ? null
                        : new SplashRequestInfoStub(adSlot.getMediationSplashRequestInfo());
            case 266103:
                return adSlot.getRewardName();
            case 266104:
                return Integer.class.cast(adSlot.getRewardAmount());
            // Returns the wrapped slot itself rather than one of its fields.
            case 8260030:
                return adSlot;
        }
        return null;
    }
}
