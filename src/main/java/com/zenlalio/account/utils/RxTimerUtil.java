package com.zenlalio.account.utils;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

/**
 * 倒计时：每秒回调剩余秒数
 */
public class RxTimerUtil {

    public interface OnRxTimerListener {
        void onSubscribe(Disposable d);

        void onNext(Integer seconds);

        void onError(Throwable e);

        void onComplete();
    }

    public void startCountDownTime(final int seconds, final OnRxTimerListener listener) {
        // Emits at once and then every second. take(seconds + 1) counts down to 0, e.g. 3 gives 3,
        // 2, 1, 0 and then completes. Callbacks run on the main thread. Stopping early needs the
        // Disposable passed to onSubscribe.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(seconds + 1)
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(Long tick) {
                        return (int) (seconds - tick);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        listener.onSubscribe(d);
                    }

                    @Override
                    public void onNext(Integer value) {
                        listener.onNext(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        listener.onComplete();
                    }
                });
    }
}
