package com.welvodor.breader.keepalive;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

/**
 * 心跳服务基类：启动后延迟getDelayExecutedMillis()执行第一次心跳，之后每getHeartBeatMillis()执行一次；
 * 服务被销毁时通过KeepAlive安排重启。
 */
public abstract class AbsHeartBeatService extends Service {

    /**
     * Heartbeats run on the main thread, so long work in onHeartBeat holds up the UI.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Stops repeated onStartCommand calls, one per startService, from starting a second heartbeat
     * chain.
     */
    private boolean started = false;

    private final Runnable heartBeatRunnable = new Runnable() {
        @Override
        public void run() {
            onHeartBeat();
            // The next beat is posted only after onHeartBeat returns, so the interval runs from
            // the end of one beat.
            handler.postDelayed(this, getHeartBeatMillis());
        }
    };

    public abstract void onStartService();

    public abstract void onHeartBeat();

    public abstract void onStopService();

    public abstract long getDelayExecutedMillis();

    public abstract long getHeartBeatMillis();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!started) {
            started = true;
            onStartService();
            handler.postDelayed(heartBeatRunnable, getDelayExecutedMillis());
        }
        // START_STICKY asks the system to recreate the service after it is killed. The intent is
        // not read here, so a null one is fine.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service cannot be bound, only started.
        return null;
    }

    @Override
    public void onDestroy() {
        // Removed first, so no heartbeat runs after onStopService.
        handler.removeCallbacks(heartBeatRunnable);
        if (started) {
            started = false;
            onStopService();
        }
        super.onDestroy();
        // Runs after super.onDestroy and uses the application context, which outlives this
        // service.
        KeepAlive.restartService(getApplicationContext(), getClass());
    }
}
