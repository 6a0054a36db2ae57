/*
 * Adds three feed commands, 170101 to 170103, on top of FullScreenVideoModel, whose size and ratio
 * keys and commands it inherits. Its value set starts from super.values(), so the superclass's
 * cached set is built first. call runs its own switch and then always delegates, so the caller
 * receives the superclass's result.
 */
package com.bytedance.sdk.openadsdk.bridge.ad;

import android.graphics.Bitmap;

import com.bykv.le.le.le.le.br;
import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.image.api.proxy.callback.ImageCallback;

public abstract class FeedAdModel extends FullScreenVideoModel implements Bridge {
    private ValueSet imageValueSet;
    /**
     * Returns the value set exposed through the bridge, building and caching it on first use.
     */
    @Override
    public ValueSet values() {
        if (imageValueSet != null) {
            return imageValueSet;
        }
        return imageValueSet = buildValues();
    }

    private ValueSet buildValues() {
        // super.values() calls FullScreenVideoModel's version directly, so this never recurses
        // into the override above.
        br builder = br.le(super.values());
        return builder.br();
    }

    public abstract void setImage(Bitmap bitmap, int categoryAction);

    public abstract void setImageCallback(ImageCallback imageCallback);

    public abstract void setVisible(boolean visible);

    /**
     * Dispatches a bridge call by its method code, then passes it on to the superclass.
     */
    @Override
    public <T> T call(int methodCode, ValueSet valueSet, Class<T> returnType) {
        switch (methodCode) {
            case 170101:
                setVisible(valueSet.booleanValue(0));
                break;
            case 170102:
                // Position 0 holds the Bitmap and position 1 holds the int passed as
                // categoryAction.
                setImage(valueSet.objectValue(0, Bitmap.class), valueSet.intValue(1));
                break;
            case 170103:
                setImageCallback(new ImageCallback(valueSet.objectValue(0, Bridge.class)));
                break;
        }
        return super.call(methodCode, valueSet, returnType);
    }
}
