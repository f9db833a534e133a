/*
 * Service connection that gives the bound bank service to its BankServiceHelper owner and reports
 * the result to the owner's connect listener, if one is set. On disconnect it only clears the
 * owner's service and does not notify the listener.
 */
package com.miraro.appdata;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.zenlalio.android.paysdk.utils.BankService;

public final class PayServiceConnection implements ServiceConnection
{
    public final BankServiceHelper owner;

    public PayServiceConnection(BankServiceHelper owner)
    {
        this.owner = owner;
    }

    public final void onServiceConnected(ComponentName name, IBinder service)
    {
        try
        {
            // If converting the binder, storing it, or running onConnected throws, the catch
            // reports onConnectFailed. So a listener can receive onConnected followed by
            // onConnectFailed.
            BankServiceHelper.setBankService(this.owner, BankService.BankServiceStub.asInterface(service));
            if (BankServiceHelper.getConnectListener(this.owner) != null) {
                BankServiceHelper.getConnectListener(this.owner).onConnected();
            }
        }
        catch (Exception localException)
        {
            if (BankServiceHelper.getConnectListener(this.owner) != null) {
                BankServiceHelper.getConnectListener(this.owner).onConnectFailed();
            }
        }
    }

    public final void onServiceDisconnected(ComponentName name)
    {
        // The stored service is cleared, so the owner holds no binder after the connection is
        // lost.
        BankServiceHelper.setBankService(this.owner, (BankService)null);
    }
}
