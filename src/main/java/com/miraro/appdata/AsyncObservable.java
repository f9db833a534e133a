package com.miraro.appdata;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Emits the answers of a request run asynchronously: the cached one (when the policy gives one)
 * and the network one, then completes. Each subscriber runs its own copy of the call; disposing
 * cancels it.
 */
class AsyncObservable<T> extends Observable<Response<T>> {
    private final RequestCall<T> originalCall;

    AsyncObservable(RequestCall<T> originalCall) {
        this.originalCall = originalCall;
    }

    @Override
    protected void subscribeActual(Observer<? super Response<T>> observer) {
        RequestCall<T> call = originalCall.clone();
        CallCallback<T> callback = new CallCallback<>(call, observer);
        observer.onSubscribe(callback);
        call.execute(callback);
    }

    private static final class CallCallback<T> implements Disposable, OkGoCallback<T> {
        private final RequestCall<T> call;
        private final Observer<? super Response<T>> observer;
        private boolean terminated = false;

        CallCallback(RequestCall<T> call, Observer<? super Response<T>> observer) {
            this.call = call;
            this.observer = observer;
        }

        @Override
        public T convertResponse(okhttp3.Response response) {
            // The request's own converter turns the answer into T; this callback only forwards.
            throw new IllegalStateException("the request needs a converter to be observed");
        }

        @Override
        public void onStart(Request<T, ? extends Request> request) {
            // Nothing to emit before an answer arrives.
        }

        @Override
        public void onCacheSuccess(Response<T> response) {
            onSuccess(response);
        }

        @Override
        public void onSuccess(Response<T> response) {
            if (call.isCanceled()) {
                return;
            }
            try {
                observer.onNext(response);
            } catch (Exception e) {
                if (terminated) {
                    RxJavaPlugins.onError(e);
                } else {
                    onError(Response.<T>error(false, null, null, e));
                }
            }
        }

        @Override
        public void onError(Response<T> response) {
            if (call.isCanceled()) {
                return;
            }
            Throwable throwable = response.getException();
            try {
                terminated = true;
                observer.onError(throwable);
            } catch (Throwable inner) {
                Exceptions.throwIfFatal(inner);
                RxJavaPlugins.onError(new CompositeException(throwable, inner));
            }
        }

        @Override
        public void onFinish() {
            if (call.isCanceled() || terminated) {
                return;
            }
            try {
                terminated = true;
                observer.onComplete();
            } catch (Throwable inner) {
                Exceptions.throwIfFatal(inner);
                RxJavaPlugins.onError(inner);
            }
        }

        @Override
        public void uploadProgress(Progress progress) {
            // Progress is not part of the emitted answers.
        }

        @Override
        public void downloadProgress(Progress progress) {
            // Progress is not part of the emitted answers.
        }

        @Override
        public void dispose() {
            call.cancel();
        }

        @Override
        public boolean isDisposed() {
            return call.isCanceled();
        }
    }
}
