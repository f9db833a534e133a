package com.miraro.appdata;

import com.welvodor.breader.commonlib.advertisement.adn.ksad.BKKsAdImpl;

/**
 * Names the Kuaishou provider that KsVideoSdkManager builds by reflection.
 */
public class KsVideoPluginConfig {
    public static String getPluginClassName() {
        return BKKsAdImpl.class.getName();
    }
}
