/*
 * Binder interface that lets another process ask this one for a long value from
 * DeviceSeqHelper.nextIndex. The stub checks the interface token, computes the value and writes a
 * no-exception header and the long. The proxy writes the token, transacts and reads them back in
 * that same order. Both ends must share DESCRIPTOR and the transaction code.
 */
package com.miraro.appdata;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 跨进程获取incrementValue的AIDL接口
 */
public interface IncrementAidlInterface extends IInterface {
    long getIncrementValue() throws RemoteException;

    public static abstract class IncrementAidlStub extends Binder
            implements IncrementAidlInterface {

        /**
         * The proxy writes this token and enforceInterface checks it; only the two ends need to
         * agree on it.
         */
        private static final String DESCRIPTOR = "com.miraro.appdata.IIncrementkAidlInterface";

        public IncrementAidlStub() {
            // attachInterface lets queryLocalInterface in the same process return this object
            // itself, so local callers skip parceling.
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_getIncrementValue: {
                    data.enforceInterface(DESCRIPTOR);
                    // The value is computed in the stub's process on each incoming call.
                    long _result = DeviceSeqHelper.nextIndex(AppContextHolder.context);
                    reply.writeNoException();
                    reply.writeLong(_result);
                    return true;
                }
                // Replies with the descriptor alone, without a token check or exception header.
                case 1598968902: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static class IncrementAidlProxy implements IncrementAidlInterface {
            public IBinder remote;

            public IncrementAidlProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public long getIncrementValue() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                long _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flag 0 makes this a blocking two-way call; readException rethrows a remote
                    // exception before the long is read.
                    remote.transact(TRANSACTION_getIncrementValue, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readLong();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }

        /**
         * First user transaction code; the proxy and the stub's switch both use it.
         */
        static final int TRANSACTION_getIncrementValue = (IBinder.FIRST_CALL_TRANSACTION);

    }
}
