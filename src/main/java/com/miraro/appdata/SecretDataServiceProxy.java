/*
 * Client-side Binder proxy that fetches a SecretData object from a remote service through the
 * wrapped IBinder. getSecretData writes the interface token, sends transaction code 2 and reads
 * the reply.
 */
package com.miraro.appdata;

import android.os.IBinder;
import android.os.Parcel;

import com.journeyui.register.service.SecretData;

public class SecretDataServiceProxy implements SecretDataService {
    public IBinder binder;

    public SecretDataServiceProxy(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public IBinder asBinder() {
        return this.binder;
    }

    @Override
    public SecretData getSecretData() {
        try {
            Parcel obtain = Parcel.obtain();
            Parcel obtain2 = Parcel.obtain();
            try {
                obtain.writeInterfaceToken("com.journeyui.register.service.AiosssInterface");
                this.binder.transact(2, obtain, obtain2, 0);
                // readException rethrows any exception the remote side wrote into the reply,
                // before the payload is read.
                obtain2.readException();
                SecretData secretData;
                // A leading int flags whether a parcelled object follows; 0 means the service
                // returned null.
                if (obtain2.readInt() != 0) {
                    secretData = SecretData.CREATOR.createFromParcel(obtain2);
                } else {
                    secretData = null;
                }
                return secretData;
            } finally {
                // Both parcels are recycled in the finally block, on success and on exception
                // alike.
                obtain2.recycle();
                obtain.recycle();
            }
        } catch (Throwable th) {
            // Any Throwable, including a checked RemoteException from transact, propagates
            // unchanged even though the method declares none.
            throw rethrowUnchecked(th);
        }
    }

    // Rethrows checked exceptions such as RemoteException without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
