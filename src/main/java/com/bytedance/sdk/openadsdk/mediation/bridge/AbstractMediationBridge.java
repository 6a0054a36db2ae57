/*
 * Turns inbound bridge calls, identified by numeric dispatch codes, into typed calls on abstract
 * methods that a concrete mediation adapter implements. call reads positional arguments from the
 * value set, wraps raw bridges and value sets in typed wrappers (slot wrappers, adapter, listener
 * or extra bridges, slot params, user info, video config) and forwards them. Only codes 271043,
 * 270020 and 270024 return a value; every other code, including unknown ones, returns null.
 * values() lazily builds an empty value set once and reuses it afterwards.
 */
package com.bytedance.sdk.openadsdk.mediation.bridge;

import android.app.Activity;
import android.content.Context;

import com.bykv.bridge.common.value.builder.BridgeParamBuilder;
import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.bridge.config.VideoConfig;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.wrapper.MediationAdapterBridge;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.wrapper.MediationExtraBridge;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.wrapper.MediationListenerBridge;
import com.bytedance.sdk.openadsdk.mediation.init.wrapper.UserInfoSegmentValues;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class AbstractMediationBridge implements Bridge {
    /**
     * Holds the value set after the first values() call; it is never reset, so later calls return
     * the same instance.
     */
    private ValueSet valuesCache;

    @Override
    public ValueSet values() {
        if (valuesCache != null) {
            return valuesCache;
        }
        return valuesCache = createValues();
    }

    private ValueSet createValues() {
        BridgeParamBuilder builder = BridgeParamBuilder.create();

        return builder.build();
    }

    @Override
    public <T> T call(int dispatchCode, ValueSet valueSet, Class<T> cls) {
        switch (dispatchCode) {
            case 271043:
                // Generic pass-through: index 0 carries the method number and index 1 its own
                // argument set, and the subclass result is returned unchecked as the requested
                // type.
                return (T) invoke(valueSet.intValue(0), valueSet.objectValue(1, ValueSet.class));
            case 271050:
                setExtras(valueSet.objectValue(0, Map.class));
                break;
            case 270013:
                Activity activity = valueSet.objectValue(0, Activity.class);
                List<Bridge> bridges = valueSet.objectValue(1, List.class);
                // A missing list is treated as empty, so loadAds still runs with zero slots rather
                // than failing in the loop below.
                if (bridges == null) {
                    bridges = new ArrayList<>(0);
                }

                List<MediationSlotWrapper> slots = new ArrayList<>();
                // Each raw bridge becomes one MediationSlotWrapper in list order; a null element
                // is still wrapped, since the wrapper swaps in the default bridge.
                for (Bridge bridge : bridges) {
                    slots.add(new MediationSlotWrapper(bridge));
                }

                // Indices 2 and 3 are passed as size and timeout, and index 4 as the callback
                // bridge.
                loadAds(activity, slots, valueSet.intValue(2), valueSet.intValue(3),
                        valueSet.objectValue(4, Bridge.class));
                break;
            case 270014:

                ValueSet userInfoValues = valueSet.objectValue(0, ValueSet.class);
                setUserInfo(new UserInfoSegmentValues(userInfoValues));
                break;
            case 270015:
                String key = valueSet.objectValue(0, String.class);
                setKey(key);
                break;
            case 270016:

                ValueSet videoConfig = valueSet.objectValue(0, ValueSet.class);
                setVideoConfig(new VideoConfig(videoConfig));
                break;
            case 270017:
                Context initContext = valueSet.objectValue(0, Context.class);
                init(initContext);
                break;
            case 270018:
                Context context = valueSet.objectValue(0, Context.class);
                int[] sizes = valueSet.objectValue(1, int[].class);
                setSizes(context, sizes);
                break;
            case 270019:
                setOption(valueSet.intValue(0));
                break;
            case 270020:
                // bindAdapter returns an int, which is boxed and cast to Integer before the
                // unchecked cast to the caller's requested type.
                return (T) Integer.class.cast(bindAdapter(new MediationAdapterBridge(valueSet.objectValue(0, Bridge.class))));
            case 270024:
                return (T) getMediationInfo();
            case 270021:
                Context loadContext = valueSet.objectValue(0, Context.class);
                ValueSet params = valueSet.objectValue(1, ValueSet.class);
                // Argument order is not sequential here: index 3 is the interaction wrapper and
                // index 2 the listener bridge; 270022 uses the same layout but wraps index 2 as an
                // extra bridge, which selects the other loadAd overload.
                Bridge slotInteractionWrapper = valueSet.objectValue(3, Bridge.class);
                MediationListenerBridge adListener = new MediationListenerBridge(valueSet.objectValue(2, Bridge.class));
                loadAd(loadContext, new MediationAdSlotParams(params), adListener, slotInteractionWrapper);
                break;
            case 270022:
                Context extraLoadContext = valueSet.objectValue(0, Context.class);
                ValueSet slotValues = valueSet.objectValue(1, ValueSet.class);
                Bridge interactionWrapper = valueSet.objectValue(3, Bridge.class);
                MediationExtraBridge extraBridge = new MediationExtraBridge(valueSet.objectValue(2, Bridge.class));
                loadAd(extraLoadContext, new MediationAdSlotParams(slotValues), extraBridge, interactionWrapper);
                break;
            default:
                break;
        }
        return null;
    }

    public abstract int bindAdapter(MediationAdapterBridge adapterBridge);

    public abstract Object invoke(int method, ValueSet valueSet);

    public abstract Map<String, Object> getMediationInfo();

    public abstract void setOption(int option);

    public abstract void loadAds(Activity activity, List<MediationSlotWrapper> slots, int size, int timeout, Bridge callback);

    public abstract void init(Context context);

    public abstract void loadAd(Context context, MediationAdSlotParams slotParams, MediationListenerBridge adListener, Bridge slotInteractionWrapper);

    public abstract void loadAd(Context context, MediationAdSlotParams slotParams, MediationExtraBridge extraBridge, Bridge slotInteractionWrapper);

    public abstract void setSizes(Context context, int[] sizes);

    public abstract void setUserInfo(UserInfoSegmentValues info);

    public abstract void setVideoConfig(VideoConfig config);

    public abstract void setKey(String key);

    public abstract void setExtras(Map<String, Object> extras);
}
