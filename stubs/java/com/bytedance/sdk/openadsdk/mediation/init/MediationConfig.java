// Stand-in for the closed CSJ ad SDK's com.bytedance.sdk.openadsdk.mediation.init.MediationConfig.
package com.bytedance.sdk.openadsdk.mediation.init;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class MediationConfig implements IMediationConfig {
    private String publisherDid;
    private boolean openAdnTest;
    private MediationConfigUserInfoForSegment userInfoForSegment;
    private final Map<String, Object> localExtra = new HashMap<>();
    private boolean https;
    private JSONObject customLocalConfig;
    private String opensdkVer;
    private boolean wxInstalled;
    private boolean supportH265;
    private boolean supportSplashZoomout;
    private String wxAppId;

    @Override
    public String getPublisherDid() {
        return publisherDid;
    }

    @Override
    public boolean isOpenAdnTest() {
        return openAdnTest;
    }

    @Override
    public MediationConfigUserInfoForSegment getMediationConfigUserInfoForSegment() {
        return userInfoForSegment;
    }

    @Override
    public Map<String, Object> getLocalExtra() {
        return localExtra;
    }

    @Override
    public boolean getHttps() {
        return https;
    }

    @Override
    public JSONObject getCustomLocalConfig() {
        return customLocalConfig;
    }

    @Override
    public String getOpensdkVer() {
        return opensdkVer;
    }

    @Override
    public boolean isWxInstalled() {
        return wxInstalled;
    }

    @Override
    public boolean isSupportH265() {
        return supportH265;
    }

    @Override
    public boolean isSupportSplashZoomout() {
        return supportSplashZoomout;
    }

    @Override
    public String wxAppId() {
        return wxAppId;
    }

    public static class Builder {
        private final MediationConfig config = new MediationConfig();

        /**
         * The mediation config kept in the app. The part this stand-in reads:
         * {"custom_adn":[{"code_id":..., "class_name":..., "adn_slot_id":..., "custom_json":...,
         * "bidding_type":...}]}: for a slot code id, the custom-network loaders to create by class name.
         */
        public Builder setCustomLocalConfig(JSONObject localConfig) {
            config.customLocalConfig = localConfig;
            return this;
        }

        public MediationConfig build() {
            return config;
        }
    }
}
