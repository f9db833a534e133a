/*
 * Runs one check for a key/value pair on its own thread and reports to the owner's handler:
 * message 2006 after the owner's delay when the check passes, message 2005 at once when it fails.
 * Nothing is sent when the owner has no handler.
 */
package com.miraro.appdata;

import android.os.Message;

public final class DelayedCheckThread extends Thread {

    public final String key;
    public final String value;
    public final CheckDispatcher owner;

    public DelayedCheckThread(CheckDispatcher owner,String key, String value) {
        this.owner = owner;
        this.key = key;
        this.value = value;
    }

    @Override
    public final void run() {
        if (CheckDispatcher.runCheck(owner,key, value)) {
            // the check passed
            if (CheckDispatcher.getHandler(owner) != null) {
                // obtainMessage stores the key in msg.obj for the receiver.
                final Message msg = CheckDispatcher.getHandler(owner).obtainMessage(
                        2006, key);
                CheckDispatcher.getHandler(owner).sendMessageDelayed(msg,
                        CheckDispatcher.getDelay(owner));
            }
            return;
        }

        // the check failed
        if (CheckDispatcher.getHandler(owner) != null) {
            final Message msg = CheckDispatcher.getHandler(owner).obtainMessage(
                    2005, key);
            CheckDispatcher.getHandler(owner).sendMessage(msg);
        }
    }
}
