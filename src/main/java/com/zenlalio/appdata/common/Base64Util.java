/*
 * Converts text to and from Base64 over UTF-8 bytes, without line wrapping. Both directions return
 * null for null or empty input. They also return null, after printing the stack trace, if the
 * UTF-8 charset lookup throws.
 */
package com.zenlalio.appdata.common;

import android.text.TextUtils;
import android.util.Base64;

import java.io.UnsupportedEncodingException;

public final class Base64Util {

    public static String decode(String encoded) {
        if (TextUtils.isEmpty(encoded)) {
            return null;
        }

        String decoded = null;

        try {
            // Decoding with UTF-8 mirrors encode, so encode followed by decode gives back any
            // non-empty string.
            decoded = new String(Base64.decode(encoded, Base64.NO_WRAP), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return decoded;
    }

    public static String encode(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }

        String encoded = null;
        try {
            encoded = Base64.encodeToString(data.getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return encoded;
    }

}
