/*
 * Runs as a sticky service that polls every 1.2 seconds whether notifications are enabled and
 * whether the device is locked, and drives LockScreenNotifier from the result. The keyguard flag
 * is shared between polls: an unlocked poll sets it, and the locked branch clears it, so the
 * notice is requested once per lock. Each start command replaces the timer, and onDestroy cancels
 * it.
 */
package com.welvodor.breader.bookshelf.service;

import android.app.KeyguardManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.core.app.NotificationManagerCompat;

import com.melrevia.common.AppContextHolder;
import com.welvodor.breader.bookshelf.other.LockScreenNotifier;

import java.util.Timer;
import java.util.TimerTask;

public class BackgroudService extends Service {

    private Timer timer ;
    /**
     * Starts false, so if the service starts while the device is already locked, nothing is shown
     * until an unlocked poll has set it.
     */
    private boolean keyguard=false;
    @Override
    public IBinder onBind(Intent intent) {
        // TODO: Return the communication channel to the service.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null)
        timer.cancel();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        scheduleKeyguardCheck();
        // START_STICKY lets the system recreate a killed service and call onStartCommand again,
        // which reschedules the polling.
        return START_STICKY;
    }

    // Polls the lock state: shows the last-read notice once the screen locks, cancels it while unlocked.
    private void scheduleKeyguardCheck() {
        // Cancelling the previous timer keeps repeated start commands from stacking several
        // polling threads.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();

        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(AppContextHolder.globalContext);
                boolean isEnabled = notificationManagerCompat.areNotificationsEnabled();

                KeyguardManager km = (KeyguardManager)AppContextHolder.globalContext.getSystemService(Context.KEYGUARD_SERVICE);

                if (isEnabled && km.inKeyguardRestrictedInputMode() && keyguard) {
                    keyguard=false;
                    LockScreenNotifier.getInstance().getLastReadBook();
                } else if(isEnabled && !km.inKeyguardRestrictedInputMode()){
                    LockScreenNotifier.getInstance().cacelNotice();
                    keyguard=true;
                }
            }
        };
        // Runs at once, then repeats with a 1200 ms fixed delay on the timer's own thread.
        timer.schedule(timerTask, 0, 1200);
    }
}
