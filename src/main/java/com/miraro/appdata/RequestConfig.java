package com.miraro.appdata;

import anet.channel.request.Request;
import anet.channel.statist.RequestStatistic;

import anetwork.channel.aidl.ParcelableRequest;

/**
 * One request's settings as the network SDK's request config (anetwork.channel.entity.g) keeps
 * them: the request to send, built from the ParcelableRequest, and its statistic. It gives the
 * request tasks that config's members under their own names.
 */
class RequestConfig extends anetwork.channel.entity.g {
    final RequestStatistic statistic;

    /**
     * requestType and isSync go unchanged to the superclass, which builds the request from the
     * ParcelableRequest.
     */
    RequestConfig(ParcelableRequest request, int requestType, boolean isSync) {
        super(request, requestType, isSync);
        // The statistic is captured once here. Reassigning the inherited field later would not
        // change this one.
        this.statistic = b;
    }

    /** The request as it is sent now (a redirect or an interceptor may have replaced it). */
    Request getAwcnRequest() {
        return a();
    }

    void setAwcnRequest(Request request) {
        a(request);
    }

    /** How long the request may take in all: the read timeout for each of its tries. */
    int getWaitTimeout() {
        return b();
    }

    /** Whether a plain HTTP session of the SessionCenter may carry the request. */
    boolean isHttpSessionEnable() {
        return e();
    }

    /** False only when the request's "EnableCookie" property is "false". */
    boolean isCookieEnabled() {
        return i();
    }

    String getUrlString() {
        return g();
    }
}
