package com.miraro.appdata;

import java.util.HashMap;
import java.util.Map;

/**
 * The headers every request of the app sends unless the request type sets its own (the app's
 * server requests add the session cookie and the client description in CommonRequest).
 */
public class HeaderProvider {
    private HeaderProvider() {
    }

    public static Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("User-Agent", AppCommonUtils.getDeviceUserAgent());
        headers.put("Accept-Charset", "utf-8");
        return headers;
    }
}
