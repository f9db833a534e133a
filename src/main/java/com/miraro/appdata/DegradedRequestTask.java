/*
 * Sends the Request taken from a RequestContext's config, after merging any stored cookie for its
 * URL into the Cookie header, and passes the outcome to a RequestTaskCallback that wraps this
 * task. cancel stops a run that has not yet started and forwards to cancelable when one is set.
 */
package com.miraro.appdata;

import android.text.TextUtils;

import anet.channel.request.Cancelable;
import anet.channel.request.Request;
import anet.channel.util.StringUtils;

public class DegradedRequestTask implements CancelableRunnable {
    private volatile boolean cancelled = false;
    volatile Cancelable cancelable = null;
    int attempts = 0;
    int retryLimit = 0;
    Request request;

    RequestContext context;

    public DegradedRequestTask(RequestContext context) {
        this.context = context;
        this.request = context.config.getAwcnRequest();
    }

    @Override
    public void cancel() {
        cancelled = true;
        if (cancelable != null) {
            cancelable.cancel();
        }
    }

    @Override
    public void run() {
        if (cancelled) {
            return;
        }
        if (context.config.isCookieEnabled()) {
            String cookie2 = MonitoredCookieManager.getCookie(context.config.getUrlString());
            if (!TextUtils.isEmpty(cookie2)) {
                Request.Builder builder = request.newBuilder();
                String cookie = request.getHeaders().get("Cookie");
                // Stored cookies go after any existing header: existing "a=1" and stored "b=2"
                // become "a=1; b=2".
                String mergedCookie = TextUtils.isEmpty(cookie) ? cookie2 : StringUtils.concatString(cookie, "; ", cookie2);
                builder.addHeader("Cookie", mergedCookie);
                request = builder.build();
            }
        }
        request.a.degraded = 2;
        // sendBeforeTime holds the milliseconds between reqStart and this send.
        request.a.sendBeforeTime = System.currentTimeMillis() - request.a.reqStart;
        anet.channel.session.b.a(request, new RequestTaskCallback(this));
    }
}
