/*
 * Loads a bitmap for a url by trying the disk cache first and, on a miss, asking
 * ImageLoader.memoryCache to fetch it through a listener. A fetched bitmap is saved to disk and
 * then handed to the caller on the main thread, while a null or recycled result delivers null
 * instead. The nested inner classes all share the outer url and callback, so every step of this
 * chain reports to the same caller.
 */
package com.ss.android.dypay.base.imagecache

import android.graphics.Bitmap

internal class BitmapLoadTask(private val url: String, private val callback: ((Bitmap?) -> Unit)?): Runnable {

    override fun run() {
        val diskCache = ImageLoader.diskCache
        val cached = diskCache.loadBitmap(url)
        if (cached != null && !cached.isRecycled) {
            ImageLoader.runOnMainThread {
                callback?.invoke(cached)
            }
        } else {
            ImageLoader.memoryCache.fetch(url, BitmapFetchListener())
        }
    }

    private inner class BitmapFetchListener: BitmapCache.BitmapCallback {
        override fun onBitmapLoaded(bitmap: Bitmap?) {
            if (bitmap == null || bitmap.isRecycled) {
                ImageLoader.runOnMainThread(NullResultTask())
            } else {
                // The disk save and the later main-thread post run in order inside one task, so
                // the callback fires only after saveBitmap returns.
                ImageLoader.runOnWorkThread(BitmapStoreAndPostTask(bitmap))
            }
        }

        private inner class BitmapStoreAndPostTask(private val bitmap: Bitmap): Runnable {
            override fun run() {
                ImageLoader.diskCache.saveBitmap(url, bitmap)
                ImageLoader.runOnMainThread(PostResultTask())
            }

            private inner class PostResultTask: Runnable {
                override fun run() {
                    callback?.invoke(bitmap)
                }
            }
        }

        private inner class NullResultTask: Runnable {
            override fun run() {
                callback?.invoke(null)
            }
        }
    }

}
