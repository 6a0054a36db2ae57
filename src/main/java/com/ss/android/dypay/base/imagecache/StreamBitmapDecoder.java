/*
 * Decodes a fetched image stream into a Bitmap and passes it to an optional BitmapCallback. Each
 * path ends in one onBitmapLoaded call, with null for a missing stream, zero bytes, a failed
 * decode, a read exception or a failed load, and nothing happens when the callback is null.
 */
package com.ss.android.dypay.base.imagecache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

import kotlin.io.ByteStreamsKt;

import org.jetbrains.annotations.Nullable;

import com.ss.android.dypay.base.stream.StreamCallback;

/**
 * Stream callback that reads and closes the stream, decodes it with {@link BitmapFactory}
 * and reports the result.
 */
public final class StreamBitmapDecoder implements StreamCallback {
    @Nullable
    public final BitmapCache.BitmapCallback callback;

    public StreamBitmapDecoder(@Nullable BitmapCache.BitmapCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onStreamReady(@Nullable InputStream stream) {
        Bitmap bitmap = null;
        if (stream != null) {
            // Try-with-resources closes the stream even when reading or decoding throws.
            try (InputStream input = stream) {
                byte[] bytes = ByteStreamsKt.readBytes(input);
                // Zero bytes leave bitmap null without calling the decoder.
                if (!(bytes.length == 0)) {
                    bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                } else {
                    bitmap = null;
                }
            } catch (Exception ignored) {
            } finally {
                // Reporting from finally means the callback fires whether reading succeeded or
                // threw; if only closing the stream throws, the already decoded bitmap is still
                // delivered.
                BitmapCache.BitmapCallback loadedCallback = callback;
                if (loadedCallback != null) {
                    loadedCallback.onBitmapLoaded(bitmap);
                }

            }
        } else {
            // A null stream is reported as a null bitmap, just like a failure.
            BitmapCache.BitmapCallback loadedCallback = callback;
            if (loadedCallback != null) {
                loadedCallback.onBitmapLoaded(bitmap);
            }
        }
    }

    @Override
    public void onLoadFailed() {
        BitmapCache.BitmapCallback loadedCallback = callback;
        if (loadedCallback != null) {
            loadedCallback.onBitmapLoaded((Bitmap) null);
        }
    }
}
