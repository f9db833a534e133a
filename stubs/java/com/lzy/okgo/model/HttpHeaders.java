// Stand-in for the OkGo HTTP library's HttpHeaders (not served by any registry): an ordered header map.
package com.lzy.okgo.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpHeaders {
    public final LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    public void put(String key, String value) {
        if (key != null && value != null) {
            headersMap.put(key, value);
        }
    }

    public void put(HttpHeaders headers) {
        if (headers != null) {
            headersMap.putAll(headers.headersMap);
        }
    }

    public String remove(String key) {
        return headersMap.remove(key);
    }

    public boolean isEmpty() {
        return headersMap.isEmpty();
    }

    public void applyTo(okhttp3.Request.Builder builder) {
        for (Map.Entry<String, String> e : headersMap.entrySet()) {
            builder.header(e.getKey(), e.getValue());
        }
    }
}
