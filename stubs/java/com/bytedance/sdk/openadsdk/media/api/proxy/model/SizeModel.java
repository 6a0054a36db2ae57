// Stand-in for the closed CSJ ad SDK's com.bytedance.sdk.openadsdk.media.api.proxy.model.SizeModel (a media size).
package com.bytedance.sdk.openadsdk.media.api.proxy.model;

public class SizeModel {
    private final int width;
    private final int height;

    public SizeModel(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
