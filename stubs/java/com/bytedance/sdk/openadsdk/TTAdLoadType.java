// Stand-in for the closed CSJ ad SDK's com.bytedance.sdk.openadsdk.TTAdLoadType (load kind of a slot).
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    UNKNOWN, LOAD, PRELOAD
}
