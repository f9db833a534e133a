package com.miraro.appdata;

import java.security.MessageDigest;

/**
 * Encrypts the device identifiers the data upload carries: AES under a 16 character key made
 * from the secret key the system service gives (AppContextHolder.encryptKey), written as hex.
 */
public class AesKeyHelper {
    private AesKeyHelper() {
    }

    /** The first 16 hex digits of the key's MD5, so any key gives a valid AES-128 key. */
    public static String deriveKey(String key) {
        try {
            // A null key is hashed as if it were empty. The MD5 has 16 bytes, so 32 hex digits, of
            // which 16 are kept.
            byte[] digest = MessageDigest.getInstance("MD5").digest((key == null ? "" : key).getBytes("UTF-8"));
            return toHex(digest).substring(0, 16);
        } catch (Exception e) {
            // Wraps the checked exceptions of the digest and encoding lookups.
            throw new IllegalStateException(e);
        }
    }

    /** The content encrypted with AppContextHolder.encryptAes, as hex; "" when it can't be. */
    public static String encryptAes(String content) {
        if (content == null) {
            return "";
        }
        byte[] encrypted = AppContextHolder.encryptAes(content);
        return encrypted == null ? "" : toHex(encrypted);
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Two lowercase digits per byte, masked to 0–255: 0x0a gives "0a", (byte) -1 gives
            // "ff".
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
