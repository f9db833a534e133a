package com.welvodor.breader.commonlib.utils;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 给线程池的线程起名：名字前缀加序号，例如 "bk-log-info-helper-1"
 */
public class CustomThreadFactory implements ThreadFactory {

    private final String namePrefix;
    private final AtomicInteger threadNumber = new AtomicInteger(1);

    public CustomThreadFactory(String namePrefix) {
        this.namePrefix = namePrefix;
    }

    @Override
    public Thread newThread(Runnable r) {
        // Numbers start at 1 and rise with each thread this factory makes, so the first thread is
        // named "prefix-1".
        Thread thread = new Thread(r, namePrefix + "-" + threadNumber.getAndIncrement());
        // A new Thread takes its daemon flag from the creating thread, so the flag is cleared and
        // pool threads keep the JVM alive like ordinary threads.
        if (thread.isDaemon()) {
            thread.setDaemon(false);
        }
        return thread;
    }
}
