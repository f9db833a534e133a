package com.zenlalio.record.protocol.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 协议阅读记录上报的后台线程：任务按提交顺序逐个执行
 */
public class ReadThreadPoolUtil {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    /**
     * There is a single worker, so a slow task delays every later one.
     */
    public static void post(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
