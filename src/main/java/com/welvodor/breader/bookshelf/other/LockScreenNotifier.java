/*
 * Shows one lock-screen notification for the first book the bookshelf returns, using a custom view
 * with the book's title, its read chapter and a rounded cover. getLastReadBook loads the shelf and
 * then loads the cover asynchronously with Glide. Only after a bitmap arrives does it call
 * notifyNotice, which builds the RemoteViews and posts under id 100. The notification managers
 * live in static fields that notifyNotice sets, so cacelNotice does something only after a
 * notification has been posted in this process. Taps and the close button arrive as broadcasts at
 * NotificationReceiver.
 */
package com.welvodor.breader.bookshelf.other;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.BookShelfManager;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.melrevia.common.AppContextHolder;
import com.welvodor.breader.bookshelf.R;
import com.welvodor.breader.commonlib.model.read.BookInfo;
import com.welvodor.breader.commonlib.view.dialog.GlideRoundTransform;

import java.util.List;

/**
 * 锁屏通知栏
 */
public class LockScreenNotifier {
    /**
     * Lazily created singleton; LOCKER is the monitor held while it is created.
     */
    private static LockScreenNotifier instance;
    public static final byte[] LOCKER = new byte[0];
    private static NotificationCompat.Builder notificationBuilder;
    /**
     * notifyNotice sets only one of these two managers, chosen by API level, and both stay null
     * until it first runs.
     */
    private static NotificationManager notificationManager;
    private static NotificationManagerCompat notificationManagerCompat;

    /**
     * NotificationReceiver cancels this same id, so the two values must stay equal for posting and
     * cancelling to match.
     */
    public static final int NOTIFY_ID = 100;

    /**
     * Returns null when any step throws, which leaves the notification with no custom content
     * view. The cover is set only when a live, non-recycled bitmap is passed; otherwise the
     * layout's own image stays.
     */
    private RemoteViews buildLockScreenViews(BookInfo bookInfo,Bitmap bookBitmap) {
        try {
            RemoteViews views = new RemoteViews(AppContextHolder.globalContext.getPackageName(), R.layout.notification_lockscreen_layout);
            views.setTextViewText(R.id.tv_title,bookInfo.getBookName());
            // For readChapterNum 12 this reads "阅读至 第12章".
            views.setTextViewText(R.id.tv_content,"阅读至 "+"第"+bookInfo.getReadChapterNum()+"章");
            // Cover padding given in dp and converted to pixels: 13 left, 10 top, 0 right, 10
            // bottom.
            views.setViewPadding(R.id.iv_noticeImage,AppCommonUtils.dipToPixel(13.0F),AppCommonUtils.dipToPixel(10.0F),AppCommonUtils.dipToPixel(0.0F),AppCommonUtils.dipToPixel(10.0F));
            Intent noticeCloseIntent = new Intent(AppContextHolder.globalContext, NotificationReceiver.class);
            noticeCloseIntent.setAction(NotificationReceiver.ACTION_NOTIFICATION_CLOSE);
            // Request code 1 and the close action keep this PendingIntent separate from the
            // content one that notifyNotice builds with code 2.
            PendingIntent pendingIntentNoticeClose = PendingIntent.getBroadcast(AppContextHolder.globalContext, 1, noticeCloseIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            views.setOnClickPendingIntent(R.id.iv_noticeClose, pendingIntentNoticeClose);
            if(bookBitmap != null && !bookBitmap.isRecycled()){
                views.setImageViewBitmap(R.id.iv_noticeImage,bookBitmap);
            }
            return views;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static LockScreenNotifier getInstance() {
        if (instance == null) {
            synchronized (LOCKER) {
                if (instance == null) {
                    instance = new LockScreenNotifier();
                }
            }
        }
        return instance;
    }

    /**
     * Cancels id 100 through whichever manager matches the running API level. A null manager means
     * nothing has been posted yet, so the call is skipped.
     */
    public void cacelNotice() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            if (notificationManager != null) {
                notificationManager.cancel(NOTIFY_ID);
            }
        } else {
            if (notificationManagerCompat != null) {
                notificationManagerCompat.cancel(NOTIFY_ID);
            }
        }
    }

    /**
     * Returns nothing despite its name. It takes the first shelf entry and skips a book whose
     * readChapterNum is 0. It posts only once the cover bitmap is ready, so the work ends in
     * Glide's callback, not when this method returns.
     */
    public void getLastReadBook() {
        BookShelfManager.getInstance().getTableBookInfos(new BookShelfManager.FinishCallback() {
            @Override
            public void finish(Object object) {
                if (object == null) {
                    return;
                }
                // Unchecked cast; the callback is expected to deliver a List of BookInfo.
                List<BookInfo> list = (List<BookInfo>)object;
                if (list == null || list.size() <= 0) {
                    return;
                }
                BookInfo book = list.get(0);
                if(book.getReadChapterNum()==0){
                    return;
                }
                // A final copy, so the anonymous Glide target can capture the book.
                final BookInfo bookInfo = book;
                Glide.with(AppContextHolder.globalContext)
                        .load(book.bookCoverUrl)
                        .asBitmap()
                        .placeholder(R.mipmap.placeholder_book_cover_vertical)
                        .error(R.mipmap.placeholder_book_cover_vertical)
                        .transform(new CenterCrop(AppContextHolder.globalContext),new GlideRoundTransform(AppContextHolder.globalContext,2))
                        .into(new SimpleTarget<Bitmap>(AppCommonUtils.dipToPixel(34.0F),AppCommonUtils.dipToPixel(46.0F)) {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {

                                // Only a usable bitmap leads to notifyNotice; if no bitmap is
                                // delivered, no notification is posted.
                                if (resource != null && !resource.isRecycled()) {
                                    notifyNotice(bookInfo,resource);
                                }
                            }
                        });

            }
        });
    }

    /**
     * A null book returns at once. On API 26 and up the channel "channelId" is created before each
     * post, because a notification on those levels needs a channel. Creating an existing channel
     * id again does not add a second channel.
     */
    public void notifyNotice(BookInfo book,Bitmap bookBitmap) {
        if (book == null) {
            return;
        }
        String CHANNEL_ID = "channelId";
        String CHANNEL_NAME = "锁屏通知";
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            notificationManager = (NotificationManager) AppContextHolder.globalContext.getSystemService(Context.NOTIFICATION_SERVICE);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;//IMPORTANCE_NONE 关闭通知
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance);
            //最后在notificationmanager中创建该通知渠道
            notificationManager.createNotificationChannel(mChannel);
        }else{
            notificationManagerCompat = NotificationManagerCompat.from(AppContextHolder.globalContext);
        }

        Intent mainIntent = new Intent(AppContextHolder.globalContext, NotificationReceiver.class);
        mainIntent.setAction(NotificationReceiver.ACTION_NOTIFICATION_CONTENT);
        mainIntent.putExtra("bookId", book.getBookId());
        mainIntent.putExtra("bookName", book.getBookName());
        mainIntent.putExtra("readChapterNum", book.getReadChapterNum());
        // FLAG_UPDATE_CURRENT refreshes the extras of an existing matching PendingIntent, so a
        // repost points the tap at the newest book.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(AppContextHolder.globalContext, 2, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        notificationBuilder = new NotificationCompat.Builder(AppContextHolder.globalContext, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentIntent(pendingIntent)
                .setCustomContentView(buildLockScreenViews(book,bookBitmap))
                .setPriority(Notification.PRIORITY_MAX)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setAutoCancel(true);
        Notification notification =notificationBuilder.build();
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        // Posts under NOTIFY_ID, replacing any earlier notification with that id.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            notificationManager.notify(NOTIFY_ID, notificationBuilder.build());
        } else {
            notificationManagerCompat.notify(NOTIFY_ID, notificationBuilder.build());
        }
    }
}
