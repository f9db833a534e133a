package com.miraro.appdata;

/**
 * Pairs a flag with a byte array; the array is stored as given.
 */
public final class BytesResult {
    public boolean enabled;
    public byte[] data;
    public BytesResult(boolean bool, byte[] bytes) {
        enabled = bool;
        data = bytes;
    }
}
