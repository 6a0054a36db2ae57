package com.bytedance.sdk.openadsdk.bridge.ad;

import com.bykv.le.le.le.le.br;
import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.dialog.api.proxy.callback.DialogCallback;

/**
 * Receives start, stop, listener, tag and active-state commands by method code, and registers no
 * value getters.
 */
public abstract class ActionBridge implements Bridge {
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

    public abstract void onStart();

    public abstract void onStop();

    public abstract void setListener(DialogCallback listener);

    public abstract void setTag(String tag);

    public abstract boolean isActive();

    /**
     * Dispatches a bridge call by its method code; returns null unless the call yields a value.
     */
    @Override
    public <T> T call(int methodCode, ValueSet valueSet, Class<T> returnType) {
        switch (methodCode) {
            case 240101:
                onStart();
                break;
            case 240104:
                onStop();
                break;
            case 240102:
                setListener(new DialogCallback(valueSet.objectValue(0, Bridge.class)));
                break;
            case 240105:
                // The only code that returns a value. isActive is boxed, so the caller's
                // returnType must accept a Boolean.
                return (T) Boolean.class.cast(isActive());
            case 240103:
                setTag(valueSet.objectValue(0, String.class));
                break;
        }
        // Unmatched codes and the void commands all return null.
        return null;
    }
}
