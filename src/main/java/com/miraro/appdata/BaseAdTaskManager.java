package com.miraro.appdata;

import android.os.Handler;
import android.os.Looper;

/**
 * Base of the managers that run ad tasks (reward videos, long browsing): their timed steps and
 * their results are posted on the main thread.
 */
public abstract class BaseAdTaskManager {
    /**
     * The handler is bound to the main looper, so whatever is posted runs on the UI thread,
     * whichever thread posts it.
     */
    protected final Handler mainHandler = new Handler(Looper.getMainLooper());
}
