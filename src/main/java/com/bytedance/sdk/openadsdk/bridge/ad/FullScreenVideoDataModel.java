/*
 * Adapts a full-screen video ad to the Bridge protocol in two directions: values() exposes the
 * ad's data under integer keys, and call(type, args, returnType) turns integer commands into calls
 * on the abstract methods a subclass implements. The key set is built once, from the parent's
 * values plus four lazy getters, and then cached. Commands this class handles still go on to the
 * parent's call afterwards; only 130106 returns directly.
 */
package com.bytedance.sdk.openadsdk.bridge.ad;

import android.app.Activity;

import com.bykv.bridge.core.param.builder.BridgeParamBuilder;
import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.bridge.event.EventReporter;
import com.bytedance.sdk.openadsdk.callback.core.bridge.wrapper.AdCallbackWrapper;
import com.bytedance.sdk.openadsdk.mediation.manager.wrapper.MediationAdWrapper;

import java.util.Map;

public abstract class FullScreenVideoDataModel extends DoubleValueBridge implements Bridge {

    /**
     * Set on the first values() call and returned unchanged afterwards; null until then.
     */
    private ValueSet cachedValues;

    @Override
    public ValueSet values() {
        ValueSet valueSet = this.cachedValues;
        if (valueSet != null) {
            return valueSet;
        }
        this.cachedValues = buildValues2();
        return this.cachedValues;
    }

    private ValueSet buildValues2() {
        // Starts from the parent's values and adds keys 130001 to 130004; each getter calls its
        // abstract method only when get() is invoked, not when the set is built.
        BridgeParamBuilder builder = BridgeParamBuilder.from(super.values());
        builder.put(130001, new ValueSet.ValueGetter() {
            @Override
            public Object get() {
                return value();
            }

            public Integer value() {
                return buildValues();
            }
        });
        builder.put(130002, new ValueSet.ValueGetter() {
            @Override
            public Object get() {
                return value();
            }

            public Map<String, Object> value() {
                return getExtras();
            }
        });
        builder.put(130003, new ValueSet.ValueGetter() {
            @Override
            public Object get() {
                return value();
            }

            public Integer value() {
                return getVersion();
            }
        });
        builder.put(130004, new ValueSet.ValueGetter() {
            @Override
            public Object get() {
                return value();
            }

            public Long value() {
                return getDuration();
            }
        });
        return builder.build();
    }

    @Override
    public <T> T call(int type, ValueSet args, Class<T> returnType) {
        // For 130101 to 130104, the argument slots are unwrapped and the subclass method runs,
        // then the break leads on to super.call with the same type and args. Only 130106 returns
        // here, with an unchecked cast of the ad wrapper to T.
        switch (type) {
            case 130101:
                setCallback(new AdCallbackWrapper(args.objectValue(0, Bridge.class)));
                break;
            case 130102:
                startBridgeRequest(new EventReporter(args.objectValue(0, Bridge.class)));
                break;
            case 130103:
                show(args.objectValue(0, Activity.class));
                break;
            case 130104:
                showWithScene(args.objectValue(0, Activity.class), args.objectValue(1, TTAdConstant.RitScenes.class), args.objectValue(2, String.class));
                break;
            case 130106:
                return (T) getExpressAd();
        }
        return super.call(type, args, returnType);
    }

    public abstract Map<String, Object> getExtras();

    public abstract int getVersion();

    public abstract MediationAdWrapper getExpressAd();

    public abstract int buildValues();

    public abstract void show(Activity activity);

    public abstract void showWithScene(Activity activity, TTAdConstant.RitScenes ritScenes, String str);

    public abstract void setCallback(AdCallbackWrapper callback);

    public abstract void startBridgeRequest(EventReporter eventReporter);

    public abstract long getDuration();

}
