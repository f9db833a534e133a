package com.welvodor.breader.commonlib.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import java.util.List;

/**
 * 进程判断
 */
public class ProcessUtil {

    /**
     * 当前进程是否为主进程（进程名等于包名）
     */
    public static boolean mainProcess(Context context) {
        if (context == null) {
            return false;
        }
        // Also false when the process name cannot be found, because equals(null) is false.
        return context.getPackageName().equals(currentProcessName(context));
    }

    private static String currentProcessName(Context context) {
        // From P the name comes directly from the platform. Earlier, it is found by matching this
        // pid among the running processes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        // Null when the service or the list is unavailable, or when this pid is not listed.
        return null;
    }
}
