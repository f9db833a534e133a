package com.miraro.appdata;

import anet.channel.appmonitor.AppMonitor;
import anet.channel.request.Request;
import anet.channel.statist.ExceptionStatistic;
import anet.channel.statist.RequestStatistic;
import anet.channel.thread.ThreadPoolExecutorFactory;
import anet.channel.util.ErrorConstant;

import anetwork.channel.aidl.DefaultFinishEvent;
import anetwork.channel.interceptor.Callback;
import anetwork.channel.interceptor.Interceptor;
import anetwork.channel.interceptor.InterceptorManager;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * One request through the network SDK's engine: the registered interceptors see it in turn, then
 * a PriorityTask sends it while a RequestTimeoutTask waits; cancel ends it with -204.
 */
class RequestTask {
    final RequestContext requestContext;

    RequestTask(RequestConfig config, Callback callback) {
        this.requestContext = new RequestContext(config, callback);
    }

    void cancel() {
        // Like the timeout, a cancel reports only if the request was not done yet.
        if (requestContext.isDone.compareAndSet(false, true)) {
            RequestStatistic statistic = requestContext.config.statistic;
            // -204: 请求被取消
            if (statistic.isDone.compareAndSet(false, true)) {
                statistic.ret = 2;
                statistic.statusCode = -204;
                statistic.msg = ErrorConstant.getErrMsg(-204);
                statistic.rspEnd = System.currentTimeMillis();
                AppMonitor.getInstance().commitStat(new ExceptionStatistic(-204, null, statistic, null));
            }
            // The send task and the timeout are stopped first. Only then does the callback hear
            // the finish with -204.
            requestContext.cancelTask();
            requestContext.cancelTimeout();
            requestContext.callback.onFinish(new DefaultFinishEvent(-204, null, statistic));
        }
    }

    /**
     * The interceptor at index gets the request next; after the last one the request is sent.
     */
    class InterceptorChain implements Interceptor.Chain {
        private final int index;
        private final Request request;
        private final Callback callback;

        /**
         * index starts at 0 for the first interceptor. Each step builds a new chain for the next
         * index.
         */
        InterceptorChain(int index, Request request, Callback callback) {
            this.index = index;
            this.request = request;
            this.callback = callback;
        }

        @Override
        public Request request() {
            return request;
        }

        @Override
        public Callback callback() {
            return callback;
        }

        @Override
        public Future proceed(Request request, Callback callback) {
            // Cancelled or timed out while an interceptor held it: nothing more is done.
            if (requestContext.isDone.get()) {
                return null;
            }
            // With two interceptors, 0 sees the request, then 1, and then the request is sent.
            if (index < InterceptorManager.getSize()) {
                return InterceptorManager.getInterceptor(index).intercept(new InterceptorChain(index + 1, request, callback));
            }
            // What the interceptors made of the request and the callback is what is used.
            requestContext.config.setAwcnRequest(request);
            requestContext.callback = callback;
            PriorityTask task = new PriorityTask(requestContext);
            requestContext.task = task;
            // run() executes on this thread. The timeout is scheduled only after it returns, for
            // getWaitTimeout() milliseconds from then.
            task.run();
            requestContext.timeoutTask = ThreadPoolExecutorFactory.submitScheduledTask(
                    new RequestTimeoutTask(RequestTask.this), requestContext.config.getWaitTimeout(), TimeUnit.MILLISECONDS);
            return null;
        }
    }
}
