/*
 * Fetches view resource ids of a view binder on the far side of a Bridge, one call with no
 * arguments per id, plus an extras map. Each code matches a case in ViewBinderStub.dispatch, which
 * answers with the binder's getter boxed as an Integer. A null bridge falls back to
 * DEFAULT_BRIDGE.
 */
package com.bytedance.sdk.openadsdk.mediation.ad.bridge.proxy;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.core.bridge.value.builder.BridgeParamBuilder;

import java.util.Map;

public class ViewBinderProxy {
    private final Bridge bridge;

    public ViewBinderProxy(Bridge bridge) {
        if (bridge == null) {
            bridge = BridgeParamBuilder.DEFAULT_BRIDGE;
        }
        this.bridge = bridge;
    }

    /**
     * int.class types the call's result as Integer, which is unboxed on return; the far side must
     * answer with a number, because a null reply raises NullPointerException in the getter.
     */
    public int getLayoutId(){
        BridgeParamBuilder params = BridgeParamBuilder.create(0);
        return bridge.call(271021, params.build(), int.class);
    }
    public int getTitleId(){
        BridgeParamBuilder params = BridgeParamBuilder.create(0);
        return bridge.call(271022, params.build(), int.class);
    }
    /**
     * The stub answers this code from the binder's getDecriptionTextId.
     */
    public int getDescriptionTextId(){
        BridgeParamBuilder params = BridgeParamBuilder.create(0);
        return bridge.call(271023, params.build(), int.class);
    }
    public int getCallToActionId(){
        BridgeParamBuilder params = BridgeParamBuilder.create(0);
        return bridge.call(271024, params.build(), int.class);
    }
    public int getIconImageId(){
        BridgeParamBuilder params = BridgeParamBuilder.create(0);
        return bridge.call(271025, params.build(), int.class);
    }
    public int getMainImageId(){
        BridgeParamBuilder params = BridgeParamBuilder.create(0);
        return bridge.call(271026, params.build(), int.class);
    }
    public int getMediaViewId(){
        BridgeParamBuilder params = BridgeParamBuilder.create(0);
        return bridge.call(271027, params.build(), int.class);
    }
    public int getSourceId(){
        BridgeParamBuilder params = BridgeParamBuilder.create(0);
        return bridge.call(271028, params.build(), int.class);
    }
    public int getGroupImage1Id(){
        BridgeParamBuilder params = BridgeParamBuilder.create(0);
        return bridge.call(271029, params.build(), int.class);
    }
    public int getGroupImage2Id(){
        BridgeParamBuilder params = BridgeParamBuilder.create(0);
        return bridge.call(271030, params.build(), int.class);
    }
    public int getGroupImage3Id(){
        BridgeParamBuilder params = BridgeParamBuilder.create(0);
        return bridge.call(271031, params.build(), int.class);
    }
    public int getLogoLayoutId(){
        BridgeParamBuilder params = BridgeParamBuilder.create(0);
        return bridge.call(271032, params.build(), int.class);
    }
    /**
     * The raw Map from the call is taken as Map<String, Integer> through an unchecked conversion,
     * so wrong key or value types only show up when entries are read.
     */
    public Map<String, Integer> getExtras(){
        BridgeParamBuilder params = BridgeParamBuilder.create(0);
        return bridge.call(271034, params.build(), Map.class);
    }
}
