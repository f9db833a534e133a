package com.miraro.appdata;

import com.lzy.okgo.model.Response;

import io.reactivex.Observable;

/**
 * Adapts a request call to an Observable of its Response (asynchronous unless the config says
 * otherwise).
 */
public class RxCallAdapter<T> implements CallAdapter<T, Observable<Response<T>>> {

    @Override
    public Observable<Response<T>> adapt(RequestCall<T> call, AsyncConfig config) {
        // This adapter adds nothing of its own; the sync or async choice is made by the factory
        // from the config.
        return RequestObservableFactory.createObservable(call, config);
    }
}
