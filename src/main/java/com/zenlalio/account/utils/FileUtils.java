/*
 * Derives avatar file names and locates cached avatar files under the app's external cache
 * directory.
 */
package com.zenlalio.account.utils;

import android.text.TextUtils;

import java.io.File;

/**
 * desc   : 文件管理工具类
 */
public final class FileUtils {

    /**
     * 拼接获取headImage名字
     * @param localHeadImagePath 本地头像路径
     * @return 本地头像名字（最后一个"/"之后的部分）
     */
    public static String getFileName(String localHeadImagePath) {
        if (TextUtils.isEmpty(localHeadImagePath)) {
            return "";
        }
        // "/a/b/c.png" gives "c.png". With no "/", lastIndexOf returns -1, so the whole string is
        // returned.
        return localHeadImagePath.substring(localHeadImagePath.lastIndexOf("/") + 1);
    }

    /**
     * 获取缓存头像路径
     * @return 缓存头像路径
     */
    public static String getAvatarCachePath() {
        // Ends with "/" so a bare file name can be appended directly. getExternalCacheDir may
        // return null when external storage is unavailable.
        return AppUtils.getApp().getExternalCacheDir().getAbsolutePath() + "/CP_HeadImage/";
    }

    /**
     * 获取缓存头像缓存文件
     * @param fileName 本地头像名字
     * @return 缓存头像文件，不存在时返回null
     */
    public static File getAvatarCacheFile(String fileName) {
        File targetFile = new File(getAvatarCachePath() + fileName);
        // isFile is false for a missing path or a directory, so an empty fileName, which resolves
        // to the cache folder itself, returns null.
        if (targetFile.isFile()) {
            return targetFile;
        }
        return null;
    }


}
