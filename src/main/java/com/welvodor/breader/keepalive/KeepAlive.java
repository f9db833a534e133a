/*
 * Static holder for the app context and heartbeat service class, used to start, stop or reschedule
 * that service. init must run first: it stores both values and starts the service, and
 * DaemonReceiver and JobSchedulerService later call startService with the stored values. When the
 * service is not found running, startService also schedules the job and enables the service
 * component.
 */
package com.welvodor.breader.keepalive;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;

import com.welvodor.breader.commonlib.utils.BadgeNumberManager;

public class KeepAlive {

    @SuppressLint("StaticFieldLeak")
    private static Context appContext;

    private static String serviceClassName;

    public static Class<? extends Service> mService;

    public static void init(Context cxt, Class<? extends AbsHeartBeatService> serviceClass) {
        KeepAlive.appContext = cxt;
        mService = serviceClass;
        // The canonical name is what ServiceUtils.isServiceRunning gets to look for a running
        // instance.
        serviceClassName = serviceClass.getCanonicalName();
        startService();

    }

    /**
     * 重启服务
     */
    public static void restartService(Context context, Class<?> serviceClass) {
        try {
            Intent i = new Intent(context, serviceClass);
            i.setPackage(context.getPackageName());
            // FLAG_ONE_SHOT lets the pending intent fire once; the alarm starts the service one
            // interval after this call, timed by elapsed time that counts through sleep but does
            // not wake the device.
            PendingIntent pi = PendingIntent.getService(context, 1, i, PendingIntent.FLAG_ONE_SHOT);
            AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            if (mgr != null) {
                mgr.set(AlarmManager.ELAPSED_REALTIME,
                        SystemClock.elapsedRealtime() + ServiceUtils.getIntervalTime(), pi);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 启动服务
     */
    public static void startService() {
        try {
            appContext.startService(new Intent(appContext, mService));
            if (appContext != null && mService != null &&
                    ServiceUtils.isServiceRunning(appContext, serviceClassName) == false) {

                // 小米手机不使用 JobScheduler
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !BadgeNumberManager.isXiaomi()) {
                    JobSchedulerService.scheduleJobService(appContext);
                }
                // Sets the service component to enabled in case it was disabled; DONT_KILL_APP
                // keeps the process running during the change.
                appContext.getPackageManager().setComponentEnabledSetting(new ComponentName(
                                appContext.getPackageName(),
                                mService.getName()),
                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                        PackageManager.DONT_KILL_APP);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止服务
     */
    public static void stopService() {
        try {
            if (appContext != null && mService != null &&
                    ServiceUtils.isServiceRunning(appContext, serviceClassName) == true)
                appContext.stopService(new Intent(appContext, mService));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
