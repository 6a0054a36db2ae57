// Stand-in for the closed CSJ mediation SDK (GroMore)'s com.bytedance.msdk.core.mediation.adapter.loader.AdRequestContext.
package com.bytedance.msdk.core.mediation.adapter.loader;

import com.bytedance.msdk.core.config.AdConfig2;

public class AdRequestContext {
    public final AdConfig2 adConfig;
    private final boolean async;

    public AdRequestContext(AdConfig2 adConfig, boolean async) {
        this.adConfig = adConfig;
        this.async = async;
    }

    public boolean isAsync() {
        return async;
    }
}
