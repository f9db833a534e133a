package com.miraro.appdata;

import com.ipaynow.plugin.conf.code.FUNCODE_CODE;
import com.ipaynow.plugin.conf.code.SERVICE_CODE;

/**
 * Picks the worker of a service code: the pay service (SK001) runs a SecureRequestTask, which
 * reports its progress through the task.
 */
final class RemoteServiceFactory {
    private RemoteServiceFactory() {
    }

    /**
     * Only PAY_SERVICE has a worker. Any other code throws IllegalArgumentException.
     */
    static ServiceHandler create(final ServiceAsyncTask task, SERVICE_CODE serviceCode) {
        switch (serviceCode) {
            case PAY_SERVICE:
                return new ServiceHandler() {
                    @Override
                    public Object doWork(FUNCODE_CODE funcCode, String... params) {
                        // Each call builds a new SecureRequestTask and hands params over as given.
                        return new SecureRequestTask(task).execute(params);
                    }
                };
            default:
                throw new IllegalArgumentException("no worker for " + serviceCode);
        }
    }
}
