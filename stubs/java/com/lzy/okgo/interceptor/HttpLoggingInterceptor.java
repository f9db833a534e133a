// Stand-in for the OkGo HTTP library's HttpLoggingInterceptor (not served by any registry): logs each exchange through
// java.util.logging, in as much detail as the print level asks.
package com.lzy.okgo.interceptor;

import java.io.IOException;
import java.util.logging.Logger;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

public class HttpLoggingInterceptor implements Interceptor {
    public enum Level {
        NONE,
        BASIC,
        HEADERS,
        BODY
    }

    private final Logger logger;
    private volatile Level printLevel = Level.NONE;
    private java.util.logging.Level colorLevel = java.util.logging.Level.INFO;

    public HttpLoggingInterceptor(String tag) {
        logger = Logger.getLogger(tag);
    }

    public void setPrintLevel(Level level) {
        printLevel = level == null ? Level.NONE : level;
    }

    public void setColorLevel(java.util.logging.Level level) {
        colorLevel = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (printLevel == Level.NONE) {
            return chain.proceed(request);
        }
        StringBuilder log = new StringBuilder("--> ").append(request.method()).append(' ').append(request.url());
        if (printLevel != Level.BASIC) {
            log.append('\n').append(request.headers());
        }
        if (printLevel == Level.BODY && request.body() != null) {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            log.append('\n').append(buffer.readUtf8());
        }
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        log.append("\n<-- ").append(response.code()).append(' ').append(response.request().url())
                .append(" (").append((System.nanoTime() - start) / 1000000).append("ms)");
        // The response body is never logged here, even at BODY; OkGo's interceptor logs plain-text
        // response bodies.
        if (printLevel != Level.BASIC) {
            log.append('\n').append(response.headers());
        }
        logger.log(colorLevel, log.toString());
        return response;
    }
}
