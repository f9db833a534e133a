/*
 * Receives the notification button PendingIntents built by ListenBookService and re-posts each
 * one's action as a PlayStatusEvent on EventBus, where ListenBookService handles it. Intents with
 * no action or an unknown action post nothing.
 */
package com.welvodor.breader.bookview.listenBook.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.welvodor.breader.commonlib.bus.PlayStatusEvent;

import org.greenrobot.eventbus.EventBus;

public class ListenPlayStatusService extends Service {

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            return super.onStartCommand(intent, flags, startId);
        }

        // Each posted event carries only the action string; the EventBus subscriber decides what
        // the click does.
        if (ListenBookService.PLAY_STATUS_ACTION.equals(action)) {
            PlayStatusEvent playStatusEvent = new PlayStatusEvent();
            playStatusEvent.setAction(ListenBookService.PLAY_STATUS_ACTION);
            EventBus.getDefault().post(playStatusEvent);
        } else if (ListenBookService.CLOSE_ACTION.equals(action)) {
            PlayStatusEvent playStatusEvent = new PlayStatusEvent();
            playStatusEvent.setAction(ListenBookService.CLOSE_ACTION);
            EventBus.getDefault().post(playStatusEvent);
        }
        // Returns the default start mode for every intent it handles; nothing here stops the
        // service after posting.
        return super.onStartCommand(intent, flags, startId);
    }
}
