/*
 * Describes a reward-video request and its playback. Four keys, 120001 to 120004, expose ad type,
 * extras, ad count and timeout on top of DoubleValueBridge's set. call handles callback
 * registration, event reporting and two ways of showing. Commands pass through two switches: this
 * class's first, then DoubleValueBridge's, which handles the volume and duration codes and returns
 * null. Only 121109 returns before reaching the superclass, so it is the only code whose result
 * can be non-null.
 */
package com.bytedance.sdk.openadsdk.bridge.ad;

import android.app.Activity;

import com.bykv.le.le.le.le.br;
import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.bridge.event.EventReporter;
import com.bytedance.sdk.openadsdk.mediation.manager.api.proxy.model.RewardSettingsModel;
import com.bytedance.sdk.openadsdk.reward.api.proxy.callback.PlayCallback;
import com.bytedance.sdk.openadsdk.reward.api.proxy.callback.RewardAdCallback;

import java.util.Map;

public abstract class RewardVideoDataModel extends DoubleValueBridge implements Bridge {
    /**
     * Cache for this level only; DoubleValueBridge holds its own set, which is built when
     * super.values() runs during the first build here.
     */
    private ValueSet adValueSet;

    /**
     * Returns the value set exposed through the bridge, building and caching it on first use.
     */
    @Override
    public ValueSet values() {
        if (adValueSet != null) {
            return adValueSet;
        }
        return adValueSet = buildValues();
    }

    private ValueSet buildValues() {
        // Starting from super.values() builds DoubleValueBridge's set first, and that set adds no
        // entries of its own.
        br builder = br.le(super.values());
        builder.le(120001, new ValueSet.ValueGetter() {
            @Override
            public Object get() {
                return value();
            }

            public Integer value() {
                return getAdType();
            }
        });
        builder.le(120002, new ValueSet.ValueGetter() {
            @Override
            public Object get() {
                return value();
            }

            public Map<String, Object> value() {
                return getExtras();
            }
        });
        builder.le(120003, new ValueSet.ValueGetter() {
            @Override
            public Object get() {
                return value();
            }

            public Integer value() {
                return getAdCount();
            }
        });
        builder.le(120004, new ValueSet.ValueGetter() {
            @Override
            public Object get() {
                return value();
            }

            public Long value() {
                // getTimeout() returns a primitive long, boxed to Long; the int getters are boxed
                // to Integer the same way.
                return getTimeout();
            }
        });
        return builder.br();
    }

    public abstract int getAdCount();

    public abstract int getAdType();

    public abstract Map<String, Object> getExtras();

    public abstract long getTimeout();

    public abstract RewardSettingsModel buildSettings();

    public abstract void setEventReporter(EventReporter eventReporter);

    public abstract void setAdCallback(RewardAdCallback callback);

    public abstract void setRewardCallback(RewardAdCallback callback);

    public abstract void setPlayCallback(PlayCallback callback);

    public abstract void showActivity(Activity activity);

    public abstract void showScenes(Activity activity, TTAdConstant.RitScenes ritScenes, String extra);

    /**
     * Dispatches a bridge call by its method code; the settings call returns directly,
     * all others are passed on to the superclass afterwards.
     */
    @Override
    public <T> T call(int methodCode, ValueSet valueSet, Class<T> returnType) {
        switch (methodCode) {
            case 120101:
                setAdCallback(new RewardAdCallback(valueSet.objectValue(0, Bridge.class)));
                break;
            case 120102:
                setRewardCallback(new RewardAdCallback(valueSet.objectValue(0, Bridge.class)));
                break;
            case 121109:
                // Returns the model without visiting DoubleValueBridge. The cast to T is unchecked
                // and returnType is never consulted, so a caller expecting another type gets a
                // ClassCastException where it uses the result.
                return (T) buildSettings();
            case 120103:
                setPlayCallback(new PlayCallback(valueSet.objectValue(0, Bridge.class)));
                break;
            case 120104:
                setEventReporter(new EventReporter(valueSet.objectValue(0, Bridge.class)));
                break;
            case 120105:
                showActivity(valueSet.objectValue(0, Activity.class));
                break;
            case 120106:
                // Position 0 holds the Activity, position 1 the RitScenes value, and position 2
                // the extra string.
                showScenes(valueSet.objectValue(0, Activity.class), valueSet.objectValue(1, TTAdConstant.RitScenes.class),
                        valueSet.objectValue(2, String.class));
                break;
        }
        // Reached for every code except 121109, including the ones matched above; the superclass
        // returns null, so those calls yield null.
        return super.call(methodCode, valueSet, returnType);
    }
}
