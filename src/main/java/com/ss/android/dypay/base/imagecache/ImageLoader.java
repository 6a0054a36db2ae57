/*
 * Process-wide image loading plumbing: a background HandlerThread with its handler, a main-thread
 * handler, and shared memory and disk caches, all created once in the static initializer. Work
 * reaches either thread through runOnWorkThread or runOnMainThread, and a disk trim is queued
 * first on the work thread.
 */
package com.ss.android.dypay.base.imagecache;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * Image loader holding the loader thread, its handlers and the caches.
 */
public final class ImageLoader {

    public static final ImageLoader INSTANCE = new ImageLoader();
    public static HandlerThread loaderThread = new HandlerThread("DyPay ImageLoader Thread");
    /**
     * Bound to the main looper, so anything posted here runs on the UI thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static Handler workHandler;
    public static BitmapCache memoryCache;
    public static DiskImageCache diskCache;

    static {
        // The thread must start before getLooper, which returns null for a thread that is not
        // alive and otherwise waits until its looper exists.
        loaderThread.start();
        workHandler = new Handler(loaderThread.getLooper());

        memoryCache = new BitmapCache();
        diskCache = new DiskImageCache();

        // start trimming work
        workHandler.post(ImageLoaderStarter.INSTANCE);
    }

    public static void runOnMainThread(Runnable task) {
        mainHandler.post(task);
    }

    public static void runOnWorkThread(Runnable task) {
        workHandler.post(task);
    }

    public static final class ImageLoaderStarter implements Runnable {
        public static final ImageLoaderStarter INSTANCE = new ImageLoaderStarter();

        @Override
        public final void run() {
            // Runs on the work thread as its first queued task, so trimming finishes before any
            // fetch posted later.
            diskCache.trimCache();
        }
    }
}
