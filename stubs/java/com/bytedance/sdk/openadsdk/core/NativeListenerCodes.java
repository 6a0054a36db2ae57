// Stand-in for the closed CSJ ad SDK's codes of its native and express ad listener calls (model side to app side).
package com.bytedance.sdk.openadsdk.core;

public final class NativeListenerCodes {
    public static final int CLICKED = 144101;
    public static final int CREATIVE_CLICKED = 144102;
    public static final int SHOWN = 144103;
    public static final int DISLIKE_SHOW = 144201;
    public static final int DISLIKE_SELECTED = 144202;
    public static final int DISLIKE_CANCEL = 144203;
    public static final int EXPRESS_CLICKED = 154101;
    public static final int EXPRESS_SHOWN = 154102;
    public static final int EXPRESS_RENDER_FAIL = 154103;
    public static final int EXPRESS_RENDER_SUCCESS = 154104;

    private NativeListenerCodes() {
    }
}
