/*
 * Resolves an app-specific directory for media caches. External files storage is used when it is
 * mounted; otherwise the path is the internal files directory plus the type name.
 * getMediaCacheFile creates the directory when it is missing, while getMediaCachePath only returns
 * the path of the video folder and creates nothing.
 */
package com.miraro.appdata;

import android.os.Environment;
import android.text.TextUtils;

import com.melrevia.common.AppContextHolder;

import java.io.File;

public class MediaPathUtils {
    /**
     * Subdirectory name used by getMediaCachePath; it is a mutable static, so a change affects
     * every later call.
     */
    public static String VIDEO = "breader_video";

    public static File getMediaCacheFile(String type) {
        String path;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            path = AppContextHolder.globalContext.getExternalFilesDir(type).getAbsolutePath();
        } else {
            path = AppContextHolder.globalContext.getFilesDir().getAbsolutePath() + File.separator + type;
        }
        // An empty path also falls back to the internal files directory.
        if (TextUtils.isEmpty(path)) {
            path = AppContextHolder.globalContext.getFilesDir().getAbsolutePath() + File.separator + type;
        }
        File file = new File(path);
        if(!file.exists()){
            // The result of mkdirs is ignored, so the returned File is not guaranteed to exist.
            file.mkdirs();
        }
        return file;
    }

    public static String getMediaCachePath() {
        String path;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            path = AppContextHolder.globalContext.getExternalFilesDir(VIDEO).getAbsolutePath();
        } else {
            path = AppContextHolder.globalContext.getFilesDir().getAbsolutePath() + File.separator + VIDEO;
        }
        return path;
    }
}
