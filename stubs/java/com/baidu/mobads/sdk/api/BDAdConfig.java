// Stand-in for the Baidu mobile ads SDK class BDAdConfig (not served by any registry): init succeeds.
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class BDAdConfig {
    private static volatile String initializedAppsid;
    private final String appsid;

    BDAdConfig(String appsid) {
        this.appsid = appsid;
    }

    public void init() {
        initializedAppsid = appsid;
    }

    public static class Builder {
        private String appsid;

        public Builder setAppsid(String appsid) {
            this.appsid = appsid;
            return this;
        }

        public BDAdConfig build(Context context) {
            return new BDAdConfig(appsid);
        }
    }
}
