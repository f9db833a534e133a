/*
 * Static helpers about the running device: they look up processes and services through a cached
 * ActivityManager, test the phone maker from Build values, and push an app icon badge count
 * through launcher-specific mechanisms. getProcessName, isProcessRunningBackground and
 * isServiceRunning all go through getActivityManager, which caches the first manager it obtains in
 * a static field. Most helpers swallow every exception and fall back to a fixed result (null, true
 * or false) instead of failing.
 */
package com.welvodor.breader.commonlib.utils;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Notification;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * 方法工具类
 */
public class DaemonUtil {
    // 时间间隔（5分钟）
    private static final long INTERVAL_TIME = 5 * 60 * 1000;

    /**
     * 获取当前手机品牌
     */
    private static final String BRAND = android.os.Build.BRAND.toLowerCase();

    /**
     * Filled lazily from the first context passed in and reused on every later call.
     */
    private static ActivityManager activityManager;

    /**
     * 获取ActivityManager
     */
    public static ActivityManager getActivityManager(Context context) {
        if (activityManager == null) {
            // Not synchronized, so concurrent first calls may each fetch a manager; the last
            // assignment wins.
            activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        }
        return activityManager;
    }

    public static long getIntervalTime() {
        // 5 × 60 × 1000 = 300,000 ms.
        return INTERVAL_TIME;
    }

    /**
     * 获取进程名
     */
    public static String getProcessName(Context context, int pid) {
        try {
            // Returns null when no running process has this pid or when the lookup throws.
            List<RunningAppProcessInfo> runningApps = DaemonUtil.getActivityManager(context).getRunningAppProcesses();
            for (RunningAppProcessInfo procInfo : runningApps) {
                if (procInfo != null && procInfo.pid == pid) {
                    return procInfo.processName;
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * 获取进程名
     */
    public static String getProcessName(Context context) {
        return getProcessName(context, Process.myPid());
    }

    /**
     * 判断是否是华为手机
     */
    public static boolean isHuawei() {
        if (BRAND.contains("huawei") || BRAND.contains("honor")) {
            return true;
        }

        return false;
    }

    /**
     * 判断是否是OPPO手机
     */
    public static boolean isOppo() {
        if (BRAND.contains("oppo")) {
            return true;
        }
        return false;
    }

    /**
     * 判断后台进程
     */
    public static boolean isProcessRunningBackground(Context context, String pkgName) {
        // Defaults to background, so an unknown name or a failed lookup reports true.
        boolean isBack = true;
        try {
            List<RunningAppProcessInfo> processes = DaemonUtil.getActivityManager(context).getRunningAppProcesses();
            // Each process with an equal name overwrites isBack, so the last match in the list
            // decides.
            for (RunningAppProcessInfo processInfo : processes) {
                if (processInfo.processName.equals(pkgName)) {
                    // Only FOREGROUND and VISIBLE count as not background; any other importance,
                    // e.g. IMPORTANCE_SERVICE, gives true.
                    if (processInfo.importance == RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
                        isBack = true;
                    } else if (processInfo.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND){
                        isBack = false;
                    } else if (processInfo.importance == RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
                        isBack = false;
                    } else {
                        isBack = true;
                    }
                }
            }
        } catch (Exception e) {
        }
        return isBack;
    }

    public static boolean isProcessRunningBackground(Context context) {
        // If the own process name cannot be found, the null name matches nothing and the result is
        // true.
        return isProcessRunningBackground(context, getProcessName(context));
    }

    /**
     * 判断服务是否已运行
     */
    public static boolean isServiceRunning(Context context, String serviceName) {
        try {
            if (TextUtils.isEmpty(serviceName)) {
                return false;
            }
            // Only the first 100 running services are examined, compared by the service
            // component's class name.
            List<ActivityManager.RunningServiceInfo> runningServiceInfos = DaemonUtil.getActivityManager(context).getRunningServices(100);
            for (ActivityManager.RunningServiceInfo serviceInfo : runningServiceInfos) {
                if (serviceInfo.service.getClassName().equals(serviceName)) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 判断是否是小米
     */
    public static boolean isXiaomi() {
        // Unlike the other brand checks, this one needs an exact manufacturer match rather than a
        // substring of BRAND.
        String manufacturer = Build.MANUFACTURER.toLowerCase();
        return manufacturer.equals("xiaomi");
    }

    /**
     * 检查是否为vivo手机
     */
    public static boolean isVivo() {
        if (BRAND.contains("vivo") || BRAND.contains("bbk")) {
            return true;
        }

        return false;
    }

    /**
     * 设置华为设备桌面角标
     */
    public static void showHuaWeiBageNum(Context context, int badgeNum) {
        try {
            if (DaemonUtil.isHuawei()) {
                //华为setBadgeNum
                Bundle extra = new Bundle();

                // The launcher's badge call takes the package, a fully qualified activity class
                // name and the count in a Bundle.
                extra.putString("package", context.getPackageName());

                //注册类名(BKWelcomeActivity全名)
                extra.putString("class", "com.welvodor.breader.view.BKWelcomeActivity");

                extra.putInt("badgenumber", badgeNum);

                // Invoked through ContentResolver.call with method "change_badge"; on launchers
                // without this provider the call throws and the catch drops it.
                context.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                        "change_badge", null, extra);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 显示小米角标
     */
    public static void showXiaomiBageNum(Notification notification, int badgeNum) {
        try {
            if (DaemonUtil.isXiaomi()) {
                // Reaches a hidden field and method by reflection; if either is absent, the
                // exception is swallowed and the notification is left as is.
                Field field = notification.getClass().getDeclaredField("extraNotification");
                Object extraNotification = field.get(notification);
                Method method = extraNotification.getClass().getDeclaredMethod("setMessageCount", int.class);
                method.invoke(extraNotification, badgeNum);
            }
        } catch (Exception e) {
        }
    }
}
