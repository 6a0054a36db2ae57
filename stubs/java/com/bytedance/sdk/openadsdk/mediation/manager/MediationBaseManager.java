// Stand-in for the closed CSJ ad SDK's per-ad mediation manager (what getMediationManager() returns).
package com.bytedance.sdk.openadsdk.mediation.manager;

public interface MediationBaseManager {
    /** The price the shown ad won at, or null before it was shown. */
    MediationAdEcpmInfo getShowEcpm();

    boolean isReady();

    void destroy();
}
