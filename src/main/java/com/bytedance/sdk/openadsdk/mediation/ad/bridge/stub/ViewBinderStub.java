/*
 * Serves the view resource ids and extras map of an IMediationViewBinder to the far side of a
 * Bridge. Each code selects one getter; ids are returned as Integer objects and the extras map as
 * is. call tags the arguments with the code and requested type before dispatch, while apply passes
 * an already tagged array straight to dispatch.
 */
package com.bytedance.sdk.openadsdk.mediation.ad.bridge.stub;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bykv.core.bridge.value.builder.BridgeParamBuilder;
import com.bytedance.sdk.openadsdk.mediation.ad.IMediationViewBinder;

import java.util.function.Function;

public class ViewBinderStub implements Bridge, Function {
    /**
     * Null makes call and dispatch return null for every code.
     */
    private final IMediationViewBinder viewBinder;

    public ViewBinderStub(IMediationViewBinder viewBinder) {
        this.viewBinder = viewBinder;
    }

    @Override
    public ValueSet values() {
        return BridgeParamBuilder.DEFAULT_VALUES;
    }

    /**
     * valueType is stored under -99999985, but dispatch never reads it, so the reply type comes
     * only from the chosen case; ViewBinderProxy asks for int.class and gets the Integer back.
     */
    @Override
    public <T> T call(int code, ValueSet arg, Class<T> valueType) {
        if (viewBinder == null) {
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
        if (viewBinder == null){
            return null;
        }
        ValueSet arg = BridgeParamBuilder.from(input).build();
        // The code read from -99999987 is the one call stored, or the one that an apply caller put
        // there.
        int code = arg.intValue(-99999987);
        switch (code) {
            // Each id goes through Integer.class.cast, which yields it as an Integer object.
            case 271021:
                return Integer.class.cast(viewBinder.getLayoutId());
            case 271022:
                return Integer.class.cast(viewBinder.getTitleId());
            case 271023:
                return Integer.class.cast(viewBinder.getDecriptionTextId());
            case 271024:
                return Integer.class.cast(viewBinder.getCallToActionId());
            case 271025:
                return Integer.class.cast(viewBinder.getIconImageId());
            case 271026:
                return Integer.class.cast(viewBinder.getMainImageId());
            case 271027:
                return Integer.class.cast(viewBinder.getMediaViewId());
            case 271028:
                return Integer.class.cast(viewBinder.getSourceId());
            case 271029:
                return Integer.class.cast(viewBinder.getGroupImage1Id());
            case 271030:
                return Integer.class.cast(viewBinder.getGroupImage2Id());
            case 271031:
                return Integer.class.cast(viewBinder.getGroupImage3Id());
            case 271032:
                return Integer.class.cast(viewBinder.getLogoLayoutId());
            case 271033:
                return Integer.class.cast(viewBinder.getShakeViewContainerId());
            // The binder's extras object is returned as is, with no boxing or conversion.
            case 271034:
                return viewBinder.getExtras();

        }
        return null;
    }
}
