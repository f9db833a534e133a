package com.miraro.appdata;

/**
 * The reading session's forced exposure (screenshot interstitial) ad: the position it was shown
 * under, which then counts as a reading page ad position. 0 while none was shown.
 */
public class BookViewAdCache {
    private static volatile BookViewAdCache sInstance;
    private int expBookViewAdPosition;

    private BookViewAdCache() {
    }

    public static BookViewAdCache getsInstance() {
        // Double-checked locking: the volatile field lets other threads see the instance fully
        // built, and only the first callers take the lock.
        if (sInstance == null) {
            synchronized (BookViewAdCache.class) {
                if (sInstance == null) {
                    sInstance = new BookViewAdCache();
                }
            }
        }
        return sInstance;
    }

    public int getExpBookViewAdPosition() {
        return expBookViewAdPosition;
    }

    /** A new reading session starts without a forced exposure ad. */
    public void resetForceExpAdStatus() {
        // Back to 0, which means no forced exposure ad was shown.
        expBookViewAdPosition = 0;
    }
}
