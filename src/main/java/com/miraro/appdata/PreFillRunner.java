package com.miraro.appdata;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.cache.MemoryCache;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.util.Util;

import java.security.MessageDigest;
import java.util.concurrent.TimeUnit;

/**
 * Allocates the queued bitmaps on the main thread in short slices: while the memory cache has
 * room they go there (under keys nothing will ask for, so they are evicted first), then into the
 * bitmap pool. Between slices it backs off, longer each time.
 */
final class PreFillRunner implements Runnable {
    /**
     * A slice stops taking new bitmaps once 32 ms have passed, but the bitmap being made at that
     * moment still finishes, so a slice can run somewhat over.
     */
    static final long MAX_DURATION_MS = 32;
    static final long INITIAL_BACKOFF_MS = 40;
    static final int BACKOFF_RATIO = 4;
    static final long MAX_BACKOFF_MS = TimeUnit.SECONDS.toMillis(1);

    private final BitmapPool bitmapPool;
    private final MemoryCache memoryCache;
    private final PreFillQueue toPrefill;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The delays go 40, 160 and 640 ms, then stay at 1000 ms, because 640 × 4 = 2560 is capped by
     * MAX_BACKOFF_MS.
     */
    private long currentDelay = INITIAL_BACKOFF_MS;
    private boolean isCancelled;

    public PreFillRunner(BitmapPool bitmapPool, MemoryCache memoryCache, PreFillQueue allocationOrder) {
        this.bitmapPool = bitmapPool;
        this.memoryCache = memoryCache;
        this.toPrefill = allocationOrder;
    }

    public void cancel() {
        isCancelled = true;
    }

    /** Allocates for one slice; true while there is still something to do. */
    private boolean allocate() {
        long start = SystemClock.uptimeMillis();
        // The time check passes on entry, so a slice makes at least one bitmap whenever the queue
        // is not empty.
        while (!toPrefill.isEmpty() && SystemClock.uptimeMillis() - start < MAX_DURATION_MS) {
            PreFillType toAllocate = toPrefill.remove();
            Bitmap bitmap = Bitmap.createBitmap(toAllocate.getWidth(), toAllocate.getHeight(), toAllocate.getConfig());
            int bitmapSize = Util.getBitmapByteSize(bitmap);
            // The bitmap goes to the memory cache only if it fits in the room left there.
            // Otherwise it goes to the pool.
            if (memoryCache.getMaxSize() - memoryCache.getCurrentSize() >= bitmapSize) {
                memoryCache.put(new UniqueKey(), BitmapResource.obtain(bitmap, bitmapPool));
            } else {
                bitmapPool.put(bitmap);
            }
        }
        // The cancel flag is read only here, so a slice already running uses its full time. After
        // a cancel, nothing more is posted.
        return !isCancelled && !toPrefill.isEmpty();
    }

    @Override
    public void run() {
        if (allocate()) {
            // The delay is raised after posting, so the first repost waits 40 ms.
            handler.postDelayed(this, currentDelay);
            currentDelay = Math.min(currentDelay * BACKOFF_RATIO, MAX_BACKOFF_MS);
        }
    }

    /** A key equal only to itself. */
    private static class UniqueKey implements Key {
        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {
            throw new UnsupportedOperationException("Pre-filled bitmaps are never written to disk");
        }
    }
}
