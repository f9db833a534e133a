package com.miraro.appdata;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the device id and tag made for a device (its id and SIM serial), so that the same ones
 * are used again while neither changes.
 */
public class DeviceIdStore {
    private final SharedPreferences preferences;

    public DeviceIdStore(Context context) {
        this.preferences = context.getSharedPreferences("device_id_store", Context.MODE_PRIVATE);
    }

    /**
     * A null id or serial counts as ""; the "|" keeps ("ab", "c") and ("a", "bc") apart as "ab|c"
     * and "a|bc".
     */
    private static String key(String imei, String simSerial) {
        return (imei == null ? "" : imei) + "|" + (simSerial == null ? "" : simSerial);
    }

    public String getDeviceId(String imei, String simSerial) {
        // Reads "" until save has run for this id and serial.
        return preferences.getString("id_" + key(imei, simSerial), "");
    }

    public String getDeviceTag(String imei, String simSerial) {
        return preferences.getString("tag_" + key(imei, simSerial), "");
    }

    public void save(String imei, String simSerial, String deviceId, String deviceTag) {
        String key = key(imei, simSerial);
        preferences.edit().putString("id_" + key, deviceId).putString("tag_" + key, deviceTag).apply();
    }
}
