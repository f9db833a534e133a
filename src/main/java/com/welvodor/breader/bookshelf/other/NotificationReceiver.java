/*
 * Handles the two broadcasts sent by the lock-screen notification. A tap opens the reader for the
 * book id in the extras and logs a click, and the close button logs a close event; both cancel
 * notification id 100. Any Throwable is caught and printed, so a bad intent does not crash the
 * receiver.
 */
package com.welvodor.breader.bookshelf.other;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.miraro.appdata.NavigationUtils;
import com.welvodor.breader.commonlib.log.sensorDataEvent.LockScreenClickEvent;
import com.melrevia.common.AppContextHolder;

/**
 * 处理通知栏的点击与关闭
 */
public class NotificationReceiver extends BroadcastReceiver {

    public static final String ACTION_NOTIFICATION_CONTENT = "action_notification_content";
    public static final String ACTION_NOTIFICATION_CLOSE = "action_notification_close";
    /**
     * Must match LockScreenNotifier.NOTIFY_ID for the cancel calls to remove the posted
     * notification.
     */
    public static final int NOTIFY_ID = 100;
    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent == null){
            return ;
        }
        String action;
        try {
            action = intent.getAction();
            String bookId = intent.getStringExtra("bookId");
            String bookName = intent.getStringExtra("bookName");
            int readChapterNum = intent.getIntExtra("readChapterNum", 1);
            // Tap handling needs a non-empty bookId; without one the intent is ignored.
            if (action != null && ACTION_NOTIFICATION_CONTENT.equals(action) && !TextUtils.isEmpty(bookId)) {
                NavigationUtils.startBookViewActivity(bookId, 0,"锁屏通知","锁屏通知");
                LockScreenClickEvent.trackPushClickEvent(bookId);

                Context context2 = AppContextHolder.globalContext;
                NotificationManager notificationManager = (NotificationManager) context2.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancel(NOTIFY_ID);
            } else if (action != null && ACTION_NOTIFICATION_CLOSE.equals(action)) {
                Context context2 = AppContextHolder.globalContext;
                NotificationManager notificationManager = (NotificationManager) context2.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancel(NOTIFY_ID);

                // The close intent built in LockScreenNotifier carries no extras, so bookId is
                // null here.
                LockScreenClickEvent.trackCLoseClickEvent(bookId);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
