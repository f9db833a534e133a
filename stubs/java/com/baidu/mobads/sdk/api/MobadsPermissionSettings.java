// Stand-in for the Baidu mobile ads SDK class MobadsPermissionSettings (not served by any registry): the switches are kept.
package com.baidu.mobads.sdk.api;

public final class MobadsPermissionSettings {
    private static volatile boolean appList;
    private static volatile boolean readDeviceId;

    private MobadsPermissionSettings() {
    }

    public static void setPermissionAppList(boolean allowed) {
        appList = allowed;
    }

    public static void setPermissionReadDeviceID(boolean allowed) {
        readDeviceId = allowed;
    }
}
