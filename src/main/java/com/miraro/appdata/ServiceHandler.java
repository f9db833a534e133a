package com.miraro.appdata;

import com.ipaynow.plugin.conf.code.FUNCODE_CODE;

/**
 * The worker a ServiceAsyncTask drives: does the service's work for a function code and returns
 * the resulting TaskMessage.
 */
public interface ServiceHandler {
    /**
     * params may be empty. The return is typed Object, so callers cast it to TaskMessage.
     */
    Object doWork(FUNCODE_CODE funcCode, String... params);
}
