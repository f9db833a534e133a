/*
 * Binder connection callbacks that keep the client's connected flag and remote service in step
 * with the bound service. After updating them, each callback posts message 0 or 1 to the client's
 * handler to notify it.
 */
package com.unionpay.tsmservice;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class TsmServiceConnection implements ServiceConnection {

    public final TsmServiceClient client;

    public TsmServiceConnection(TsmServiceClient client) {
        this.client = client;
    }

    @Override
    public final synchronized void onServiceConnected(ComponentName name, IBinder service) {
        TsmServiceClient.setConnected(this.client, true);
        TsmServiceClient.setRemoteService(this.client, RemoteTsmService.RemoteTsmServiceStub.asInterface(service));
        // Sent after the flag and interface are set, so the queued connected notification sees
        // both in place when the handler runs it.
        TsmServiceClient.getMessageHandler(this.client).sendEmptyMessage(0);
    }

    @Override
    public final synchronized void onServiceDisconnected(ComponentName name) {
        TsmServiceClient.setConnected(this.client, false);
        TsmServiceClient.setRemoteService(this.client, (RemoteTsmService) null);
        TsmServiceClient.getMessageHandler(this.client).sendEmptyMessage(1);
    }
}
