// Stand-in for the closed CSJ ad SDK's codes of its video-ad listener calls (model side to app side).
package com.bytedance.sdk.openadsdk.core;

public final class RewardListenerCodes {
    public static final int SHOW = 125101;
    public static final int CLICK = 125102;
    public static final int CLOSE = 125103;
    public static final int COMPLETE = 125104;
    public static final int ERROR = 125105;
    public static final int SKIP = 125106;
    public static final int REWARD_VERIFY = 125107;
    public static final int REWARD_ARRIVED = 125108;

    private RewardListenerCodes() {
    }
}
