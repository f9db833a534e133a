/*
 * Handler callback that turns the service connection's message codes into client notifications:
 * what 0 calls TsmServiceClient.onConnected and what 1 calls onDisconnected.
 */
package com.unionpay.tsmservice;

import android.os.Handler;
import android.os.Message;

public final class ServiceMessageHandler implements Handler.Callback {

    public final TsmServiceClient client;

    public ServiceMessageHandler(TsmServiceClient client) {
        this.client = client;
    }

    @Override
    public final synchronized boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0: {
                TsmServiceClient.onConnected(this.client);
                return true;
            }
            case 1: {
                TsmServiceClient.onDisconnected(this.client);
                return true;
            }
            // Other codes return false, so Android's Handler then runs its own handleMessage for
            // them.
            default: {
                return false;
            }
        }
    }
}
