package com.zenlalio.android.paysdk.utils;

import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * MD5（小写十六进制）
 */
public class Md5Util {

    /**
     * Returns an empty string on any failure, including a null text.
     */
    public static String md5Hex(String text) {
        try {
            return toHex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            Logger.e("Md5Util", "md5Hex error:", e);
            return "";
        }
    }

    /**
     * Reads in 8 KB chunks, so large files are not held in memory. A missing or unreadable file
     * gives an empty string.
     */
    public static String md5FileByPath(String path) {
        try (InputStream in = new FileInputStream(path)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            return toHex(digest.digest());
        } catch (Exception e) {
            Logger.e("Md5Util", "md5FileByPath error:", e);
            return "";
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // The 0xff mask turns a signed byte like -1 into 255, printed as "ff". Each byte gives
            // two digits, 32 in all for MD5.
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
