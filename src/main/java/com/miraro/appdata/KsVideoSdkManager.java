/*
 * A lazily created singleton that loads an ad plugin class by name through reflection and
 * delegates to it. Each call to getFragment or initKSVideoSDK builds a new plugin instance, and
 * quietly does nothing or returns null when loading fails.
 */
package com.miraro.appdata;

import androidx.fragment.app.Fragment;

import com.melrevia.common.AppContextHolder;

public class KsVideoSdkManager {
    private static KsVideoSdkManager instance;

    private KsVideoSdkManager() {
    }

    /**
     * Returns null if the class cannot be loaded or built, or is not an AdNetworkProvider. Catching
     * Throwable also reports linkage errors.
     */
    private AdNetworkProvider loadPlugin() {
        try {
            Object plugin = Class.forName(KsVideoPluginConfig.getPluginClassName()).newInstance();
            if (plugin instanceof AdNetworkProvider) {
                return (AdNetworkProvider) plugin;
            }
        } catch (Throwable th) {
            th.printStackTrace();
            AdCacheEventReporter.commonExceptionEvent("reflectBuild", th.getMessage());
        }
        return null;
    }

    public static KsVideoSdkManager getInstance() {
        // Double-checked locking: the class lock is taken only while the instance is still unset.
        if (instance == null) {
            synchronized (KsVideoSdkManager.class) {
                if (instance == null) {
                    instance = new KsVideoSdkManager();
                }
            }
        }
        return instance;
    }

    public Fragment getFragment(ReaderMarker bookInfo) {
        AdNetworkProvider provider = loadPlugin();
        if (provider == null) {
            return null;
        }
        // The fixed numeric id and the reader data go straight to the plugin.
        return provider.getFragment(5302000041L, bookInfo);
    }

    public void initKSVideoSDK(String appId) {
        AdNetworkProvider provider = loadPlugin();
        if (provider == null) {
            return;
        }
        // Initialisation uses the app-wide context held by AppContextHolder.
        provider.init(AppContextHolder.globalContext, appId);
    }
}
