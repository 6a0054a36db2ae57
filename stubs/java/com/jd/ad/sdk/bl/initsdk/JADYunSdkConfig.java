// Stand-in for the JD ad SDK's com.jd.ad.sdk.bl.initsdk.JADYunSdkConfig (settings given to JADYunSdk.init).
package com.jd.ad.sdk.bl.initsdk;

public class JADYunSdkConfig {
    final String appId;
    final JADPrivateController privateController;

    private JADYunSdkConfig(Builder b) {
        appId = b.appId;
        privateController = b.privateController;
    }

    public static class Builder {
        private String appId;
        private JADPrivateController privateController;

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setEnableLog(boolean enable) {
            return this;
        }

        public Builder setPrivateController(JADPrivateController controller) {
            privateController = controller;
            return this;
        }

        public Builder setSupportMultiProcess(boolean support) {
            return this;
        }

        public JADYunSdkConfig build() {
            return new JADYunSdkConfig(this);
        }
    }
}
