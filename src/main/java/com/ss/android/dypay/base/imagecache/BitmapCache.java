package com.ss.android.dypay.base.imagecache;

import android.graphics.Bitmap;

import com.ss.android.dypay.base.stream.StreamCallback;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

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

    /** Fetches url on the work thread and decodes it to a bitmap. */
    public void fetch(String url, BitmapCallback callback) {
        fetch(url, new StreamBitmapDecoder(callback));
    }

    /** Fetches url on the work thread into the disk cache and hands on the file's path. */
    public void fetch(String url, Function1<? super String, Unit> callback) {
        @SuppressWarnings("unchecked")
        Function1<String, Unit> pathCallback = (Function1<String, Unit>) callback;
        fetch(url, new StreamWriter(pathCallback, url));
    }

    private void fetch(final String url, final StreamCallback streamCallback) {
        ImageLoader.runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        streamCallback.onLoadFailed();
                        return;
                    }
                    InputStream stream = connection.getInputStream();
                    streamCallback.onStreamReady(stream);
                } catch (Exception e) {
                    streamCallback.onLoadFailed();
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });
    }
}
