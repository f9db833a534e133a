/*
 * Picks the observable that runs a request call, asynchronous or synchronous.
 */
package com.miraro.appdata;

import com.lzy.okgo.model.Response;

import io.reactivex.Observable;

class RequestObservableFactory {

    /**
     * 根据配置{@link AsyncConfig}，构建observable
     */
    static <T> Observable<Response<T>> createObservable(RequestCall<T> requestCall,
                                                       AsyncConfig asyncConfig) {
        //根据配置，生成异步或同步请求
        asyncConfig = asyncConfig == null ? new AsyncConfig() : asyncConfig;
        // isAsync selects AsyncObservable, otherwise SyncObservable; a null config is replaced by
        // a fresh default AsyncConfig.
        if (asyncConfig.isAsync) {
            return new AsyncObservable<T>(requestCall);
        } else {
            return new SyncObservable<T>(requestCall);
        }
    }
}
