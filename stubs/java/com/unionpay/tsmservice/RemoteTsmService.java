// Stand-in for the UnionPay TSM service SDK (com.unionpay.tsmservice), which no registry serves.
package com.unionpay.tsmservice;

import android.os.IBinder;

/**
 * The remote TSM service interface, reached through the binder of the bound service.
 */
public interface RemoteTsmService {

    abstract class RemoteTsmServiceStub {
        public static RemoteTsmService asInterface(IBinder binder) {
            return binder == null ? null : new RemoteTsmService() {
            };
        }
    }
}
