/*
 * Turns a raw OkHttp Response into a typed result; an implementation may throw any Throwable on
 * failure.
 */
package com.miraro.appdata;

import okhttp3.Response;

public interface ResponseConverter<T> {

    T convertResponse(Response response) throws Throwable;
}
