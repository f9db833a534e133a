/*
 * Pull-style byte source: read fills a buffer, isCompleted signals that reading has ended.
 */
package com.miraro.appdata;

public interface ByteReader {
    int read(byte[] b);

    boolean isCompleted();
}
