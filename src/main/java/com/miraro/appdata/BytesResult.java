/*
 * Plain mutable holder that pairs a byte array with an enabled flag.
 */
package com.miraro.appdata;

public final class BytesResult {
    public boolean enabled;
    public byte[] data;
    public BytesResult(boolean enabled, byte[] data) {
        this.enabled = enabled;
        this.data = data;
    }
}
