// Stand-in for the closed CSJ ad SDK's com.bytedance.sdk.openadsdk.mediation.bridge.proxy.callback.AppDialogClickListenerProxy:
// the app's dialog listener as a Bridge (code 0 with the button in slot 0).
package com.bytedance.sdk.openadsdk.mediation.bridge.proxy.callback;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.core.CallBridge;
import com.bytedance.sdk.openadsdk.mediation.MediationAppDialogClickListener;

public class AppDialogClickListenerProxy extends CallBridge {
    public AppDialogClickListenerProxy(final MediationAppDialogClickListener listener) {
        super(new Handler() {
            @Override
            public Object handle(int code, ValueSet args) {
                if (listener != null) {
                    listener.onButtonClick(args.intValue(0));
                }
                return null;
            }
        });
    }
}
