/*
 * Starts five background handler threads and links their handlers into one event pipeline. The
 * local-event handler forwards to the real-time handler and also holds the database handler. Both
 * general handlers report to the database handler, which points back at the real-time and
 * non-real-time handlers. A nested receiver reacts to screen-on and time-zone broadcasts.
 */
package com.miraro.appdata;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.Calendar;

public class AppInfoHolder {
    public Handler localEventHandler;
    public Handler realTimeHandler;
    public Handler nonRealTimeHandler;
    public Handler dbBackupHandler;
    public Handler dbHandler;
    public SystemEventReceiver receiver;
    public String sourceName;
    public boolean started = false;
    public Context context;

    /**
     * As an inner class it reaches the holder's dbHandler and context, so it can only be created
     * through a holder instance.
     */
    public class SystemEventReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (action.equals("android.intent.action.SCREEN_ON")) {
                // Sends message code 2 to the database handler thread, where its handling is
                // decided.
                dbHandler.sendEmptyMessage(2);
            } else if (action.equals("android.intent.action.TIMEZONE_CHANGED")) {
                AppDataLogUtils.logDebug("Timezone", "Timezone changed");
                Context appContext = AppInfoHolder.this.context;
                // The raw offset in milliseconds divided by 3600000 gives whole hours, truncated
                // toward zero, so +5:30 (19800000 ms) becomes "5"; with no context the value is
                // "-1".
                AppContextHolder.timeZoneOffset = String.valueOf(appContext == null ? -1 : Calendar.getInstance(AppContextHolder.getLocale(appContext)).getTimeZone().getRawOffset() / 3600000);
            }
        }
    }

    public AppInfoHolder() {
        HandlerThread localEventThread = new HandlerThread("LocalEventThread");
        HandlerThread realTimeThread = new HandlerThread("RealTimeThread");
        HandlerThread nonRealTimeThread = new HandlerThread("NonRealTimeThread");
        HandlerThread dbThread = new HandlerThread("DBHandlerThread");
        HandlerThread dbBackupThread = new HandlerThread("DBHandlerThread");
        // Each thread must be started before getLooper is called, because HandlerThread.getLooper
        // returns null for a thread that is not alive.
        localEventThread.start();
        realTimeThread.start();
        nonRealTimeThread.start();
        dbThread.start();
        dbBackupThread.start();
        this.localEventHandler = new LocalEventHandler(localEventThread.getLooper());
        this.realTimeHandler = new GeneralEventHandler(realTimeThread.getLooper());
        this.nonRealTimeHandler = new GeneralEventHandler(nonRealTimeThread.getLooper());
        this.dbHandler = new UploadDbHandler(dbThread.getLooper());
        this.dbBackupHandler = new AppEventHandler(dbBackupThread.getLooper());
        ((LocalEventHandler) this.localEventHandler).setTargetHandler(this.realTimeHandler);
        ((LocalEventHandler) this.localEventHandler).setSelfHandler(this.dbHandler);
        ((GeneralEventHandler) this.realTimeHandler).setDbHandler(this.dbHandler);
        ((GeneralEventHandler) this.nonRealTimeHandler).setDbHandler(this.dbHandler);
        ((UploadDbHandler) this.dbHandler).setTargetHandler(this.realTimeHandler, this.nonRealTimeHandler);
    }
}
