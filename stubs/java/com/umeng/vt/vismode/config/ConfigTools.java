// Stand-in for the umeng visual-tracking module's ConfigTools (not served by any registry): there is no configuration service to
// download from, so the page configuration stays empty; download reports it ready all the same.
package com.umeng.vt.vismode.config;

import com.umeng.vt.vismode.binding.ActivityBindingListener;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ConfigTools {
    private static final ConfigTools INSTANCE = new ConfigTools();
    private final Map<String, JSONObject> pageConfigs = new ConcurrentHashMap<>();
    private final Map<String, String> appParams = new ConcurrentHashMap<>();

    private ConfigTools() {
    }

    public static ConfigTools getInstance() {
        return INSTANCE;
    }

    public Map<String, String> getAppParam() {
        return appParams;
    }

    public void download(ActivityBindingListener listener) {
        if (listener != null) {
            listener.onConfigDownloaded();
        }
    }

    /** The configuration of a page, or null when it has none. */
    public JSONObject getConfig(String activityName) {
        return activityName == null ? null : pageConfigs.get(activityName);
    }
}
