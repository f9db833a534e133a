package com.zenlalio.game.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

/**
 * 定时启动服务（防沉迷上报）
 */
public class PollingUtils {

    /**
     * @param intervalMillis 间隔（毫秒），首次在一个间隔后启动
     */
    public static void startPolling(Context context, int intervalMillis, Intent intent) {
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Request code 0 with FLAG_UPDATE_CURRENT means a later call with an equal intent replaces
        // this alarm. stopPolling must pass an equal intent to cancel it.
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Zero or negative intervals become 1000 ms.
        long interval = Math.max(intervalMillis, 1000);
        // ELAPSED_REALTIME does not wake the device. Repeating alarms may also be delivered late.
        manager.setRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + interval,
                interval, pendingIntent);
    }

    public static void stopPolling(Context context, Intent intent) {
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        manager.cancel(pendingIntent);
    }
}
