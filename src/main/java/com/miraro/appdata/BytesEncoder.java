package com.miraro.appdata;

import android.util.Base64;

/**
 * Base64 coding of request bodies, cookies and stored user data, on one line without wrapping.
 */
public class BytesEncoder {
    private BytesEncoder() {
    }

    public static byte[] encode(byte[] data) {
        // NO_WRAP inserts no line breaks, so the output fits in a header or cookie value.
        return Base64.encode(data, Base64.NO_WRAP);
    }

    public static byte[] decode(byte[] data) {
        return Base64.decode(data, Base64.NO_WRAP);
    }

    /**
     * The same decoding for text input; it must also be unwrapped Base64.
     */
    public static byte[] decode(String data) {
        return Base64.decode(data, Base64.NO_WRAP);
    }
}
