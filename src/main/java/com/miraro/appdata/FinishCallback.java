/*
 * Extends NetworkListener with one callback that takes the HTTP response info and a result.
 */
package com.miraro.appdata;

public interface FinishCallback extends NetworkListener {
    public void onFinished(HttpResponseInfo httpResponseInfo, Object result);
}
