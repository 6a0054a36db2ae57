// Stand-in for the closed CSJ ad SDK's com.bytedance.sdk.openadsdk.mediation.bridge.proxy.callback.DrawTokenAdListenerProxy:
// the app's draw token callback as a Bridge (code 1 loaded: token, info; else failed: code, message).
package com.bytedance.sdk.openadsdk.mediation.bridge.proxy.callback;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.core.CallBridge;
import com.bytedance.sdk.openadsdk.mediation.IMediationDrawAdTokenCallback;
import com.bytedance.sdk.openadsdk.mediation.IMediationDrawTokenInfo;

public class DrawTokenAdListenerProxy extends CallBridge {
    public DrawTokenAdListenerProxy(final IMediationDrawAdTokenCallback callback) {
        super(new Handler() {
            @Override
            public Object handle(int code, ValueSet args) {
                if (callback == null) {
                    return null;
                }
                if (code == 1) {
                    callback.onAdTokenLoaded(args.stringValue(0), args.objectValue(1, IMediationDrawTokenInfo.class));
                } else {
                    callback.onAdTokenLoadedFail(args.intValue(0), args.stringValue(1));
                }
                return null;
            }
        });
    }
}
