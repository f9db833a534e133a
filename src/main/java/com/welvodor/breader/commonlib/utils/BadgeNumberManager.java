package com.welvodor.breader.commonlib.utils;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 桌面图标角标：华为通过桌面的 ContentProvider 设置，小米通过通知的 extraNotification 设置
 */
public class BadgeNumberManager {

    private static final Uri HUAWEI_BADGE_URI = Uri.parse("content://com.huawei.android.launcher.settings/badge/");

    public static boolean isXiaomi() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    private static boolean isHuawei() {
        // Honor devices also go through the Huawei launcher provider.
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER) || "honor".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * 收到推送时把角标设为 1
     */
    public static void setLauncherNum(Context context) {
        // Always 1, not a running count.
        showHuaWeiBageNum(context, 1);
    }

    /**
     * 设置华为桌面角标，0 为清除；其他品牌不处理
     */
    public static void showHuaWeiBageNum(Context context, int num) {
        if (context == null || !isHuawei()) {
            return;
        }
        try {
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (launch == null) {
                return;
            }
            // The launcher identifies the badge by package and launch activity class. Without a
            // launcher activity, no badge is set.
            ComponentName component = launch.getComponent();
            if (component == null) {
                return;
            }
            Bundle extra = new Bundle();
            extra.putString("package", context.getPackageName());
            extra.putString("class", component.getClassName());
            extra.putInt("badgenumber", num);
            context.getContentResolver().call(HUAWEI_BADGE_URI, "change_badge", null, extra);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置小米通知的角标数，其他品牌不处理
     */
    public static void showXiaomiBageNum(Notification notification, int num) {
        if (notification == null || !isXiaomi()) {
            return;
        }
        try {
            // Reached by reflection because these members are not part of the public Notification
            // API. Where they are missing, the exception is printed and no count is set.
            Field field = notification.getClass().getDeclaredField("extraNotification");
            Object extraNotification = field.get(notification);
            Method method = extraNotification.getClass().getDeclaredMethod("setMessageCount", int.class);
            method.invoke(extraNotification, num);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
