/*
 * Pre-fills Glide's bitmap pool ahead of need. preFill cancels any earlier run, fills in a default
 * bitmap config from the decode format, turns the requested types into per-type bitmap counts
 * through createAllocation, and posts a PreFillRunner to the main thread to do the allocating.
 * Only the most recent runner is kept in current.
 */
package com.miraro.appdata;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.MemoryCache;
import com.bumptech.glide.util.Util;

import java.util.HashMap;
import java.util.Map;

public final class BitmapPreFiller {
    private final MemoryCache memoryCache;
    private final BitmapPool bitmapPool;
    private final DecodeFormat decodeFormat;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The latest runner, cancelled when preFill starts a new one.
     */
    private PreFillRunner current;

    public BitmapPreFiller(MemoryCache memoryCache, BitmapPool bitmapPool, DecodeFormat decodeFormat) {
        this.memoryCache = memoryCache;
        this.bitmapPool = bitmapPool;
        this.decodeFormat = decodeFormat;
    }

    PreFillQueue createAllocation(PreFillType[] options) {
        // Free memory-cache space plus the whole pool size forms the budget shared out by weight.
        int availableCacheSize = memoryCache.getMaxSize() - memoryCache.getCurrentSize();
        int byteSize = 0;
        for (PreFillType option : options) {
            byteSize += option.getWeight();
        }
        // Bytes per unit of weight: e.g. 4 MB free cache plus 4 MB pool over total weight 4 gives
        // 2 MB per unit.
        float bytesPerOption = (availableCacheSize + bitmapPool.getMaxSize()) / (float) byteSize;
        Map<PreFillType, Integer> attributeCounts = new HashMap<PreFillType, Integer>();
        for (PreFillType option : options) {
            int bitmapSize = getByteSize(option);
            int bytesForOption = Math.round(bytesPerOption * option.getWeight());

            // Integer division rounds down: a 2 MB share (2,097,152 bytes) of 512x512 ARGB_8888
            // bitmaps (1,048,576 bytes each) gives 2, and a share smaller than one bitmap gives 0.
            int bitmapsForOption = bytesForOption / bitmapSize;
            attributeCounts.put(option, bitmapsForOption);
        }
        return new PreFillQueue(attributeCounts);
    }

    private static int getByteSize(PreFillType option) {
        return Util.getBitmapByteSize(option.getWidth(), option.getHeight(), option.getConfig());
    }

    public void preFill(PreFillType.Builder... bitmapAttributeBuilders) {
        if (current != null) {
            current.cancel();
        }

        PreFillType[] options = new PreFillType[bitmapAttributeBuilders.length];
        for (int i = 0; i < bitmapAttributeBuilders.length; i++) {
            PreFillType.Builder builder = bitmapAttributeBuilders[i];
            if (builder.getConfig() == null) {
                // Builders with no config get ARGB_8888 when the decode format requires or prefers
                // it, otherwise RGB_565.
                Bitmap.Config config = decodeFormat == DecodeFormat.ALWAYS_ARGB_8888 || decodeFormat == DecodeFormat.PREFER_ARGB_8888
                        ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
                builder.setConfig(config);
            }
            options[i] = builder.build();
        }

        PreFillQueue allocation = createAllocation(options);
        current = new PreFillRunner(bitmapPool, memoryCache, allocation);
        // The allocating happens later on the main looper, not inside this call.
        mainHandler.post(current);
    }
}
