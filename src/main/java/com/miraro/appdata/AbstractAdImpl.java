package com.miraro.appdata;

import android.os.Handler;
import android.os.Looper;

/**
 * Base of the ad network implementations: holds the main-thread handler through which the
 * implementations deliver their results.
 */
public abstract class AbstractAdImpl {
    /**
     * Built on the main looper, so whatever is posted here runs on the main thread, whichever
     * thread created the object.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Whether the caller runs on the main thread.
     */
    protected boolean mainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
