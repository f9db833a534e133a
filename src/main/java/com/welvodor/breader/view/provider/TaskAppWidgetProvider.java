/*
 * Drives a home-screen widget that shows reading progress. On each widget update broadcast it
 * reads the last-read book stored as JSON in preferences and sets the text to the last chapter or
 * a default title. It then binds the click target and pushes the views to every instance of this
 * provider. When the stored book has a non-empty id, a click opens the home activity with the book
 * id, chapter number and offset as extras; otherwise it opens the welcome activity.
 */
package com.welvodor.breader.view.provider;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.bikann.coolpad.R;
import com.miraro.appdata.AdCacheEventReporter;
import com.miraro.appdata.AppGsonUtils;
import com.miraro.appdata.PreferenceUtils;
import com.welvodor.breader.bookview.model.LastReadBook;
import com.welvodor.breader.view.BKHomeActivity;
import com.welvodor.breader.view.BKWelcomeActivity;

public class TaskAppWidgetProvider extends AppWidgetProvider {

    private void showWidgetText(Context context, String title) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.task_appwidget);
        remoteViews.setTextViewText(R.id.text_view, title);
        bindClickIntent(context, remoteViews);
        update(context, remoteViews);
    }

    /**
     * 更新remoteViews
     */
    private void update(Context context, RemoteViews remoteViews) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        ComponentName componentName = new ComponentName(context, TaskAppWidgetProvider.class);
        // Updating by ComponentName applies the same views to all placed instances of this widget,
        // which is why the appWidgetIds passed to onUpdate are not needed.
        appWidgetManager.updateAppWidget(componentName, remoteViews);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any throwable from the base handling or the update is caught and reported with its
        // message, so a failing update leaves the widget as it was.
        try {
            super.onReceive(context, intent);
            if (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(intent.getAction())) {
                LastReadBook lastReadBook = loadLastReadBook();
                if (lastReadBook != null) {
                    // Only a non-null book is required here, while the click binding also checks
                    // bookId. A stored book without an id therefore still shows its chapter but
                    // opens the welcome activity.
                    showWidgetText(context, "上次看到" + lastReadBook.lastReadNum + "章");
                } else {
                    showWidgetText(context, "必看免费小说");
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            AdCacheEventReporter.commonExceptionEvent("TaskAppWidgetProvider_onReceive", e.getMessage());
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    private void bindClickIntent(Context context, RemoteViews remoteViews) {
        Intent intent;
        LastReadBook lastReadBook = loadLastReadBook();
        if (lastReadBook != null && !TextUtils.isEmpty(lastReadBook.bookId)) {
            intent = new Intent(context, BKHomeActivity.class);
            intent.setAction("appWidget");
            intent.putExtra("bookId", lastReadBook.bookId);
            intent.putExtra("mChapterNum", lastReadBook.lastReadNum);
            intent.putExtra("mOffset", lastReadBook.mOffset);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
            // extras, so a click carries the most recently saved position.
            PendingIntent pi = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.lay_widget, pi);
        } else {
            intent = new Intent(context, BKWelcomeActivity.class);
            PendingIntent pi = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.lay_widget, pi);
        }

    }

    private LastReadBook loadLastReadBook() {
        String lastReadBookStr = PreferenceUtils.getPreferences("KEY_LAST_READ_BOOK_ID");
        // Returns null both for an empty or absent preference and for JSON that parses to null.
        if (!TextUtils.isEmpty(lastReadBookStr)) {
            LastReadBook lastReadBook = AppGsonUtils.GsonToBean(lastReadBookStr, LastReadBook.class);
            if (lastReadBook != null) {
                return lastReadBook;
            }
        }
        return null;
    }

}
