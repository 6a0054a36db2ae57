// Stand-in for the Honor app-market joint SDK's init settings (com.hihonor.appmarketjointsdk.bean.init.AppParams, closed SDK).
package com.hihonor.appmarketjointsdk.bean.init;

public class AppParams {
    private final String appId;
    private final boolean userPrivacyState;

    private AppParams(Builder builder) {
        appId = builder.appId;
        userPrivacyState = builder.userPrivacyState;
    }

    public String getAppId() {
        return appId;
    }

    public static class Builder {
        private String appId;
        private boolean userPrivacyState;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setUserPrivacyState(boolean userPrivacyState) {
            this.userPrivacyState = userPrivacyState;
            return this;
        }

        public AppParams build() {
            return new AppParams(this);
        }
    }
}
