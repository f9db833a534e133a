/*
 * Reads the sensor log config to decide whether event tracking and GPS location are on; a missing
 * config turns both on.
 */
package com.welvodor.breader.commonlib.log.sensordatalog;

import com.miraro.appdata.BookViewConfig;
import com.welvodor.breader.commonlib.model.AppStaticConfigInfo;

// 埋点上报开关，由配置控制，无配置时默认开启
public class BKEventSwitcher {

    public static boolean enableEvent() {
        AppStaticConfigInfo.SensorLogCofig config = BookViewConfig.getInstance().getSensorLogConfig();
        if (config == null) {
            return true;
        }
        return config.getEnableLog() == 1;
    }

    public static boolean enableGPSLocation() {
        // GPS location needs event tracking to be on, so a disabled log switch also disables GPS.
        if (!enableEvent()) {
            return false;
        }
        AppStaticConfigInfo.SensorLogCofig config = BookViewConfig.getInstance().getSensorLogConfig();
        if (config == null) {
            return true;
        }
        return config.getEnableGPS() == 1;
    }
}
