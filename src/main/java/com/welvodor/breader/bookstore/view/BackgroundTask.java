/*
 * Runs compute() on one background thread shared by every subclass and hands its value to
 * onResult() on the main thread. Because the executor has a single thread, tasks run one after
 * another in the order execute() is called.
 */
package com.welvodor.breader.bookstore.view;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class BackgroundTask<T> {
    private static ExecutorService executor = Executors.newSingleThreadExecutor();

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private void postResult(final T result) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                onResult(result);
            }
        });
    }

    protected void onResult(T result) {}

    public final void execute() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // If compute() throws, the stack trace is printed and onResult() is not called for
                // that run.
                try {
                    postResult(compute());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    protected abstract T compute();
}
