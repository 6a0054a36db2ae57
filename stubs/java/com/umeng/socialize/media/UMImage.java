// Stand-in for Umeng share (U-Share, closed SDK): an image (here a thumbnail address) attached to a share.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }
}
