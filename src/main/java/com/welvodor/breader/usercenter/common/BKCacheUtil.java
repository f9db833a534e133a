package com.welvodor.breader.usercenter.common;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * 缓存大小统计与图片缓存清理。
 */
public class BKCacheUtil {

    private static final BKCacheUtil INSTANCE = new BKCacheUtil();

    private BKCacheUtil() {
    }

    public static BKCacheUtil getInstance() {
        return INSTANCE;
    }

    /**
     * 应用内部与外部缓存目录的总大小，单位MB，保留两位小数
     */
    public double getCacheSize(Context context) {
        long size = folderSize(context.getCacheDir()) + folderSize(context.getExternalCacheDir());
        // Converts bytes to MB with two decimals, e.g. 1,572,864 bytes gives 150.0, rounded to
        // 150, then 1.5.
        return Math.round(size * 100.0 / (1024 * 1024)) / 100.0;
    }

    private long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null for unreadable directories or on I/O errors, and such folders
        // count as zero.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    /**
     * 清除Glide的内存缓存(主线程)与磁盘缓存(子线程)
     */
    public void clearImageAllCache(final Context context) {
        final Context appContext = context.getApplicationContext();
        // Glide clears memory only on the main thread, so off it only the disk cache is cleared.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(appContext).clearMemory();
        }
        // Glide's disk clearing must not run on the main thread, so it always gets its own thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(appContext).clearDiskCache();
            }
        }).start();
    }
}
