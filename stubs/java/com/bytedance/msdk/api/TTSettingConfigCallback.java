// Stand-in for the GroMore mediation ad SDK interface TTSettingConfigCallback (not served by any registry).
package com.bytedance.msdk.api;

public interface TTSettingConfigCallback {
    void configLoad();
}
