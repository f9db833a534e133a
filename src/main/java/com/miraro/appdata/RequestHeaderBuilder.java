/*
 * Single-method contract that produces a request header as one String.
 */
package com.miraro.appdata;

public interface RequestHeaderBuilder {
    String buildHeader();
}
