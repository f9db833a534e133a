package com.welvodor.breader.keepalive;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

/**
 * 保活服务的工具方法：拉起间隔、服务是否在运行、当前是否主进程。
 */
public class ServiceUtils {

    //拉起间隔15分钟(JobScheduler周期任务的最小间隔)
    private static final long INTERVAL_TIME = 15 * 60 * 1000L;

    /**
     * 15 × 60 × 1000 = 900,000 ms. The L suffix makes the product a long.
     */
    public static long getIntervalTime() {
        return INTERVAL_TIME;
    }

    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A missing ActivityManager or a null class name both count as not running.
        if (manager == null || className == null) {
            return false;
        }
        // Matches on the class name only, not the package.
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        if (services != null) {
            for (ActivityManager.RunningServiceInfo info : services) {
                if (className.equals(info.service.getClassName())) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isMainProcess(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            // Without an ActivityManager the process is assumed to be the main one.
            return true;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    // The main process is the one named exactly as the package. Other processes
                    // add a suffix and so return false.
                    return context.getPackageName().equals(info.processName);
                }
            }
        }
        // If the pid is not listed, or there is no list, the process is again treated as the main
        // one.
        return true;
    }
}
