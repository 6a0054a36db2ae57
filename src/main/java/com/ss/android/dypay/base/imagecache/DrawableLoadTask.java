/*
 * Runnable that loads a drawable for the owner's URL from ImageLoader's disk cache on the thread
 * that runs it, then posts to the main thread to hand the result to the owner's callback.
 */
package com.ss.android.dypay.base.imagecache;

import android.graphics.drawable.Drawable;

import kotlin.jvm.functions.Function1;

public final class DrawableLoadTask implements Runnable {
    public final ImageLoadRunnable.DrawablePathCallback owner;

    public DrawableLoadTask(ImageLoadRunnable.DrawablePathCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        final Drawable drawable = ImageLoader.diskCache.loadDrawable(owner.getRunnable().getUrl());

        ImageLoader.mainHandler.post(new Runnable() {
            @Override
            public final void run() {
                // The callback is read on the main thread at delivery time, not when loading
                // began, so one cleared in the meantime receives nothing.
                Function1 callback = owner.getRunnable().getCallback();
                if (callback != null) {
                    callback.invoke(drawable);
                }
            }
        });
    }
}
