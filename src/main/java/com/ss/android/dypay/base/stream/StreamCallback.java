package com.ss.android.dypay.base.stream;

import java.io.InputStream;

import org.jetbrains.annotations.Nullable;

/**
 * Receives the body of a fetched url, or the failure to get it.
 */
public interface StreamCallback {
    void onStreamReady(@Nullable InputStream stream);

    void onLoadFailed();
}
