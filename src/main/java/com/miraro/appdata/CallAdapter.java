package com.miraro.appdata;

/**
 * T is the call's response type. R is what callers get back.
 */
public interface CallAdapter<T, R> {

    /**
     * 将请求调用适配为 R 类型的结果
     */
    R adapt(RequestCall<T> call, AsyncConfig config);
}
