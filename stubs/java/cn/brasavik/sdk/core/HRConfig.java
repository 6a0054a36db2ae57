// Stand-in for the brasavik ad SDK's init settings (cn.brasavik.sdk.core.HRConfig, closed SDK).
package cn.brasavik.sdk.core;

public class HRConfig {
    private final String appId;
    private final boolean debug;
    private final int downloadConfirm;
    private final String wxAppId;
    private final CustomController customController;

    private HRConfig(Builder builder) {
        appId = builder.appId;
        debug = builder.debug;
        downloadConfirm = builder.downloadConfirm;
        wxAppId = builder.wxAppId;
        customController = builder.customController;
    }

    /** Privacy switches the host answers when the SDK asks for device data. */
    public abstract static class CustomController {
        public boolean isCanUseLocation() {
            return false;
        }

        public boolean isCanUseAndroidId() {
            return false;
        }

        public String getAndroidId() {
            return null;
        }

        public String getOaid() {
            return null;
        }
    }

    public static class Builder {
        private String appId;
        private boolean debug;
        private int downloadConfirm;
        private String wxAppId;
        private CustomController customController;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder enableDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder downloadConfirm(int downloadConfirm) {
            this.downloadConfirm = downloadConfirm;
            return this;
        }

        public Builder setWxAppid(String wxAppId) {
            this.wxAppId = wxAppId;
            return this;
        }

        public Builder customController(CustomController customController) {
            this.customController = customController;
            return this;
        }

        public HRConfig build() {
            return new HRConfig(this);
        }
    }
}
