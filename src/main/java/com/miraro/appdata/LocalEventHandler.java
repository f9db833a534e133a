/*
 * Runs on the looper given to the constructor and relays events to targetHandler. Message 1 adds
 * an event and schedules a flush, and message 2 drains the queue into UData. Message 3 rebinds the
 * service every 3000 ms for as long as SecretServiceConnector has no data. Both the add and the
 * drain hold the eventQueue lock, and targetHandler must be set before the first flush.
 */
package com.miraro.appdata;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.miraro.appdata.bean.UData;

import java.util.ArrayList;
import java.util.List;

/**
 * Queues AppEventInfo on message 1, sends every queued event, oldest first, to targetHandler as
 * UData on message 2, and on message 3 tries to bind the service until secret data exists.
 */
public class LocalEventHandler extends Handler {

    /**
     * Receives message 1 carrying UData; it has to be set with setTargetHandler before any flush
     * runs.
     */
    public Handler targetHandler;

    public Handler selfHandler = this;

    public void setSelfHandler(Handler selfHandler) {
        // 空实现
    }

    public List<AppEventInfo> eventQueue = new ArrayList<>();

    /**
     * Passed to SecretServiceConnector as its event listener on each bind attempt.
     */
    public Marker connectionCallback = new Marker() {

    };

    public LocalEventHandler(Looper looper) {
        super(looper);
    }

    public void setTargetHandler(Handler targetHandler) {
        this.targetHandler = targetHandler;
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        switch (msg.what) {
            case 1:
                AppEventInfo eventInfo = (AppEventInfo)msg.obj;
                synchronized (eventQueue) {
                    synchronized (eventQueue) {
                        eventQueue.add(eventInfo);
                        Message flushMsg = new Message();
                        flushMsg.what = 2;
                        // Dropping any pending flush before queuing a new one merges bursts:
                        // several adds in a row leave one flush, which then drains them all.
                        this.removeMessages(2);
                        sendMessage(flushMsg);
                    }
                }
                break;
            case 2:
                AppEventInfo appEventInfo = new AppEventInfo();
                synchronized (eventQueue) {
                    while (eventQueue.size() > 0) {
                        appEventInfo = eventQueue.remove(0);
                        // Each event is wrapped with a count of 1, and its log type is used as
                        // both the data type and the log type.
                        UData secretData = new UData(appEventInfo);
                        secretData.setDataType(appEventInfo.getLogtype());
                        secretData.setCount(1);
                        secretData.setLogType(appEventInfo.getLogtype());
                        Message msg1 = new Message();
                        msg1.what = 1;
                        msg1.obj = secretData;
                        targetHandler.sendMessage(msg1);
                    }

                }
                break;
            case 3: // 检查是否绑定ssss，如果未绑定，则进行绑定；
                // Only while the data is missing does this set the connector's context and
                // listener, bind with BIND_AUTO_CREATE and reschedule itself after 3000 ms. Once
                // data exists, the loop stops.
                if (SecretServiceConnector.getSecretData() == null) {
                    AppDataLogUtils.logDebug("LocalEventHandler", "secretdata is null, try to bind");
                    Context c = AppContextHolder.context;
                    Marker callback = connectionCallback;
                    // With no context yet the bind is skipped, but the retry is still scheduled.
                    if (c != null) {
                        SecretServiceConnector.appContext = c;
                        SecretServiceConnector.eventListener = callback;
                        Intent intent = new Intent("com.miraro.aiosss.ACTION_AIOSSS_INTERFACE");
                        intent.setPackage("com.miraro.aiosss");
                        SecretServiceConnector.appContext.bindService(intent, SecretServiceConnector.serviceConnection, Context.BIND_AUTO_CREATE);
                    }
                    sendEmptyMessageDelayed(3, 3000);
                }
                break;
            default:
                break;
        }
    }

}
