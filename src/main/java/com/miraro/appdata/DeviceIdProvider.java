/*
 * Lazily builds one process-wide DeviceIdProvider holding a device id and a short device tag. Both
 * are looked up from a DeviceIdStore keyed by the imei and simSerial values, and are written back
 * to it after any fallback.
 */
package com.miraro.appdata;

import android.content.Context;
import android.text.TextUtils;

public final class DeviceIdProvider {
    /**
     * Synchronized so that concurrent first calls create and save only one instance; later calls
     * skip the lookup and return the cached values.
     */
    public static synchronized DeviceIdProvider getInstance() {
        if (instance == null) {
            instance = new DeviceIdProvider();
            Context context = com.melrevia.common.AppContextHolder.getInstance().globalContext;
            DeviceIdStore keyValueStore = new DeviceIdStore(context);
            String imei = com.alipay.sdk.util.b.a(context).a();
            String simSerial = com.alipay.sdk.util.b.a(context).b();
            instance.deviceId = keyValueStore.getDeviceId(imei, simSerial);
            instance.deviceTag = keyValueStore.getDeviceTag(imei, simSerial);
            if (TextUtils.isEmpty(instance.deviceTag)) {
                // fall back to the last 10 hex digits of the current time
                String hexString = Long.toHexString(System.currentTimeMillis());
                // Example: time 1700000000000 ms gives hex "18bcfe56800" (11 characters), which
                // becomes "8bcfe56800"; shorter hex strings are kept whole.
                if (hexString.length() > 10) {
                    hexString = hexString.substring(hexString.length() - 10);
                }
                instance.deviceTag = hexString;
            }
            // Saving after the fallback hands any generated tag to the store together with the id
            // and both keys.
            keyValueStore.save(imei, simSerial, instance.deviceId, instance.deviceTag);
        }
        return instance;
    }

    public String deviceId;

    public String deviceTag;

    private static DeviceIdProvider instance;

    private DeviceIdProvider() {
    }
}
