package com.miraro.appdata;

import android.text.TextUtils;

import anet.channel.GlobalAppRuntimeInfo;
import anet.channel.Session;
import anet.channel.SessionCenter;
import anet.channel.request.Request;
import anet.channel.statist.RequestStatistic;
import anet.channel.status.NetworkStatusHelper;
import anet.channel.thread.ThreadPoolExecutorFactory;
import anet.channel.util.ErrorConstant;
import anet.channel.util.HttpUrl;
import anet.channel.util.StringUtils;

import anetwork.channel.aidl.DefaultFinishEvent;
import anetwork.channel.config.NetworkConfigCenter;

import java.util.concurrent.TimeUnit;

/**
 * Sends the request of a RequestContext over a session of the SessionCenter: a SPDY session when
 * one comes within the wait (SessionConnectTask), else a plain HTTP one. The answer goes to the
 * context's callback through a RequestTaskCallback; cancelling works as for DegradedRequestTask.
 */
class PriorityTask extends DegradedRequestTask {

    PriorityTask(RequestContext context) {
        super(context);
    }

    @Override
    public void run() {
        // Cancelled or timed out before it ran: nothing is sent.
        if (context.isDone.get()) {
            return;
        }
        RequestStatistic statistic = context.config.statistic;
        if (!NetworkStatusHelper.isConnected()) {
            // Without a network it may try once more a second later; -200 marks the first miss.
            if (NetworkConfigCenter.isRequestDelayRetryForNoNetwork() && statistic.statusCode != -200) {
                statistic.statusCode = -200;
                ThreadPoolExecutorFactory.submitScheduledTask(new PriorityTaskRunnable(this), 1000, TimeUnit.MILLISECONDS);
                return;
            }
            // -200: 无网络
            if (context.isDone.compareAndSet(false, true)) {
                context.cancelTimeout();
                statistic.isDone.set(true);
                statistic.statusCode = -200;
                statistic.msg = ErrorConstant.getErrMsg(-200);
                statistic.rspEnd = System.currentTimeMillis();
                context.callback.onFinish(new DefaultFinishEvent(-200, null, statistic));
            }
            return;
        }
        SessionCenter sessionCenter = SessionCenter.getInstance();
        HttpUrl url = context.config.getAwcnRequest().getHttpUrl();
        // A URL with a port of its own gets a new HTTP session, not one of the center's.
        boolean forceNew = url.containsNonDefaultPort();
        if (NetworkConfigCenter.isSpdyEnabled() && !forceNew) {
            // The wait for a SPDY session (up to 3 s) happens on the pool, not here.
            ThreadPoolExecutorFactory.submitPriorityTask(new SessionConnectTask(this, sessionCenter, url, statistic, url, forceNew),
                    ThreadPoolExecutorFactory.Priority.NORMAL);
        } else {
            sendRequest(resolveSession(null, sessionCenter, url, forceNew), context.config.getAwcnRequest());
        }
    }

    /**
     * The session to send on: the one given, else a plain HTTP session of the center (unless the
     * URL forces a new one or a proxy is set), else a new HTTP session on the local DNS.
     */
    Session resolveSession(Session session, SessionCenter sessionCenter, HttpUrl url, boolean forceNew) {
        if (session == null && context.config.isHttpSessionEnable() && !forceNew && !NetworkStatusHelper.isProxy()) {
            session = sessionCenter.get(url, anet.channel.entity.c.b, 0L);
        }
        if (session == null) {
            String host = StringUtils.concatString(url.scheme(), "://", url.host());
            session = new anet.channel.session.d(GlobalAppRuntimeInfo.getContext(), new anet.channel.entity.a(host, context.seqNo, null));
        }
        return session;
    }

    void sendRequest(Session session, Request request) {
        // Cancelled or timed out while the session was looked for: nothing is sent.
        if (context.isDone.get()) {
            return;
        }
        if (context.config.isCookieEnabled()) {
            String stored = MonitoredCookieManager.getCookie(context.config.getUrlString());
            if (!TextUtils.isEmpty(stored)) {
                // Stored cookies go after the request's own Cookie header, as in DegradedRequestTask.
                String cookie = request.getHeaders().get("Cookie");
                String merged = TextUtils.isEmpty(cookie) ? stored : StringUtils.concatString(cookie, "; ", stored);
                request = request.newBuilder().addHeader("Cookie", merged).build();
            }
        }
        request.a.sendBeforeTime = System.currentTimeMillis() - request.a.reqStart;
        cancelable = session.request(request, new RequestTaskCallback(this));
    }
}
