// Stand-in for the closed CSJ ad SDK's com.bytedance.sdk.openadsdk.TTDrawFeedAd (full-screen feed ad).
package com.bytedance.sdk.openadsdk;

public interface TTDrawFeedAd extends TTFeedAd {
}
