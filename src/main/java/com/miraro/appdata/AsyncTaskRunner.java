package com.miraro.appdata;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the callback's doInThread on a background thread as soon as it is created, then hands its
 * result to onUiThread on the main thread.
 */
public class AsyncTaskRunner {
    /**
     * A cached pool: idle threads are reused, and a new thread is made when all are busy. Nothing
     * limits how many tasks run at once.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public AsyncTaskRunner(final Callback callback) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // If doInThread throws, onUiThread is never called. The task can't be cancelled
                // once created.
                final Object result = callback.doInThread();
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onUiThread(result);
                    }
                });
            }
        });
    }

    public interface Callback {
        Object doInThread();

        void onUiThread(Object result);
    }
}
