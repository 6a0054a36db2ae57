/*
 * Loads a Drawable for url from the disk cache and hands it to the callback on the main thread. On
 * a miss, it asks ImageLoader.memoryCache to fetch the url and gets the result back through
 * DrawablePathCallback.
 */
package com.ss.android.dypay.base.imagecache

import android.graphics.drawable.Drawable

internal class ImageLoadRunnable(val url: String, val callback: ((Drawable) -> Unit)?) : Runnable {
    override fun run() {
        val diskCache  = ImageLoader.diskCache
        val cached = diskCache.loadDrawable(url)
        if (cached != null) {
            ImageLoader.runOnMainThread {
                callback?.invoke(cached)
            }
        } else {
            ImageLoader.memoryCache.fetch(url, DrawablePathCallback(this))
        }
    }

    class DrawablePathCallback(val runnable: ImageLoadRunnable): (String) -> Unit {
        override fun invoke(path: String) {
            // An empty path is how StreamWriter reports failure, so no further loading is posted
            // for it.
            if (path.isNotEmpty()) {
                ImageLoader.workHandler.post(DrawableLoadTask(this))
            }
        }
    }
}
