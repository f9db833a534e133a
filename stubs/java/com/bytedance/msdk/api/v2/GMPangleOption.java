// Stand-in for the GroMore mediation ad SDK class GMPangleOption (not served by any registry): the options are kept, nothing reads them.
package com.bytedance.msdk.api.v2;

import java.util.HashMap;
import java.util.Map;

public class GMPangleOption {
    final Map<String, Object> values;

    GMPangleOption(Map<String, Object> values) {
        this.values = values;
    }

    public static class Builder {
        private final Map<String, Object> values = new HashMap<>();

        public Builder setIsPaid(boolean paid) {
            values.put("paid", paid);
            return this;
        }

        public Builder setTitleBarTheme(int theme) {
            values.put("titleBarTheme", theme);
            return this;
        }

        public Builder setAllowShowNotify(boolean allow) {
            values.put("allowShowNotify", allow);
            return this;
        }

        public Builder setAllowShowPageWhenScreenLock(boolean allow) {
            values.put("allowShowPageWhenScreenLock", allow);
            return this;
        }

        public Builder setDirectDownloadNetworkType(int... types) {
            values.put("directDownloadNetworkType", types);
            return this;
        }

        public Builder setIsUseTextureView(boolean use) {
            values.put("useTextureView", use);
            return this;
        }

        public Builder setNeedClearTaskReset(String... activities) {
            values.put("needClearTaskReset", activities);
            return this;
        }

        public Builder setKeywords(String keywords) {
            values.put("keywords", keywords);
            return this;
        }

        public GMPangleOption build() {
            return new GMPangleOption(new HashMap<>(values));
        }
    }
}
