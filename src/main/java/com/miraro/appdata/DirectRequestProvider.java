/*
 * Supplies an HttpRequestBase to send, given an HttpResponse from the caller.
 */
package com.miraro.appdata;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpRequestBase;

/**
 * 构造请求信息的接口
 *
 */
public interface DirectRequestProvider {
    HttpRequestBase getDirectRequest(final HttpResponse shouldReturnValue);

}
