/*
 * Singleton logger that writes only messages at levels 32 and 16 to Android's error log, with
 * their throwable.
 */
package com.miraro.appdata;

import android.util.Log;

public final class AndroidLogger extends BaseLogger
{
    public static final AndroidLogger INSTANCE = new AndroidLogger();

    @Override
    protected final void logMessage(int level, Thread thread, long time, String tag, String text, Throwable tr)
    {
        // Any level other than 32 or 16 matches no case and is dropped without logging.
        switch (level)
        {
            case 32:
                Log.e(tag, text, tr);
                break;
            case 16:
                Log.e(tag, text, tr);
        }
    }
}
