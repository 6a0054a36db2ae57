// Stand-in for the closed CSJ ad SDK's com.bytedance.sdk.openadsdk.adlistener.api.proxy.callback.AdCallback:
// carries an express ad's events back to the app side's listener bridge (see NativeListenerCodes).
package com.bytedance.sdk.openadsdk.adlistener.api.proxy.callback;

import android.view.View;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.api.bridge.proxy.callback.BaseBridgeCaller;
import com.bytedance.sdk.openadsdk.core.NativeListenerCodes;

public class AdCallback extends BaseBridgeCaller {
    public AdCallback(Bridge bridge) {
        super(bridge);
    }

    public void onAdClicked(View view, int type) {
        send(NativeListenerCodes.EXPRESS_CLICKED, Void.class, view, type);
    }

    public void onAdShow(View view, int type) {
        send(NativeListenerCodes.EXPRESS_SHOWN, Void.class, view, type);
    }

    public void onRenderFail(View view, String message, int code) {
        send(NativeListenerCodes.EXPRESS_RENDER_FAIL, Void.class, view, message, code);
    }

    public void onRenderSuccess(View view, float width, float height) {
        send(NativeListenerCodes.EXPRESS_RENDER_SUCCESS, Void.class, view, width, height);
    }
}
