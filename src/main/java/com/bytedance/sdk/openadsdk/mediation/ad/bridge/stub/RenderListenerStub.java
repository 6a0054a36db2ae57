/*
 * Replays render events that arrive over a Bridge on a MediationExpressRenderListener. call stores
 * the code and requested type in the argument array and hands it to dispatch, which apply also
 * reaches directly. dispatch picks the listener method by code and reads its arguments from fixed
 * slots. Every path returns null.
 */
package com.bytedance.sdk.openadsdk.mediation.ad.bridge.stub;

import android.util.SparseArray;
import android.view.View;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bykv.core.bridge.value.builder.BridgeParamBuilder;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;

import java.util.function.Function;

public class RenderListenerStub implements Bridge, Function {

    /**
     * Null turns every incoming event into a step that does nothing and returns null.
     */
    private final MediationExpressRenderListener listener;

    public RenderListenerStub(MediationExpressRenderListener listener) {
        this.listener = listener;
    }

    @Override
    public ValueSet values() {
        return BridgeParamBuilder.DEFAULT_VALUES;
    }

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
        // An unknown code matches no case, and the method still returns null.
        switch (code) {
            // Success reads view, width, height and an express flag from slots 0 to 3.
            case 142101:
                View view = arg.objectValue(0, View.class);
                float width = arg.floatValue(1);
                float height = arg.floatValue(2);
                boolean isExpress = arg.booleanValue(3);
                listener.onRenderSuccess(view, width, height, isExpress);
                break;
            // Failure uses slots 0 to 2 in the order RenderListenerProxy.notifyRenderFail writes
            // them.
            case 142102:
                View view1 = arg.objectValue(0, View.class);
                String msg = arg.stringValue(1);
                int errorCode = arg.intValue(2);
                listener.onRenderFail(view1, msg, errorCode);
                break;
            // Click and show carry no arguments.
            case 142103:
                listener.onAdClick();
                break;
            case 142104:
                listener.onAdShow();
                break;

        }
        return null;
    }
}
