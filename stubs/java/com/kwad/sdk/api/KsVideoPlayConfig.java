// Stand-in for the Kuaishou ad SDK class KsVideoPlayConfig (not served by any registry).
package com.kwad.sdk.api;

public class KsVideoPlayConfig {
    public final boolean showLandscape;

    KsVideoPlayConfig(boolean showLandscape) {
        this.showLandscape = showLandscape;
    }

    public static class Builder {
        private boolean showLandscape;

        public Builder showLandscape(boolean landscape) {
            this.showLandscape = landscape;
            return this;
        }

        public KsVideoPlayConfig build() {
            return new KsVideoPlayConfig(showLandscape);
        }
    }
}
