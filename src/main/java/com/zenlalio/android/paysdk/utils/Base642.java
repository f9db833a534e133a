package com.zenlalio.android.paysdk.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Base64 解码为 UTF-8 文本
 */
public class Base642 {

    /**
     * Malformed Base64 throws IllegalArgumentException. Bytes that are not valid UTF-8 become
     * replacement characters.
     */
    public static String decodeString(String encoded) {
        return new String(Base64.decode(encoded, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
