/*
 * Reads storage and memory sizes from the platform: free and total bytes of the data partition
 * through StatFs, free bytes of external storage, and total RAM through ActivityManager.
 */
package com.zenlalio.appdata.common;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.text.DecimalFormat;

public final class StorageUtil {
    private static DecimalFormat integerFormat = new DecimalFormat("#0");
    private static DecimalFormat decimalFormat = new DecimalFormat("#0.#");

    public static long getAvailableDataSize() {
        File fileData = Environment.getDataDirectory();
        StatFs statFsData = new StatFs(fileData.getPath());
        // Casting each int to long before multiplying keeps the product from overflowing:
        // 4096-byte blocks times 1,000,000 blocks is 4,096,000,000, which is beyond the int range.
        long sizeData = (long)statFsData.getBlockSize();
        long countDat = (long)statFsData.getAvailableBlocks();
        return sizeData * countDat;
    }

    public static long getTotalMemory(Context c) {
        ActivityManager am = (ActivityManager)c.getSystemService("activity");
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        // totalMem is the device's total RAM, not the amount currently available.
        long availableSize = mi.totalMem;
        return availableSize;
    }

    public static long getTotalDataSize() {
        File fildRoot = Environment.getDataDirectory();
        StatFs statFsExt = new StatFs(fildRoot.getPath());
        long sizeExt = (long)statFsExt.getBlockSize();
        long countExt = (long)statFsExt.getBlockCount();
        return sizeExt * countExt;
    }

    public static long getAvailableExternalSize() {
        // "mounted" is the value of Environment.MEDIA_MOUNTED. In any other state the method
        // returns -1.
        if (Environment.getExternalStorageState().equals("mounted")) {
            File root = Environment.getExternalStorageDirectory();
            StatFs sf = new StatFs(root.getPath());
            long blockSize = (long)sf.getBlockSize();
            long availCount = (long)sf.getAvailableBlocks();
            return availCount * blockSize;
        }
        return -1L;
    }
}
