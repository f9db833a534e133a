/*
 * Reports storage and memory sizes in bytes and formats byte counts as short strings. Storage
 * getters multiply StatFs block size by block count for the data directory or, when mounted,
 * external storage. RAM figures come from ActivityManager or /proc/meminfo. Problems surface as
 * return values, not exceptions: -1 for unmounted external storage, 0 where a try block catches an
 * error.
 */
package com.zenlalio.record.protocol.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.text.DecimalFormat;

public class ReadFileSizeUtil {
    /**
     * Returned by the external-storage getters when storage is not mounted, so callers can tell it
     * apart from a real size.
     */
    private static final int ERROR = -1;
     /**
     * 不带小数的格式
     */
    private static DecimalFormat fileIntegerFormat = new DecimalFormat("#0");
    /**
     * 获取真正的文件大小,返回的是的带小数的文件大小
     */
    private static DecimalFormat fileDecimalFormat = new DecimalFormat("#0.#");

    /**
     * 外部存储是否可用
     */
    public static boolean externalMemoryAvailable() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 格式化单位
     *
     * @param size      字节数
     * @param shortForm 为true时不带小数
     * @return 带单位的大小，出错时返回"0"
     */
    public static String formatFileSize(long size, boolean shortForm) {
        try {
            // '#0' rounds to a whole number, while '#0.#' keeps at most one decimal.
            DecimalFormat df = shortForm ? fileIntegerFormat : fileDecimalFormat;
            String fileSizeString;
            // Zero and negative sizes skip the byte branch and land in the next one, so 0 formats
            // as '0K'. Example: 1536 bytes gives 1536/1024 = 1.5, shown as '1.5K' in long form and
            // '2K' in short form.
            if (size < 1024 && size > 0) {
                fileSizeString = df.format((double) size) + "B";
            } else if (size < 1048576) {
                fileSizeString = df.format((double) size / 1024) + "K";
            } else if (size < 1073741824) {
                fileSizeString = df.format((double) size / 1048576) + "M";
            } else {
                fileSizeString = df.format((double) size / 1073741824) + "G";
            }
            return fileSizeString;
        } catch (Exception ignore) {
            ignore.printStackTrace();
            return "0";
        }
    }

    /**
     * 外部可用大小
     */
    public static long getAvailableExternalMemorySize() {
        if (externalMemoryAvailable()) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            return availableBlocks * blockSize;
        } else {
            return ERROR;
        }
    }

    /**
     * 内部可用大小
     */
    public static long getAvailableInternalMemorySize() {
        // Unlike the external getters, this one has no mount check and reads the data directory
        // directly.
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        return availableBlocks * blockSize;
    }

    /**
     * 获取可用运行内存
     */
    public static long getAvailableMemory(Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            // getMemoryInfo fills mi in place, and availMem is in bytes.
            am.getMemoryInfo(mi);
            return mi.availMem;

        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }


    /**
     * 获取外部存储总空间
     */
    public static long getTotalExternalMemorySize() {
        if (externalMemoryAvailable()) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long totalBlocks = stat.getBlockCount();
            return totalBlocks * blockSize;
        } else {
            return ERROR;
        }
    }

    /**
     * 获取内部存储总空间
     */
    public static long getTotalInternalMemorySize() {
        try {
            File path = Environment.getDataDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long totalBlocks = stat.getBlockCount();
            return totalBlocks * blockSize;

        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 获取全部运行内存
     */
    public static long getTotalMemorySize(Context context) {
        try {
            String path = "/proc/meminfo";
            FileReader fileReader = new FileReader(path);
            BufferedReader br = new BufferedReader(fileReader, 2048);
            String memoryLine = br.readLine();
            // Only the first line is read, keeping the text from 'MemTotal:' onward; if that line
            // lacks it, substring throws and the method returns 0.
            String meminfo = memoryLine.substring(memoryLine.indexOf("MemTotal:"));
            br.close();
            // 替换掉非数字字符
            meminfo = meminfo.replaceAll("\\D+", "");
            // meminfo reports kB, so 'MemTotal: 2048 kB' becomes 2048 and then 2097152 bytes.
            long n = Integer.parseInt(meminfo);
            return n * 1024;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

}
