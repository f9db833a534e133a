// Stand-in for the Kuaishou ad SDK class KsAdVideoPlayConfig (not served by any registry).
package com.kwad.sdk.api;

public class KsAdVideoPlayConfig {
    public final boolean videoSoundEnable;
    public final boolean dataFlowAutoStart;

    KsAdVideoPlayConfig(boolean videoSoundEnable, boolean dataFlowAutoStart) {
        this.videoSoundEnable = videoSoundEnable;
        this.dataFlowAutoStart = dataFlowAutoStart;
    }

    public static class Builder {
        private boolean videoSoundEnable;
        private boolean dataFlowAutoStart;

        public Builder videoSoundEnable(boolean enable) {
            this.videoSoundEnable = enable;
            return this;
        }

        public Builder dataFlowAutoStart(boolean start) {
            this.dataFlowAutoStart = start;
            return this;
        }

        public KsAdVideoPlayConfig build() {
            return new KsAdVideoPlayConfig(videoSoundEnable, dataFlowAutoStart);
        }
    }
}
