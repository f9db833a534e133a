// Stand-in for the GroMore mediation ad SDK class GMPrivacyConfig (not served by any registry).
package com.bytedance.msdk.api.v2;

public abstract class GMPrivacyConfig {
    public boolean isCanUsePhoneState() {
        return false;
    }
}
