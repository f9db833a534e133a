package com.miraro.appdata;

/**
 * One header of an HTTP request: its name and value.
 */
public class HttpHeader {
    /**
     * Final, so a header can't change after it is built.
     */
    public final String name;
    public final String value;

    public HttpHeader(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
