/*
 * Plain holder of the values NetworkUtil.post sends as the user agent and content type, each
 * defaulting to "unknown".
 */
package com.zenlalio.appdata.object;

public final class RequestHeader {

    public String appName = "unknown";
    public String appVersion = "unknown";
    public String platform = "unknown";
    public String contentType = "unknown";

}
