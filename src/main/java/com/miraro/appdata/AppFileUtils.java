package com.miraro.appdata;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * File helpers of the reader and the config caches: existence checks, deleting files or whole
 * folders, and writing data under the app's root folder.
 */
public class AppFileUtils {
    private AppFileUtils() {
    }

    /** Whether dir/name (or dir alone, for an empty name) exists. */
    public static boolean isFileExit(String dir, String name) {
        if (dir == null) {
            return false;
        }
        File file = name == null || name.isEmpty() ? new File(dir) : new File(dir, name);
        return file.exists();
    }

    /** Deletes the file, or the folder with everything in it. */
    public static boolean deleteFile(String path) {
        return path != null && delete(new File(path));
    }

    public static boolean delFileOrFolder(File file) {
        return file != null && delete(file);
    }

    /** Makes the folder (with its parents) unless it exists; whether it exists afterwards. */
    public static boolean createFolder(File folder) {
        return folder.isDirectory() || folder.mkdirs();
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            AppCommonUtils.log("close: " + e.getMessage());
        }
    }

    static boolean delete(File file) {
        if (!file.exists()) {
            return false;
        }
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }

    /**
     * Writes data into the file root + dir + name (root being the app's root folder). append adds
     * to an existing file, else it is replaced; newLine ends the data with a line break. Returns
     * whether it was written.
     */
    public static boolean writeDataToSdcard(byte[] data, String dir, String name, boolean newLine, boolean append) {
        File file = new File(AppCommonUtils.getRootPath() + (dir == null ? "" : dir) + (name == null ? "" : name));
        File folder = file.getParentFile();
        if (folder != null && !folder.exists() && !folder.mkdirs()) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(file, append)) {
            out.write(data);
            if (newLine) {
                out.write('\n');
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
