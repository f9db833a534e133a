// Stand-in for the OkGo HTTP library's Progress (not served by any registry): the state of a transfer, updated in steps.
package com.lzy.okgo.model;

import android.os.SystemClock;

import java.io.Serializable;

public class Progress implements Serializable {
    public static final int NONE = 0;
    public static final int LOADING = 2;
    public static final int FINISH = 5;
    private static final long REFRESH_MILLIS = 300;

    public interface Action {
        void call(Progress progress);
    }

    public String tag;
    public String url;
    public String folder;
    public String filePath;
    public String fileName;
    public float fraction;
    public long totalSize = -1;
    public long currentSize;
    public transient long speed;
    public int status;
    private transient long lastRefreshTime;
    private transient long bytesSinceRefresh;

    /** Adds writeSize bytes and tells action at most every 300ms, and once more at the end. */
    public static Progress changeProgress(Progress progress, long writeSize, Action action) {
        progress.currentSize += writeSize;
        progress.bytesSinceRefresh += writeSize;
        long now = SystemClock.elapsedRealtime();
        boolean done = progress.totalSize > 0 && progress.currentSize >= progress.totalSize;
        if (now - progress.lastRefreshTime >= REFRESH_MILLIS || done) {
            long elapsed = now - progress.lastRefreshTime;
            if (elapsed > 0 && progress.lastRefreshTime > 0) {
                progress.speed = progress.bytesSinceRefresh * 1000 / elapsed;
            }
            progress.fraction = progress.totalSize > 0 ? progress.currentSize * 1.0f / progress.totalSize : 0;
            progress.lastRefreshTime = now;
            progress.bytesSinceRefresh = 0;
            if (action != null) {
                action.call(progress);
            }
        }
        return progress;
    }
}
