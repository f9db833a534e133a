/*
 * Read-only view of one HTTP request's settings: URL, method, headers, parameters, body, charset,
 * timeouts, redirects, retries, bizId and seqNo.
 */
package com.miraro.appdata;

import anet.channel.request.BodyEntry;

import java.util.List;
import java.util.Map;

public interface HttpRequestParams {
    BodyEntry getBodyEntry();

    String getBizId();

    String getCharset();

    int getConnectTimeout();

    Map<String, String> getExtProperties();

    boolean getFollowRedirects();

    List<HttpHeader> getHeaders();

    String getMethod();

    List<KeyValue> getParams();

    int getReadTimeout();

    int getRetryTime();

    String getSeqNo();

    String getUrlString();
}
