package com.miraro.appdata;

import anet.channel.RequestCb;
import anet.channel.bytes.ByteArray;
import anet.channel.statist.RequestStatistic;
import anet.channel.util.HttpHelper;

import anetwork.channel.aidl.DefaultFinishEvent;

import java.util.List;
import java.util.Map;

/**
 * Passes the answer to a request sent by a DegradedRequestTask on to its context's callback: nothing
 * once the request is done (cancelled or timed out), and the finish only once.
 */
class RequestTaskCallback implements RequestCb {
    final DegradedRequestTask task;
    private int dataChunkIndex = 0;
    private int contentLength = 0;

    RequestTaskCallback(DegradedRequestTask task) {
        this.task = task;
    }

    @Override
    public void onResponseCode(int code, Map<String, List<String>> headers) {
        RequestContext context = task.context;
        if (context.isDone.get()) {
            return;
        }
        // Once the answer has begun, the timeout no longer applies.
        context.cancelTimeout();
        MonitoredCookieManager.setCookie(context.config.getUrlString(), headers);
        contentLength = HttpHelper.parseContentLength(headers);
        if (context.callback != null) {
            context.callback.onResponseCode(code, headers);
        }
    }

    @Override
    public void onDataReceive(ByteArray data, boolean finished) {
        RequestContext context = task.context;
        if (context.isDone.get()) {
            return;
        }
        dataChunkIndex++;
        if (context.callback != null) {
            context.callback.onDataReceiveSize(dataChunkIndex, contentLength, data);
        }
    }

    @Override
    public void onFinish(int code, String msg, RequestStatistic statistic) {
        RequestContext context = task.context;
        if (context.isDone.getAndSet(true)) {
            return;
        }
        context.cancelTimeout();
        statistic.isDone.set(true);
        if (context.callback != null) {
            context.callback.onFinish(new DefaultFinishEvent(code, msg, statistic));
        }
    }
}
