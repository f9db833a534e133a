/*
 * Heartbeat service whose repeating callback may show one local push notification. The two
 * millisecond getters give AbsHeartBeatService the first delay and the interval. Each onHeartBeat
 * checks the daily display quota, then the permission-dialog preference, then builds a
 * PushInfoTask whose success callback passes a LocalPushInfo to showNotification. showNotification
 * creates the channel on Android 8 and later, routes the tap to NotificationBroadcastReceiver and
 * posts under a random id. The helper methods swallow their exceptions, so a failure only skips
 * that heartbeat's notification.
 */
package com.welvodor.breader.keepalive;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;

import com.bikann.coolpad.R;
import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.PreferenceUtils;
import com.miraro.appdata.PushInfoTask;
import com.miraro.appdata.RequestCallback;
import com.welvodor.breader.commonlib.external.AppStaticConfigManager;
import com.welvodor.breader.commonlib.utils.BadgeNumberManager;
import com.welvodor.breader.model.LocalPushInfo;
import com.umeng.analytics.MobclickAgent;

import java.util.Random;

public class HeartBeatService extends AbsHeartBeatService {

    private NotificationManager notificationManager;
    private Notification.Builder notificationBuilder;
    /**
     * Added to a random int to form each posted notification's id.
     */
    private int notificationIdBase = 1000; // 通知栏显示的id 基数
    private String channelId = "bikan_notifaction_id"; // 通知栏显示的分组id
    private String channelName = "必看免费小说"; // 通知栏显示的通知名称
    /**
     * 用于发送通知的渠道重要性
     */
    private int channelImportance = NotificationManager.IMPORTANCE_DEFAULT;

    public HeartBeatService() {

    }

    private void showLocalPushIfNeeded() {
        try {
            // Nothing is shown once the day's display count is used up, and an exception from the
            // config lookup is ignored.
            if (AppStaticConfigManager.getInstance().isLeftDisplayCountToday()) {
                loadLocalPush();
            }
        } catch (Exception e) {
        }
    }


    @Override
    public void onStartService() {

    }

    @Override
    public void onHeartBeat() {
        showLocalPushIfNeeded();
    }

    @Override
    public void onStopService() {

    }

    /**
     * 延迟1分钟执行
     */
    @Override
    public long getDelayExecutedMillis() {
        return 60 * 1000;
    }

    /**
     * 循环间隔 5 分钟
     */
    @Override
    public long getHeartBeatMillis() {
        return 5 * 60 * 1000;
    }

    private void loadLocalPush() {
        try {
            // The default is false, so a device where this flag was never written gets no local
            // push.
            boolean hasShown = PreferenceUtils.getPreferences("PREF_KEY_PERMISSION_DIALOG_SHOWN", false);
            if (!hasShown) {
                // 未弹过PERMISSION_DIALOG，不展示本地push
                return;
            }
            // The callback receives the loaded push data; a null result or a failure shows
            // nothing.
            PushInfoTask pushInfoTask = new PushInfoTask(this, new RequestCallback() {
                @Override
                public void success(Object data) {
                    if (data == null) {
                        return;
                    }
                    final LocalPushInfo localPushInfo = (LocalPushInfo) data;
                    if (localPushInfo != null) {
                        showNotification(null, localPushInfo);
                        // Sets the badge count to 1 after posting; NotificationBroadcastReceiver
                        // sets it back to 0 when the notification is tapped.
                        BadgeNumberManager.showHuaWeiBageNum(HeartBeatService.this, 1);

                    }
                }

                @Override
                public void fail(String msg) {
                }
            });
        } catch (Exception e) {
        }
    }

    private void showNotification(Bitmap bitmap, LocalPushInfo localPushInfo) {
        try {
            // The manager and builder are recreated on every call, so these fields only ever hold
            // the latest notification's state.
            notificationManager = (NotificationManager) getBaseContext().getSystemService(Context.NOTIFICATION_SERVICE);
            notificationBuilder = new Notification.Builder(getBaseContext());
            String scheme = localPushInfo.scheme;
            String title = localPushInfo.title;
            String subtitle = localPushInfo.subtitle;
            int id = localPushInfo.id;
            // The tap delivers this explicit broadcast to NotificationBroadcastReceiver, which
            // reads the linkUrl and id extras set below.
            Intent broadcastIntent = new Intent(this, NotificationBroadcastReceiver.class);
            if (!TextUtils.isEmpty(scheme)) {
                broadcastIntent.putExtra("linkUrl", scheme);
            }
            if (!TextUtils.isEmpty(String.valueOf(id))) {
                broadcastIntent.putExtra("id", String.valueOf(id));
            }

            // Request code 1 with FLAG_CANCEL_CURRENT cancels the PendingIntent of any earlier
            // notification, so only the newest notification's tap still carries its extras.
            PendingIntent intent = PendingIntent.getBroadcast(this, 1, broadcastIntent, PendingIntent.FLAG_CANCEL_CURRENT);

            // Channels exist only from Android 8, and creating a channel with an existing id again
            // does not add a duplicate, so repeating this on each call is allowed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(channelId, channelName, channelImportance);
                channel.setShowBadge(true);
                notificationManager.createNotificationChannel(channel);
                notificationBuilder.setChannelId(channelId);
            }
            notificationBuilder.setSmallIcon(R.mipmap.ic_launcher)
                    .setLargeIcon(bitmap)
                    .setContentIntent(intent)
                    .setAutoCancel(true)
                    .setOnlyAlertOnce(true)
                    .setContentTitle(title)
                    .setContentText(subtitle);

            // For phone models whose name contains either string, the method returns here after
            // the builder is filled but before anything is posted.
            String phoneModel = AppCommonUtils.getPhoneModel();
            if (!TextUtils.isEmpty(phoneModel)) {
                if (phoneModel.contains("Hisense") || phoneModel.contains("海信")) {
                    return;
                }
            }

            final Notification notification = notificationBuilder.build();
            // Assigning flags replaces those the builder set, leaving auto-cancel plus ongoing.
            notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONGOING_EVENT;
            BadgeNumberManager.showXiaomiBageNum(notification, 1);
            Random random = new Random();
            // A random id means a new notification appears next to earlier ones instead of
            // replacing them.
            final int nId = random.nextInt();
            notificationManager.notify(notificationIdBase + nId, notification);

            // Counted only when a notification was actually posted.
            MobclickAgent.onEvent(this, "LOCAL_NOTIFICATION_SHOW");

        } catch (Exception e) {
        }
    }

}
