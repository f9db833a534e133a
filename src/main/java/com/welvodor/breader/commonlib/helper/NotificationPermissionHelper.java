package com.welvodor.breader.commonlib.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

/**
 * 通知权限：查询是否打开，跳转到系统的通知设置页，并记住是否去过设置页
 */
public class NotificationPermissionHelper {

    /** 是否从应用里打开过通知设置页，回到应用后据此提示结果 */
    private static boolean isOpen = false;

    /**
     * A null context is reported as permission off.
     */
    public static boolean isPermissionOpened(Context context) {
        if (context == null) {
            return false;
        }
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static void openNotificationPermission(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        // Android 8.0 and later have a per-app notification page. Older versions only offer the
        // app details page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        // Needed because the context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            // Set only after startActivity returns, so a missing settings page never marks it as
            // visited. It stays true until setIsOpen(false).
            isOpen = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isOpenedPermissionActivity() {
        return isOpen;
    }

    public static void setIsOpen(boolean open) {
        isOpen = open;
    }
}
