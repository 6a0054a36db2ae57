// Stand-in for the telrono ad SDK's entry point (com.telrono.advlib.api.AiClkAdManager, closed SDK).
package com.telrono.advlib.api;

import com.telrono.advlib.core.IMultiAdRequest;
import com.telrono.advlib.core.PlaceholderAdRequest;
import com.telrono.advlib.core.QMConfig;

public class AiClkAdManager {
    private static final AiClkAdManager INSTANCE = new AiClkAdManager();
    private QMConfig config;

    public static AiClkAdManager getInstance() {
        return INSTANCE;
    }

    public void init(QMConfig config) {
        this.config = config;
    }

    /** Requests made before init still load; the SDK only needs a context from the config to show. */
    public IMultiAdRequest createAdRequest() {
        return new PlaceholderAdRequest(config);
    }
}
