/*
 * When run, hands the stored task to ThreadPoolExecutorFactory.submitPriorityTask at HIGH priority
 * instead of running it on the calling thread.
 */
package com.miraro.appdata;

import anet.channel.thread.ThreadPoolExecutorFactory;

class PriorityTaskRunnable implements Runnable {
    final PriorityTask task;

    PriorityTaskRunnable(PriorityTask priorityTask) {
        this.task = priorityTask;
    }

    @Override
    public void run() {
        ThreadPoolExecutorFactory.submitPriorityTask(this.task, ThreadPoolExecutorFactory.Priority.HIGH);
    }
}
