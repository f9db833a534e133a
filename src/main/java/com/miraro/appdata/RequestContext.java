package com.miraro.appdata;

import anetwork.channel.interceptor.Callback;

import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * What the tasks of one request share: its config, the callback that gets the answer, whether
 * the request is done (answered, cancelled or timed out), the task sending it and its timeout.
 */
class RequestContext {
    final RequestConfig config;
    Callback callback;
    final String seqNo;
    final AtomicBoolean isDone = new AtomicBoolean();
    /**
     * Both fields are volatile, so a cancel or a timeout on another thread sees the latest task
     * and timeout.
     */
    volatile CancelableRunnable task;
    volatile Future timeoutTask;

    RequestContext(RequestConfig config, Callback callback) {
        this.config = config;
        this.callback = callback;
        // seqNo is fixed at construction from the config.
        this.seqNo = config.e;
    }

    /** Cancels the task sending the request, if one runs. */
    void cancelTask() {
        CancelableRunnable running = task;
        // The task is read once into a local, so clearing it concurrently between the test and the
        // call cannot cause a null call.
        if (running != null) {
            running.cancel();
            task = null;
        }
    }

    /** Stops waiting for the timeout, e.g. once the answer has begun. */
    void cancelTimeout() {
        Future timeout = timeoutTask;
        if (timeout != null) {
            // true interrupts the timeout task if it is already running.
            timeout.cancel(true);
            timeoutTask = null;
        }
    }
}
