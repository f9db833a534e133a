/*
 * Runnable that ends its owning request with status -202 if the request has not finished yet. Only
 * a run that flips the context's isDone flag from false to true goes on, so the timeout is applied
 * once and never after another path has set the flag. It then records statistics, cancels the task
 * and sends a finish event to the callback.
 */
package com.miraro.appdata;

import anet.channel.appmonitor.AppMonitor;
import anet.channel.statist.ExceptionStatistic;
import anet.channel.statist.RequestStatistic;
import anet.channel.util.ALog;
import anet.channel.util.ErrorConstant;

import anetwork.channel.aidl.DefaultFinishEvent;

class RequestTimeoutTask implements Runnable {
    final RequestTask owner;

    RequestTimeoutTask(RequestTask request) {
        this.owner = request;
    }

    @Override
    public void run() {
        if (owner.requestContext.isDone.compareAndSet(false, true)) {
            RequestStatistic statistic = owner.requestContext.config.statistic;
            // -202: 请求超时
            if (statistic.isDone.compareAndSet(false, true)) {
                statistic.statusCode = -202;
                statistic.msg = ErrorConstant.getErrMsg(-202);
                statistic.rspEnd = System.currentTimeMillis();
                ALog.e("anet.UnifiedRequestTask", "task time out", owner.requestContext.seqNo, "rs", statistic);
                AppMonitor.getInstance()
                        .commitStat(new ExceptionStatistic(-202, null, statistic, null));
            }
            // The task is cancelled before the finish event is sent, and the event carries -202
            // even when the statistics were completed elsewhere.
            owner.requestContext.cancelTask();
            owner.requestContext.callback.onFinish(new DefaultFinishEvent(-202, null, statistic));
        }
    }
}
