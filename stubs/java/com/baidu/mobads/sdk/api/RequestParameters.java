// Stand-in for the Baidu mobile ads SDK class RequestParameters (not served by any registry): the settings of one load.
package com.baidu.mobads.sdk.api;

import java.util.HashMap;
import java.util.Map;

public class RequestParameters {
    public final Map<String, String> extras;
    public final int downloadAppConfirmPolicy;

    RequestParameters(Builder b) {
        extras = new HashMap<>(b.extras);
        downloadAppConfirmPolicy = b.downloadAppConfirmPolicy;
    }

    public static class Builder {
        private final Map<String, String> extras = new HashMap<>();
        private int downloadAppConfirmPolicy;

        public Builder addExtra(String key, String value) {
            extras.put(key, value);
            return this;
        }

        public Builder downloadAppConfirmPolicy(int policy) {
            this.downloadAppConfirmPolicy = policy;
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters(this);
        }
    }
}
