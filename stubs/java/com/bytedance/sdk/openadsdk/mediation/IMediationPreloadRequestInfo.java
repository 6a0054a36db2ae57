// Stand-in for the closed CSJ ad SDK's IMediationPreloadRequestInfo (one slot to preload).
package com.bytedance.sdk.openadsdk.mediation;

public interface IMediationPreloadRequestInfo {
}
