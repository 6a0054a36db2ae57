package com.my.adpoymer.config;

import android.content.Context;

import com.kwad.sdk.api.KsCustomController;

/** The privacy controller handed to the Kuaishou SDK, built from the host's switches. */
public class KsControllerProvider {
    private static final KsControllerProvider instance = new KsControllerProvider();

    public static KsControllerProvider getInstance() {
        return instance;
    }

    public KsCustomController withContext(Context context) {
        return new KsCustomController();
    }
}
