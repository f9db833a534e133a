package com.miraro.appdata;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import okhttp3.Response;

/**
 * Argument checks and small helpers of the OkGo request code.
 */
public final class Preconditions {
    /**
     * This handler is bound to the main looper, so posted runnables run on the UI thread whichever
     * thread posts them.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Preconditions() {
    }

    public static <T> T checkNotNull(T object) {
        if (object == null) {
            throw new NullPointerException();
        }
        return object;
    }

    public static <T> T checkNotNull(T object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }

    public static void runOnUiThread(Runnable runnable) {
        // The runnable is always posted, even from the main thread, so it runs later, never
        // inline.
        MAIN.post(runnable);
    }

    /**
     * The file name the server gives in Content-Disposition, else the last path segment of the
     * url (without its query), else a name made from the time.
     */
    public static String getNetFileName(Response response, String url) {
        String fileName = null;
        String disposition = response.header("Content-Disposition");
        if (disposition != null) {
            int index = disposition.indexOf("filename=");
            if (index != -1) {
                // Example: attachment; filename="a%20b.txt"; size=3 becomes a%20b.txt; size=3
                // after the quotes go, is cut at ';' to a%20b.txt, and decodes to a b.txt.
                fileName = disposition.substring(index + "filename=".length()).replace("\"", "").trim();
                int end = fileName.indexOf(';');
                if (end != -1) {
                    fileName = fileName.substring(0, end);
                }
            }
        }
        if (TextUtils.isEmpty(fileName) && url != null) {
            String path = url.split("[?#]")[0];
            fileName = path.substring(path.lastIndexOf('/') + 1);
        }
        if (TextUtils.isEmpty(fileName)) {
            return "nofilename_" + System.currentTimeMillis();
        }
        try {
            // URLDecoder also turns '+' into a space. A malformed % sequence throws
            // IllegalArgumentException, and the undecoded name is returned.
            return URLDecoder.decode(fileName, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return fileName;
        }
    }
}
