package com.my.adpoymer.config;

import android.content.Context;

import com.kwad.sdk.api.KsCustomController;

/** The Kuaishou privacy controller of the custom loaders (see {@link KsControllerProvider}). */
public class ControllerConfig {
    private static final ControllerConfig instance = new ControllerConfig();

    public static ControllerConfig getInstance() {
        return instance;
    }

    public KsCustomController getKsController(Context context) {
        return KsControllerProvider.getInstance().withContext(context);
    }
}
