package com.miraro.appdata;

import com.lzy.okgo.model.Response;

/**
 * One OkGo request that can be run once, synchronously or with a callback; clone gives a fresh
 * call on the same request.
 */
public interface RequestCall<T> {
    Response<T> execute() throws Exception;

    void execute(OkGoCallback<T> callback);

    boolean isCanceled();

    void cancel();

    /**
     * Gives a new call on the same request, for use once this one has run or been cancelled.
     */
    RequestCall<T> clone();
}
