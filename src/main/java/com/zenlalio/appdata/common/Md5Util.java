/*
 * Produces lowercase or uppercase MD5 hex digests of strings and files. md5 and md5File share one
 * static MessageDigest built in the static initializer. They are synchronized on the class so that
 * update and digest calls from different threads do not interleave, and digest() resets the shared
 * instance for the next call. md5Hex instead creates its own digest per call and pads each byte by
 * hand.
 */
package com.zenlalio.appdata.common;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Util {

    /**
     * Shared by md5 and md5File only; their class-level synchronization serializes all access to
     * it.
     */
    private static MessageDigest digest = null;
    private static final char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd',
            'e', 'f' };

    static {
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    private static void appendByteHex(byte b, StringBuffer sb) {
        // The mask 240 (0xF0) is applied before shifting so a negative byte cannot produce a
        // negative index. For example, byte -1 gives (240 >> 4) = 15 for 'f', and (-1 & 15) = 15,
        // so the output is "ff".
        char c0 = HEX_DIGITS[(b & 240) >> 4];
        char c1 = HEX_DIGITS[b & 15];
        sb.append(c0);
        sb.append(c1);
    }

    private static String bytesToHex(byte[] bytes, int maxLength) {
        StringBuffer sb = new StringBuffer(maxLength * 2);

        for (int i = 0; i < maxLength; i++) {
            appendByteHex(bytes[i], sb);
        }

        return sb.toString();
    }

    public static synchronized String md5(String content) {
        // getBytes() without a charset uses the platform default encoding, as md5Hex does.
        byte[] bytes = content.getBytes();
        digest.update(bytes);
        bytes = digest.digest();
        return bytesToHex(bytes, bytes.length);
    }

    public static synchronized String md5File(File file) throws IOException {
        final InputStream is = new FileInputStream(file);
        final byte[] buffer = new byte[1024];
        int length;

        // Reads in 1 KB chunks until read returns 0 or -1, feeding only the filled part of the
        // buffer to the digest.
        while ((length = is.read(buffer)) > 0) {
            digest.update(buffer, 0, length);
        }

        CommonUtil.closeQuietly(is);

        // digest() both finishes the hash and resets the shared instance, so the next md5 or
        // md5File call starts clean.
        final byte[] bytes = digest.digest();
        return bytesToHex(bytes, bytes.length);
    }

    public static String md5Hex(String input, boolean toUpperCase) {
        if (TextUtils.isEmpty(input)) {
            // Null or empty input yields "" rather than the digest of an empty string.
            return "";
        }
        StringBuffer sb = new StringBuffer();
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(input.getBytes());
            byte[] bytes = md5.digest();
            for (byte data : bytes) {
                int value = data & 0xFF;
                // toHexString drops a leading zero, so bytes below 0x10 get a '0' first. For
                // example, 0x0A becomes "0a" rather than "a", which keeps the output at 32
                // characters.
                if (value < 0x10) {
                    sb.append(0);
                }
                String tmp = Integer.toHexString(value);
                if (toUpperCase) {
                    tmp = tmp.toUpperCase();
                }
                sb.append(tmp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

}
