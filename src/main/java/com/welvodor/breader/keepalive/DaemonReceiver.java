/*
 * Any broadcast this receiver gets becomes a KeepAlive.startService call, and any throwable is
 * printed instead of escaping the receiver.
 */
package com.welvodor.breader.keepalive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class DaemonReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            KeepAlive.startService();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
