// Stand-in for the closed CSJ ad SDK's com.bytedance.sdk.openadsdk.mediation.manager.api.proxy.model.AdSettingsModel: the mediation manager of an express ad.
package com.bytedance.sdk.openadsdk.mediation.manager.api.proxy.model;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public class AdSettingsModel implements MediationBaseManager {
    private final MediationBaseManager manager;

    public AdSettingsModel(MediationBaseManager manager) {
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
