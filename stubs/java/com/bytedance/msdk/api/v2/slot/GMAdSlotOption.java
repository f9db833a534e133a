// Stand-in for the GroMore mediation ad SDK's per-network slot options (not served by any registry).
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotOption {
    public final String network;

    GMAdSlotOption(String network) {
        this.network = network;
    }

    public static class Builder {
        private final String network;

        Builder(String network) {
            this.network = network;
        }

        public GMAdSlotOption build() {
            return new GMAdSlotOption(network);
        }
    }
}
