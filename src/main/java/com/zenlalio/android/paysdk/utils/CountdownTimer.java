package com.zenlalio.android.paysdk.utils;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * 扫码支付的两个计时：按固定间隔轮询（startTick），以及逐秒倒数到 0（countdown）
 */
public class CountdownTimer {
    private Disposable tickDisposable;
    private Disposable countdownDisposable;

    /**
     * 每 periodSeconds 秒回调一次 onTick（次数从 0 计）
     */
    public void startTick(int periodSeconds, final CountdownTickListener listener) {
        // Only one tick stream runs at a time; a new call stops the previous one.
        if (tickDisposable != null) {
            tickDisposable.dispose();
        }
        // The first tick arrives after periodSeconds, not at once. For example, period 3 gives
        // onTick(0) at 3 s and onTick(1) at 6 s. Ticks are delivered on the main thread.
        tickDisposable = Observable.interval(periodSeconds, periodSeconds, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long time) {
                        listener.onTick(time);
                    }
                });
    }

    /**
     * 从 seconds 逐秒倒数，依次给出剩余秒数，到 0 后 onComplete
     */
    public void countdown(final int seconds, final CountdownObserver<Integer> observer) {
        // Only one countdown runs at a time; the earlier one is stopped before the new one
        // subscribes.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
        // The first value is emitted at once, and take(seconds + 1) includes 0. For example,
        // seconds 3 gives 3, 2, 1, 0 and then onComplete, over 3 s.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(seconds + 1)
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(Long passed) {
                        return seconds - passed.intValue();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored here so that cancel() can stop this countdown.
                        countdownDisposable = d;
                        observer.onSubscribe(d);
                    }

                    @Override
                    public void onNext(Integer left) {
                        observer.onNext(left);
                    }

                    @Override
                    public void onError(Throwable e) {
                        observer.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        observer.onComplete();
                    }
                });
    }

    /**
     * Stops both streams but keeps the references. Calling it twice is harmless.
     */
    public void cancel() {
        if (tickDisposable != null) {
            tickDisposable.dispose();
        }
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
    }

    /**
     * Only drops the references without disposing them. Call cancel() first, or running streams
     * keep firing.
     */
    public void release() {
        tickDisposable = null;
        countdownDisposable = null;
    }

    public interface CountdownTickListener {
        void onTick(long time);
    }

    public interface CountdownObserver<T> extends Observer<T> {
    }
}
