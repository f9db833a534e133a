/*
 * Queues AppEventInfo objects on the handler's Looper and writes each to Log.e, one at a time, in
 * arrival order. An ADD_EVENT message appends to pendingEvents. dispatchNext then takes the head
 * of the list and sends it as DISPATCH_EVENT 20 ms later, but only when no dispatch is already
 * queued. Each handled dispatch calls dispatchNext again, which drains the queue.
 */
package com.miraro.appdata;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class AppEventHandler extends Handler {

    private static final int ADD_EVENT = 0x01;
    private static final int DISPATCH_EVENT = 0x02;

    public List<AppEventInfo> pendingEvents = new ArrayList<AppEventInfo>();

    public AppEventHandler(Looper looper) {
        super(looper);
    }

    public final void dispatchNext() {
        synchronized (pendingEvents) {
            // The hasMessages check keeps at most one dispatch in flight. Without it, every add
            // would schedule its own message and events would no longer be spaced 20 ms apart.
            if (!hasMessages(DISPATCH_EVENT) && pendingEvents.size() > 0) {
                AppEventInfo event = pendingEvents.remove(0);
                Message message = new Message();
                message.obj = event;
                message.what = DISPATCH_EVENT;
                sendMessageDelayed(message, 20L);
            }
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case ADD_EVENT:
                AppEventInfo event = (AppEventInfo) msg.obj;
                synchronized (pendingEvents) {
                    pendingEvents.add(event);
                }
                dispatchNext();
                break;
            case DISPATCH_EVENT:
                AppEventInfo data = (AppEventInfo) msg.obj;
                // The event's log type is the tag and its JSON text is the message.
                Log.e(data.getLogtype(), data.toJsonString());
                dispatchNext();
                break;
        }
    }
}
