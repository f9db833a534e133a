package com.miraro.appdata;

import com.lzy.okgo.model.Response;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Runs a copy of the call on the subscribing thread and emits its answer (a failed answer too,
 * as a Response carrying the exception), then completes. Disposing cancels the call.
 */
class SyncObservable<T> extends Observable<Response<T>> {
    private final RequestCall<T> originalCall;

    SyncObservable(RequestCall<T> originalCall) {
        this.originalCall = originalCall;
    }

    @Override
    protected void subscribeActual(Observer<? super Response<T>> observer) {
        // Cloned per subscription, so each subscriber runs and cancels only its own call.
        final RequestCall<T> call = originalCall.clone();
        // onSubscribe comes before execute, so the observer can dispose, and thus cancel, while
        // the call blocks.
        observer.onSubscribe(new Disposable() {
            @Override
            public void dispose() {
                call.cancel();
            }

            @Override
            public boolean isDisposed() {
                return call.isCanceled();
            }
        });
        boolean terminated = false;
        try {
            Response<T> response = call.execute();
            // A call cancelled during execute emits nothing, because a disposed observer must
            // receive no events.
            if (!call.isCanceled()) {
                observer.onNext(response);
            }
            if (!call.isCanceled()) {
                // Set before onComplete, so an exception thrown from onComplete goes to
                // RxJavaPlugins instead of causing a second terminal event.
                terminated = true;
                observer.onComplete();
            }
        } catch (Throwable t) {
            // Fatal errors such as VirtualMachineError are rethrown, not delivered.
            Exceptions.throwIfFatal(t);
            if (terminated) {
                RxJavaPlugins.onError(t);
            } else if (!call.isCanceled()) {
                try {
                    observer.onError(t);
                } catch (Throwable inner) {
                    Exceptions.throwIfFatal(inner);
                    // Both the call's error and the observer's own failure are kept together.
                    RxJavaPlugins.onError(new CompositeException(t, inner));
                }
            }
        }
    }
}
