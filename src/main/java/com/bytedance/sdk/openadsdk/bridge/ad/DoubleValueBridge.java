/*
 * Receives commands through call and routes four method codes, 210101 to 210104, to abstract
 * setters, unpacking positional arguments from the incoming ValueSet. Its own value set adds no
 * entries. Subclasses in this package send unmatched codes here, where every path returns null.
 */
package com.bytedance.sdk.openadsdk.bridge.ad;

import com.bykv.le.le.le.le.br;
import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.bridge.event.ConfigSender;

public abstract class DoubleValueBridge implements Bridge {
    private ValueSet valueSet;

    /**
     * Returns the value set exposed through the bridge, building and caching it on first use.
     */
    @Override
    public ValueSet values() {
        if (valueSet != null) {
            return valueSet;
        }
        return valueSet = buildValues();
    }

    private ValueSet buildValues() {
        br builder = br.le();
        return builder.br();
    }

    public abstract void setDuration(Double duration);

    public abstract void setCallback(ConfigSender configSender);

    public abstract void setVolume(Double volume);

    public abstract void setVolumeSource(Double volume, String className, String methodName);

    /**
     * Dispatches a bridge call by its method code; always returns null.
     */
    @Override
    public <T> T call(int methodCode, ValueSet valueSet, Class<T> returnType) {
        switch (methodCode) {
            case 210101:
                setVolume(valueSet.doubleValue(0));
                break;
            case 210102:
                // Arguments are read by position: 0 is the volume, and 1 and 2 are strings passed
                // on as className and methodName.
                setVolumeSource(valueSet.doubleValue(0), valueSet.objectValue(1, String.class),
                        valueSet.objectValue(2, String.class));
                break;
            case 210103:
                setDuration(valueSet.doubleValue(0));
                break;
            case 210104:
                // The Bridge at position 0 is wrapped in a ConfigSender before it reaches the
                // subclass.
                setCallback(new ConfigSender(valueSet.objectValue(0, Bridge.class)));
                break;
        }
        return null;
    }
}
