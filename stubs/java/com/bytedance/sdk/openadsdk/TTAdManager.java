// Stand-in for the closed CSJ ad SDK's com.bytedance.sdk.openadsdk.TTAdManager (factory of loaders).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public interface TTAdManager {
    TTAdNative createAdNative(Context context);
}
