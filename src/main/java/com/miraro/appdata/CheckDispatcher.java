package com.miraro.appdata;

import android.os.Handler;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * Checks a downloaded file against its expected MD5 off the main thread (DelayedCheckThread) and
 * reports to its handler: 2006 with the path after the delay when it matches, 2005 at once when
 * it doesn't.
 */
public class CheckDispatcher {
    private final Handler handler;
    private final long delay;

    public CheckDispatcher(Handler handler, long delay) {
        this.handler = handler;
        this.delay = delay;
    }

    public static Handler getHandler(CheckDispatcher owner) {
        return owner.handler;
    }

    public static long getDelay(CheckDispatcher owner) {
        return owner.delay;
    }

    /**
     * Whether the file at path exists and its MD5 (hex, any case) is md5.
     */
    public static boolean runCheck(CheckDispatcher owner, String path, String md5) {
        // A missing path or checksum never matches.
        if (path == null || md5 == null) {
            return false;
        }
        try (InputStream in = new FileInputStream(path)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // The file is read in 8 KB pieces, so its size doesn't raise memory use.
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) {
                digest.update(buf, 0, len);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                // Two zero-padded hex digits a byte: byte 0x0a becomes "0a", 32 characters in all.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString().equalsIgnoreCase(md5);
        } catch (Exception e) {
            return false;
        }
    }
}
