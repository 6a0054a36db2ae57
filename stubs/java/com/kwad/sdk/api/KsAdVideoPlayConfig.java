// Stand-in for the Kuaishou SDK's com.kwad.sdk.api.KsAdVideoPlayConfig (play options of a native ad's video view).
package com.kwad.sdk.api;

public class KsAdVideoPlayConfig {
    private final boolean videoSoundEnable;
    private final boolean dataFlowAutoStart;

    private KsAdVideoPlayConfig(Builder b) {
        videoSoundEnable = b.videoSoundEnable;
        dataFlowAutoStart = b.dataFlowAutoStart;
    }

    public static class Builder {
        private boolean videoSoundEnable = true;
        private boolean dataFlowAutoStart;

        public Builder videoSoundEnable(boolean enable) {
            videoSoundEnable = enable;
            return this;
        }

        public Builder dataFlowAutoStart(boolean autoStart) {
            dataFlowAutoStart = autoStart;
            return this;
        }

        public KsAdVideoPlayConfig build() {
            return new KsAdVideoPlayConfig(this);
        }
    }
}
