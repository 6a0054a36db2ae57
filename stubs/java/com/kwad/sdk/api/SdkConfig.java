// Stand-in for the Kuaishou SDK's com.kwad.sdk.api.SdkConfig (app id, privacy controller and start callback given to KsAdSDK.init).
package com.kwad.sdk.api;

public class SdkConfig {
    final String appId;
    final KsCustomController customController;
    final KsInitCallback startCallback;

    private SdkConfig(Builder b) {
        appId = b.appId;
        customController = b.customController;
        startCallback = b.startCallback;
    }

    public static class Builder {
        private String appId;
        private KsCustomController customController;
        private KsInitCallback startCallback;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder customController(KsCustomController controller) {
            customController = controller;
            return this;
        }

        public Builder setStartCallback(KsInitCallback callback) {
            startCallback = callback;
            return this;
        }

        public SdkConfig build() {
            return new SdkConfig(this);
        }
    }
}
