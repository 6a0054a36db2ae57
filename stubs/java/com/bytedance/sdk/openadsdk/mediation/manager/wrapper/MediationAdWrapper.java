// Stand-in for the closed CSJ ad SDK's com.bytedance.sdk.openadsdk.mediation.manager.wrapper.MediationAdWrapper: the mediation manager of a full-screen ad.
package com.bytedance.sdk.openadsdk.mediation.manager.wrapper;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public class MediationAdWrapper implements MediationBaseManager {
    private final MediationBaseManager manager;

    public MediationAdWrapper(MediationBaseManager manager) {
        this.manager = manager;
    }

    @Override
    public MediationAdEcpmInfo getShowEcpm() {
        return manager.getShowEcpm();
    }

    @Override
    public boolean isReady() {
        return manager.isReady();
    }

    @Override
    public void destroy() {
        manager.destroy();
    }
}
