package com.zenlalio.android.paysdk.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台任务
 */
public class ThreadUtils {
    /**
     * Creates threads as needed and reuses idle ones. There is no bound on concurrent tasks.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static void runInBackground(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
