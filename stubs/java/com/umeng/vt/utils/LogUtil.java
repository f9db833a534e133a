// Stand-in for the umeng visual-tracking module's LogUtil (not served by any registry).
package com.umeng.vt.utils;

import android.util.Log;

public final class LogUtil {
    private LogUtil() {
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }
}
