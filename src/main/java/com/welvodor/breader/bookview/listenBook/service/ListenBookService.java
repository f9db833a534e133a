/*
 * Keeps a foreground notification for book listening that shows the cover, chapter name and
 * author, with a play/pause button and a close button. Callers start it through startPlaying.
 * onStartCommand reads those extras, starts loading the cover with Glide and calls
 * startForeground. The buttons' PendingIntents go to ListenPlayStatusService, which re-posts each
 * click as a PlayStatusEvent on EventBus, and onReceivePlayStatusEvent handles it here on the main
 * thread. TtsManager reports play-state changes, close and release through the registered
 * callback. Each refresh rebuilds the RemoteViews and reposts the notification under the same id.
 */
package com.welvodor.breader.bookview.listenBook.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.melrevia.common.AppContextHolder;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.miraro.appdata.EventReporter;
import com.welvodor.breader.bookview.listenBook.ListenBookActivity;
import com.welvodor.breader.bookview.listenBook.manager.ListenNotificationCallback;
import com.welvodor.breader.bookview.listenBook.manager.TtsManager;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.bus.PlayStatusEvent;
import com.welvodor.breader.commonlib.log.sensorDataEvent.PageElementClickEvent;
import com.welvodor.breader.commonlib.log.sensorDataEvent.PageElementExposureEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ListenBookService extends Service {
    /**
     * Default for getInt when the action extra holds no int; it never equals ACTION_START_PLAY, so
     * onStartCommand treats such an intent as unsupported.
     */
    private static final int ACTION_INVALID = 0;
    /**
     * 开始
     */
    private static final int ACTION_START_PLAY = 1;

    /**
     * Extra keys written by startPlaying and read back in onStartCommand; both sides must use
     * these same constants.
     */
    private static final String ACTION_NAME = "action_type";
    private static final String BOOK_COVER = "book_cover";
    private static final String BOOK_AUTHOR = "book_author";
    private static final String CHAPTER_NAME = "chapter_name";

    /**
     * Id shared by every startForeground call, so each refresh replaces the one notification
     * instead of adding a second.
     */
    private static final int FOREGROUND_ID = 1000;

    /**
     * Built once by getNotification and reused; later refreshes only swap its contentView.
     */
    private Notification mNotification;

    private String mBookCover;
    /**
     * Null until Glide delivers the cover; until then getNotification shows the placeholder image.
     */
    private Bitmap mBookCoverBitmap;
    private String mBookAuthor;
    private String mChapterName;
    /**
     * Refreshed from TtsManager on every rebuild, so it holds the state at the moment the
     * notification was last drawn.
     */
    private boolean mIsListening;

    /**
     * Action strings shared with ListenPlayStatusService, which receives them on the button
     * intents and echoes them back as the PlayStatusEvent action.
     */
    public static final String PLAY_STATUS_ACTION = "com.welvodor.breader.ad.listen.pause";
    public static final String CLOSE_ACTION = "com.welvodor.breader.ad.listen.close";
    public static final String PLAY_FLAG = "play_status ";
    /**
     * Request code used for both button PendingIntents; their differing intent actions still keep
     * the two PendingIntents distinct.
     */
    private static final int PLAY_STATUS_CODE = 10002;
    private static final int CLOSE_CODE = 10001;

    /**
     * Handed to TtsManager in onCreate so the player can drive the notification without holding
     * this service.
     */
    private ListenNotificationCallback listenWidgetCallback = new ListenNotificationCallback() {
        @Override
        public void listenStatusChange(boolean isPlaying) {
            // The isPlaying argument is not used; getNotification reads the state from TtsManager
            // itself.
            updateListenNotification();
        }

        @Override
        public void closeListen() {
            //关闭之后，只要可以关闭通知栏显示就行
            ListenBookService.this.stopForeground(true);
        }

        @Override
        public void releaseListen() {
            // 释放所有的资源，包括启用的service
            stopService(ListenBookService.this);
            // Also stops the helper service that turns notification clicks into events.
            stopService(new Intent(ListenBookService.this, ListenPlayStatusService.class));
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // EventBus throws if the same subscriber registers twice, so the check guards a repeated
        // onCreate path.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Hands the callback to the TtsManager singleton so player changes reach this service.
        TtsManager.getInstance().setmListenNotificationCallback(listenWidgetCallback);
        // 开启服务，就进行了曝光埋点
        EventReporter.onEvent(AppContextHolder.globalContext, "LISTEN_BOOK_NOTIFICATION_EXPOSURE");
        // 商业化内部流量日志
        PageElementExposureEvent.trackPageElementExposureEvent("听书通知", "听书通知");


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the foreground notification before unregistering so no stale controls remain once
        // the service ends.
        stopForeground(true);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Started service only; binding is not offered.
        return null;
    }

    /**
     * Delivered on the main thread because it drives TtsManager and reposts the notification.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceivePlayStatusEvent(PlayStatusEvent event) {
        //判断播放状态，停止或播放
        if (event == null) {
            return;
        }
        String action = event.getAction();
        if (TextUtils.isEmpty(action)) {
            return;
        }
        if (PLAY_STATUS_ACTION.equals(action)) {
            //切换播放状态
            doPausePlaying();
            // 汇总点击日志
            EventReporter.onEvent(AppContextHolder.globalContext, "LISTEN_BOOK_NOTIFICATION_PLAY_CLICK");
            // 商业化内部流量日志
            PageElementClickEvent.trackPageElementClickEvent("听书通知播放点击", "听书通知");

            //暂停或者启动之后，更新通知的运行状态
            updateListenNotification();


        } else if (CLOSE_ACTION.equals(action)) {
            //关闭听书功能
            TtsManager.getInstance().pauseListenBook();
            // 汇总点击日志
            EventReporter.onEvent(AppContextHolder.globalContext, "LISTEN_BOOK_NOTIFICATION_CLOSE_CLICK");
            // 商业化内部流量日志
            PageElementClickEvent.trackPageElementClickEvent("听书通知关闭点击", "听书通知");

            // Only the notification goes away here; the service itself stays alive until it is
            // stopped.
            stopForeground(true);
        }

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart can deliver a null intent; that case and intents without the action
        // extra fall through to the default return value.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        Bundle extras = intent.getExtras();
        if (extras == null || !extras.containsKey(ACTION_NAME)) {
            return super.onStartCommand(intent, flags, startId);
        }
        int intExtra = extras.getInt(ACTION_NAME, ACTION_INVALID);
        if (intExtra != ACTION_START_PLAY) {
            // 非开始播放，暂不支持
            return START_STICKY;
        }
        // 开始播放，初始化arguments
        mBookCover = extras.getString(BOOK_COVER);
        mChapterName = extras.getString(CHAPTER_NAME);
        mBookAuthor = extras.getString(BOOK_AUTHOR);

        // Starts the async cover load first; startForeground below shows the placeholder at once,
        // and the Glide callback redraws when the bitmap arrives.
        getBookCoverBitmap();
        startForeground(FOREGROUND_ID, getNotification());

        return START_STICKY;
    }

    /**
     * Entry point for callers: packs the book details with ACTION_START_PLAY so onStartCommand
     * takes the start branch. Calling it again while running overwrites the stored details and
     * reloads the cover.
     */
    public static void startPlaying(Context context, String bookCover, String chapterName, String bookAuthor) {
        Intent intent = new Intent(context, ListenBookService.class);
        intent.putExtra(ACTION_NAME, ACTION_START_PLAY);
        intent.putExtra(BOOK_COVER, bookCover);
        intent.putExtra(BOOK_AUTHOR, bookAuthor);
        intent.putExtra(CHAPTER_NAME, chapterName);
        context.startService(intent);
    }

    /**
     * Calling startForeground again with the same id reposts the notification in place, which is
     * how every refresh reaches the status bar.
     */
    private void updateListenNotification() {
        startForeground(FOREGROUND_ID, getNotification());
    }

    private Notification getNotification() {
        // Used only on Android O and later to register the channel.
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // A fresh RemoteViews on each call, so every view below must be set every time.
        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.layout_listen_book_notification);
        if (mBookCoverBitmap != null) {
            remoteViews.setImageViewBitmap(R.id.iv_book_cover, mBookCoverBitmap);
        } else {
            remoteViews.setImageViewResource(R.id.iv_book_cover, R.mipmap.placeholder_book_cover_vertical);
        }
        remoteViews.setTextViewText(R.id.tv_chapter_name, mChapterName);
        remoteViews.setTextViewText(R.id.tv_author, mBookAuthor);

        // Picks the button icon from the player's current state, e.g. isListening true sets
        // listen_play_icon and false sets listen_pause_icon.
        mIsListening = TtsManager.getInstance().isListening();
        remoteViews.setImageViewResource(R.id.iv_btn, mIsListening ? R.mipmap.listen_play_icon : R.mipmap.listen_pause_icon);
        Intent intent = new Intent(ListenBookService.this, ListenPlayStatusService.class);
        intent.setAction(PLAY_STATUS_ACTION);
        PendingIntent pendingIntent = PendingIntent.getService(ListenBookService.this, PLAY_STATUS_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.iv_btn, pendingIntent);

        Intent intentCloseListen = new Intent(ListenBookService.this, ListenPlayStatusService.class);
        intentCloseListen.setAction(CLOSE_ACTION);
        PendingIntent pendingIntentCloseListen = PendingIntent.getService(ListenBookService.this, PLAY_STATUS_CODE, intentCloseListen, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.iv_close, pendingIntentCloseListen);
        // Tapping the notification body opens ListenBookActivity.
        Intent intentJumpToActivity = new Intent();
        intentJumpToActivity.setComponent(new ComponentName(ListenBookService.this, ListenBookActivity.class));
        PendingIntent pendingIntentJumpToActivity = PendingIntent.getActivity(ListenBookService.this, 0, intentJumpToActivity, PendingIntent.FLAG_UPDATE_CURRENT);

        // The first call builds the notification and its channel; later calls take the else branch
        // and only swap the layout.
        if (mNotification == null) {
            String channelId = "listen_channel_id_001";
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId)
                    .setContent(remoteViews)
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setContentIntent(pendingIntentJumpToActivity)
                    .setAutoCancel(false)
                    .setOnlyAlertOnce(true)
                    .setWhen(System.currentTimeMillis());
            // Notification channels exist from Android O; below it the builder needs none.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                String channelName = "ListenBook";
                // High importance with lights, vibration and sound all turned off, so the
                // notification ranks high but stays silent.
                final NotificationChannel channel = new NotificationChannel(channelId, channelName,
                        NotificationManager.IMPORTANCE_HIGH);
                // Configure the notification channel.
                channel.setDescription("ListenBook_Notification");
                channel.enableLights(false);
                channel.enableVibration(false);
                channel.setVibrationPattern(new long[]{0});
                channel.setSound(null, null);
                notificationManager.createNotificationChannel(channel);
                builder.setChannelId(channelId);
            }

            mNotification = builder.build();
        } else {
            // Keeps the channel, icon and content intent from the first build and only replaces
            // the layout with the new values.
            mNotification.contentView = remoteViews;
        }
        return mNotification;
    }

    private void getBookCoverBitmap() {
        // Skips both the memory and the disk cache, so each start fetches the cover anew.
        Glide
                .with(this)
                .load(mBookCover)
                .asBitmap()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
                        // A missing or recycled bitmap is ignored, and the placeholder stays in
                        // place.
                        if (null != bitmap && !bitmap.isRecycled()) {
                            mBookCoverBitmap = bitmap;
                            updateListenNotification();
                        }
                    }
                });
    }

    private void doPausePlaying() {
        // The manager may be null before playback is set up; the click then leaves playback
        // unchanged, though the caller still redraws the notification.
        if (TtsManager.getInstance().listenBookManager != null) {
            TtsManager.getInstance().listenBookManager.btnChangeListenStatus();
        }
    }

    private void stopService(Context context) {
        // Builds an explicit intent for this class, so it stops this service whichever context is
        // passed.
        Intent intent = new Intent(context, ListenBookService.class);
        context.stopService(intent);
    }

}
