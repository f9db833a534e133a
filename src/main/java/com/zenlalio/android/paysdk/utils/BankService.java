package com.zenlalio.android.paysdk.utils;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * 银行卡支付服务的 Binder 接口（绑定到服务后经 BankServiceStub.asInterface 取得）
 */
public interface BankService extends IInterface {

    abstract class BankServiceStub extends Binder implements BankService {
        /**
         * Both sides must use the same descriptor, or queryLocalInterface will not find the local
         * object.
         */
        public static final String DESCRIPTOR = "com.zenlalio.android.paysdk.utils.BankService";

        public BankServiceStub() {
            // Registers this stub, so an in-process binder returns it from queryLocalInterface.
            attachInterface(this, DESCRIPTOR);
        }

        public static BankService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // In the same process the local object is returned with no marshalling. Otherwise a
            // Proxy wraps the remote binder.
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof BankService) {
                return (BankService) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements BankService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
