package com.miraro.appdata;

import java.util.List;
import java.util.Map;

/**
 * An HTTP answer: its text and its response headers.
 */
public class HttpTextResponse {
    private final String body;
    private final Map<String, List<String>> headers;

    public HttpTextResponse(String body, Map<String, List<String>> headers) {
        this.body = body;
        this.headers = headers;
    }

    public String getBody() {
        return body;
    }

    public Map<String, List<String>> getHeaders() {
        return headers;
    }
}
