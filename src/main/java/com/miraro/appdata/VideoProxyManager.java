package com.miraro.appdata;

import com.danikula.videocache.HttpProxyCacheServer;
import com.melrevia.common.AppContextHolder;

/**
 * One local caching proxy for all video players, made on first use.
 */
public class VideoProxyManager {
    private static HttpProxyCacheServer videoProxy;

    /**
     * Synchronized so that two first calls cannot build two servers; every later call returns the
     * same one.
     */
    public static synchronized HttpProxyCacheServer getVideoProxy() {
        if (videoProxy == null) {
            videoProxy = new HttpProxyCacheServer(AppContextHolder.globalContext);
        }
        return videoProxy;
    }
}
