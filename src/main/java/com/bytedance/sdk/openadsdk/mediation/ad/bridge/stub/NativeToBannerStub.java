/*
 * Lets the far side of a Bridge ask an IMediationNativeToBannerListener for a banner View built
 * from a native ad. The only handled code takes the ad object from argument slot 0, turns it into
 * a NativeAdWrapper through AdModelFactory, and returns the listener's View; other codes get null.
 */
package com.bytedance.sdk.openadsdk.mediation.ad.bridge.stub;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bykv.core.bridge.value.builder.BridgeParamBuilder;
import com.bytedance.sdk.openadsdk.mediation.ad.IMediationNativeToBannerListener;
import com.bytedance.sdk.openadsdk.mediation.ad.dislike.NativeAdWrapper;
import com.bytedance.sdk.openadsdk.adapter.bridge.factory.AdModelFactory;

import java.util.function.Function;

public class NativeToBannerStub implements Bridge, Function {
    /**
     * Null makes call and dispatch return null without reading any arguments.
     */
    private final IMediationNativeToBannerListener listener;

    public NativeToBannerStub(IMediationNativeToBannerListener listener) {
        this.listener = listener;
    }

    @Override
    public ValueSet values() {
        return BridgeParamBuilder.DEFAULT_VALUES;
    }

    /**
     * Uses the same tagging steps as the other stubs: code under -99999987, requested type under
     * -99999985, then dispatch.
     */
    @Override
    public <T> T call(int code, ValueSet arg, Class<T> valueType) {
        if (listener == null) {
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
        if (listener == null){
            return null;
        }
        ValueSet arg = BridgeParamBuilder.from(input).build();
        int code = arg.intValue(-99999987);
        switch (code) {
            case 266013:
                // Slot 0 is read as a plain Object and handed to AdModelFactory.fromObject, so
                // this stub takes whatever BannerViewProxy put there.
                NativeAdWrapper nativead = new NativeAdWrapper(AdModelFactory.fromObject((Object) arg.objectValue(0, Object.class)));
                return listener.getMediationBannerViewFromNativeAd(nativead);
        }
        return null;
    }
}
