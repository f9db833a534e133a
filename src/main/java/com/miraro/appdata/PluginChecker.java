package com.miraro.appdata;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

/**
 * The payment plugin's environment checks: the permissions it needs, the channel SDKs present in
 * the app and the payment clients installed on the device.
 */
public final class PluginChecker {
    private static final PluginChecker INSTANCE = new PluginChecker();
    /**
     * Every listed permission must be granted.
     */
    private static final String[] PERMISSIONS = {
            "android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE"};

    private PluginChecker() {
    }

    public static PluginChecker getInstance() {
        return INSTANCE;
    }

    public boolean hasAllPermissions(Context context) {
        for (String permission : PERMISSIONS) {
            // The first missing permission ends the check with false.
            if (context.checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * A channel whose SDK classes are not in the app can't pay; a blank channel lets the cashier
     * choose, and other channels are handled by the plugin itself.
     */
    public static boolean isChannelAvailable(String payChannelType) {
        if (TextUtils.isEmpty(payChannelType)) {
            return true;
        }
        switch (payChannelType) {
            // Channels 13 and 131 need the WeChat open SDK class, and channel 12 needs the Alipay
            // SDK class.
            case "13":
            case "131":
                return hasClass("com.tencent.mm.opensdk.openapi.WXAPIFactory");
            case "12":
                return hasClass("com.alipay.sdk.app.PayTask");
            default:
                return true;
        }
    }

    private static boolean hasClass(String name) {
        try {
            // Passing false only checks that the class is present and runs no static initializers.
            // The lookup uses this class's loader.
            Class.forName(name, false, PluginChecker.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static boolean isWechatInstalled(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    public static boolean isQqInstalled(Context context) {
        return isInstalled(context, "com.tencent.mobileqq");
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            // From Android 11 on, another package must be visible to this app or it reads as not
            // installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
