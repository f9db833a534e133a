package com.miraro.appdata;

import android.util.Base64;

/**
 * Writes cipher bytes as Base64 text on one line and reads them back.
 */
public class ByteStringCodec {
    private ByteStringCodec() {
    }

    public static String encode(byte[] data) {
        // NO_WRAP keeps the text on one line, with no line break every 76 characters.
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }
}
