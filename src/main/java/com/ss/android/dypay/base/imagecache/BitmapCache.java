package com.ss.android.dypay.base.imagecache;

import android.graphics.Bitmap;

import org.jetbrains.annotations.Nullable;

/**
 * Callbacks must accept a null bitmap; failures are reported that way.
 */
public final class BitmapCache {

    /**
     * basic image load callback
     */
    public interface BitmapCallback {
        /**
         * return bitmap loaded
         *
         * @param bitmap bitmap, can be null
         */
        void onBitmapLoaded(@Nullable Bitmap bitmap);
    }
}
