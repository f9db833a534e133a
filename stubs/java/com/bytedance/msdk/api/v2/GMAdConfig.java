// Stand-in for the GroMore mediation ad SDK class GMAdConfig (not served by any registry).
package com.bytedance.msdk.api.v2;

public class GMAdConfig {
    public final String appId;
    public final String appName;
    public final boolean debug;
    public final GMPrivacyConfig privacyConfig;

    GMAdConfig(Builder b) {
        this.appId = b.appId;
        this.appName = b.appName;
        this.debug = b.debug;
        this.privacyConfig = b.privacyConfig;
    }

    public static class Builder {
        private String appId;
        private String appName;
        private boolean debug;
        private boolean openAdnTest;
        private GMPangleOption pangleOption;
        private GMPrivacyConfig privacyConfig;

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setOpenAdnTest(boolean openAdnTest) {
            this.openAdnTest = openAdnTest;
            return this;
        }

        public Builder setPangleOption(GMPangleOption pangleOption) {
            this.pangleOption = pangleOption;
            return this;
        }

        public Builder setPrivacyConfig(GMPrivacyConfig privacyConfig) {
            this.privacyConfig = privacyConfig;
            return this;
        }

        public GMAdConfig build() {
            return new GMAdConfig(this);
        }
    }
}
