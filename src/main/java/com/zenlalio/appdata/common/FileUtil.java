/*
 * Manages the SDK's on-disk storage. Events are appended as a JSON-array text file named "app"
 * inside a fresh "<millis>.tmp" directory under <filesDir>/appdata_<package>/upload.
 * readFileByType later turns that text back into a complete array. Raw byte files are written and
 * read with a memory check and cleanup. A Base64 identifier is mirrored into two directories under
 * the external storage root, and reading it back reports an SdkEvent. I/O failures are logged and
 * usually turned into a null or false result rather than thrown; some paths also send a CrashEvent
 * through AppDataAgent.
 */
package com.zenlalio.appdata.common;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.zenlalio.appdata.AppDataAgent;
import com.zenlalio.appdata.object.CrashEvent;
import com.zenlalio.appdata.object.SdkEvent;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;

public final class FileUtil {
    /**
     * Lists the upload directory through TypedFileFilter: type 7 matches ".tmp" directories, type
     * 3 matches files with all-digit names, and any other type matches nothing. It returns the
     * first match, and listFiles gives no guaranteed order, so with several matches the choice is
     * arbitrary. It returns null for a null context or when nothing matches.
     */
    public static File getFileByType(Context context, int type) {
        if (context == null)
            return null;
        File[] allUploadFile = getDataDir(context).listFiles(new TypedFileFilter(type));
        if (allUploadFile != null && allUploadFile.length > 0)
            return allUploadFile[0];
        return null;
    }

    private static String getExternalStorageRoot() {
        String path = null;
        // Returns null only when storage is both unmounted and removable. Unmounted non-removable
        // storage still yields the directory path.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && Environment.isExternalStorageRemovable()) {
            return null;
        }
        path = Environment.getExternalStorageDirectory().getAbsolutePath();
        return path;
    }

    public static File getDataDir(Context context) {
        // Creates the upload directory on every call if it is absent, so callers can list or write
        // into it right away.
        File dataDir = new File(context.getFilesDir(), "appdata_" + context.getPackageName());
        File uploadDir = new File(dataDir, "upload");
        if (!uploadDir.exists())
            uploadDir.mkdirs();
        return uploadDir;
    }

    /**
     * Returns null for an empty or nonexistent file, since File.length() is 0 for both. On a read
     * error it reports a CrashEvent and still returns whatever text was read before the failure,
     * which may be an empty string.
     */
    private static String readFileContent(Context context, File file) {

        if (file.length() == 0) {
            AppDataLog.info("FileUtil", "File " + file + " is empty.");
            return null;
        }

        StringBuilder result = new StringBuilder();
        FileReader fr = null;
        BufferedReader br = null;
        try {
            fr = new FileReader(file);
            br = new BufferedReader(fr);
            char[] cs = new char[1024];
            int len;
            while ((len = br.read(cs)) != -1) {
                result.append(cs, 0, len);
            }
        } catch (Exception e) {
            AppDataLog.exception("FileUtil", "An error occured while reading file " + file, e);
            CrashEvent crashEvent = new CrashEvent(context, e);
            AppDataAgent.onEvent(context, crashEvent);
        } finally {
            CommonUtil.closeQuietly(br, fr);
        }

        return result.toString();
    }

    /**
     * Type selects a fixed file name inside dataDir: 0 is "app", 1 is "content", 2 is "payment".
     * Any other type is logged and returns null.
     */
    public static String readFileByType(File dataDir, int type) {
        File uploadDir = dataDir;
        switch (type) {
            case 0:
                uploadDir = new File(dataDir, "app");
                break;

            case 1:
                uploadDir = new File(dataDir, "content");
                break;

            case 2:
                uploadDir = new File(dataDir, "payment");
                break;

            default:
                AppDataLog.logError("FileUtil", "Unsupported file type while reading from file:" + type);
                return null;
        }
        // Also catches a missing file, because File.length() returns 0 for it, so the read below
        // never starts on an absent file.
        if (uploadDir.length() == 0)
            return null;

        StringBuilder result = new StringBuilder();
        FileReader fr = null;
        BufferedReader br = null;
        try {
            fr = new FileReader(uploadDir);
            br = new BufferedReader(fr);
            char[] cs = new char[1024];
            int len;
            while ((len = br.read(cs)) != -1) {
                result.append(cs, 0, len);
            }
            // appendEventsToFile writes "[" and then each event followed by ",". Replacing the
            // last character closes the array: the file "[a,b," becomes "[a,b]".
            result.setCharAt(result.length() - 1, ']');
        } catch (Exception e) {
            AppDataLog.exception("FileUtil", "An error occured while reading file " + uploadDir, e);
        } finally {
            CommonUtil.closeQuietly(br, fr);
        }

        return result.toString();
    }

    /**
     * Base64-encodes the id and overwrites the same file name in two directories under the
     * external storage root. Each directory and file is created first if missing. readCuid checks
     * the two copies in the same order.
     */
    public static void saveCuid(Context context, String cuid) {

        String externalStorageRoot = getExternalStorageRoot() + File.separator;
        String rootPath = externalStorageRoot + ".Android/data";
        File rootDir = new File(rootPath);

        if (!rootDir.exists()) {

            if (!rootDir.exists()) {
                rootDir.mkdirs();
            }
        }

        File rootDataFile = new File(rootDir, "coolpad_cuid");

        if (!rootDataFile.exists()) {
            try {
                rootDataFile.createNewFile();
            } catch (IOException e) {
                AppDataLog.exception("FileUtil", "An error occured while create file " + rootDataFile, e);
            }
        }

        String baseCuid = Base64Util.encode(cuid);

        writeStringToFile(context, rootDataFile.getPath(), baseCuid);

        // coolmart
        rootPath = externalStorageRoot + "coolmart";
        rootDir = new File(rootPath);

        if (!rootDir.exists()) {

            if (!rootDir.exists()) {
                rootDir.mkdirs();
            }
        }

        rootDataFile = new File(rootDir, "coolpad_cuid");

        if (!rootDataFile.exists()) {
            try {
                rootDataFile.createNewFile();
            } catch (IOException e) {
                AppDataLog.exception("FileUtil", "An error occured while create file " + rootDataFile, e);
            }
        }

        writeStringToFile(context, rootDataFile.getPath(), baseCuid);

    }

    /**
     * FileWriter is opened without append, so any existing content is replaced. On IOException it
     * logs and reports a CrashEvent instead of throwing.
     */
    private static void writeStringToFile(Context context, String filePath, String content) {

        File dataFile = new File(filePath);
        FileWriter fileWriter = null;
        try {
            if (!dataFile.exists()) {
                dataFile.createNewFile();
            }

            fileWriter = new FileWriter(dataFile);
            fileWriter.write(content);
            fileWriter.flush();
            fileWriter.close();

        } catch (IOException e) {
            AppDataLog.exception("FileUtil", "An error occured while writting to file " + dataFile, e);
            CrashEvent crashEvent = new CrashEvent(context, e);
            AppDataAgent.onEvent(context, crashEvent);
        }

    }

    /**
     * Every element of events must be a String; anything else throws ClassCastException inside the
     * try and fails that attempt. Each call uses a new directory named after the current time in
     * milliseconds, so separate batches never share a file. It returns false for an empty list or
     * low internal memory.
     */
    public static boolean appendEventsToFile(Context context, List events, int retries) {
        if (events.isEmpty()) {
            AppDataLog.notice("FileUtil", "Null or empty event list while writting to file, abort.");
            return false;
        }

        if (!ConfigUtil.checkInternalMemory(context)) {
            AppDataLog.logError("FileUtil", "avaliable internal memory is insufficient. ");
            return false;
        }

        Context applicationContext = context.getApplicationContext();

        File dataDir = new File(getDataDir(applicationContext), System.currentTimeMillis() + ".tmp");
        if (!dataDir.exists()) {
            dataDir.mkdirs();
        }

        File dataFile = new File(dataDir, "app");
        FileWriter fw = null;
        BufferedWriter bw = null;
        // The loop always runs at least once, so retries of 0 or 1 both give a single attempt.
        // With retries 3, it makes up to three attempts.
        do {
            boolean written = true;
            try {
                if (!dataFile.exists()) {
                    dataFile.createNewFile();
                }

                fw = new FileWriter(dataFile, true);
                bw = new BufferedWriter(fw);
                // The opening "[" is written only to an empty file. Because a failed attempt
                // deletes the file, every retry starts a fresh array.
                if (dataFile.length() == 0) {
                    bw.append('[');
                }
                Object event;


                // The comma is appended after every event, including the last. readFileByType
                // relies on this trailing comma and replaces it with "]".
                for (Iterator iterator = events.iterator(); iterator.hasNext(); bw.append(',')) {
                    event = (String) iterator.next();
                    bw.append(((String) (event)));
                }

                bw.flush();
            } catch (Exception e) {
                AppDataLog.exception("FileUtil", "An error occured while writting to file " + dataFile, e);
                // A full disk makes ConfigUtil refresh its stored internal-size value, which
                // checkInternalMemory consults on later writes.
                if (e.getMessage().contains("No space left on device")) {
                    ConfigUtil.updateValidateInternalSize(applicationContext);
                }
                // Removes any partly written array so the next attempt does not append after
                // broken content.
                dataFile.delete();
                written = false;
            } finally {
                CommonUtil.closeQuietly(bw, fw);

            }
            if (written)
                return true;

            retries--;
        } while (retries > 0);
        return false;
    }

    /**
     * Returns false for null or empty bytes, for low internal memory, or on any write error. A
     * full disk also refreshes ConfigUtil's stored size.
     */
    public static boolean writeBytesToFile(Context context, byte[] bytes, File dataFile) {

        if (bytes == null || bytes.length == 0) {
            return false;
        }

        if (!ConfigUtil.checkInternalMemory(context)) {
            AppDataLog.logError("FileUtil", "avaliable internal memory is insufficient. ");
            return false;
        }

        FileOutputStream fos = null;
        BufferedOutputStream bos = null;
        try {
            // Any existing file, even a directory, is deleted first with up to two tries per
            // entry, so the result holds exactly these bytes.
            if (dataFile.exists()) {
                AppDataLog.notice("FileUtil", "Illegal state while writting to file " + dataFile + ", already exists!");
                deleteRecursively(dataFile, 2);
            }
            dataFile.createNewFile();
            fos = new FileOutputStream(dataFile);
            bos = new BufferedOutputStream(fos);
            bos.write(bytes);
            bos.flush();
            return true;
        } catch (Exception ex) {
            AppDataLog.exception("FileUtil", "An error occured while writting to file " + dataFile, ex);
            if (ex.getMessage().contains("No space left on device")) {
                ConfigUtil.updateValidateInternalSize(context);
            }
            return false;
        } finally {
            CommonUtil.closeQuietly(bos, fos);
        }
    }

    /**
     * A null, missing or empty file counts as invalid. The file is deleted and null is returned,
     * so it is not picked up again. On a read error the result is also null.
     */
    public static byte[] readBytesFromFile(File dataFile) {

        if (dataFile == null || dataFile.length() == 0) {
            AppDataLog.info("FileUtil", "Invalid file while reading from file " + dataFile);
            deleteRecursively(dataFile, 2);
            return null;
        }

        FileInputStream fis = null;
        BufferedInputStream bis = null;
        try {
            fis = new FileInputStream(dataFile);
            bis = new BufferedInputStream(fis);
            return readAllBytes(bis, 4096);
        } catch (Exception ex) {
            AppDataLog.exception("FileUtil", "An error occured while reading file " + dataFile, ex);
        } finally {
            CommonUtil.closeQuietly(bis, fis);
        }
        return null;
    }

    /**
     * Grows the result by concatenating each chunk read from the stream. For example, with bufSize
     * 4096 and chunks of 4096, 4096 and 1808 bytes, the array grows to 4096, then 8192, then
     * 10000. An empty stream yields a zero-length array, not null.
     */
    public static byte[] readAllBytes(InputStream in, int bufSize) throws IOException {
        byte[] buffer = new byte[bufSize];
        byte[] bytes = new byte[0];
        for (int len; (len = in.read(buffer)) != -1; ) {
            // Append the chunk just read to the bytes collected so far
            byte[] concat = new byte[len];
            System.arraycopy(buffer, 0, concat, 0, len);
            byte[][] values = new byte[][]{bytes, concat};
            int length = 0;
            for (int i = 0; i < 2; i++) {
                byte[] value = values[i];
                length += (value != null) ? value.length : 0;
            }
            byte[] result = new byte[length];

            int index = 0;
            for (int i = 0; i < 2; i++) {
                byte[] value = values[i];
                if (value != null) {
                    System.arraycopy(value, 0, result, index, value.length);
                    index += value.length;
                }
            }
            bytes = result;
        }
        return bytes;
    }

    /**
     * Checks the first directory written by saveCuid, then the second. A non-empty copy is
     * Base64-decoded and reported as an SdkEvent carrying the file's MD5, modification time, path
     * and decoded id. Failures while building that event are only printed. It returns null when
     * neither copy has content.
     */
    public static String readCuid(Context context) {
        String externalStorageRoot = getExternalStorageRoot() + File.separator;
        String rootPath = externalStorageRoot + ".Android/data";
        File cuidFile = new File(rootPath, "coolpad_cuid");
        String cuid = null;
        if (cuidFile.exists()) {
            String cuidBase64 = readFileContent(context, cuidFile);
            if (!TextUtils.isEmpty(cuidBase64)) {
                cuid = Base64Util.decode(cuidBase64);
                try {
                    SdkEvent sdkEvent = new SdkEvent(context, "", "getCuidFromFile", "", "", "999");
                    sdkEvent.putExtra("md5", Md5Util.md5File(cuidFile));
                    sdkEvent.putExtra("modifyTime", cuidFile.lastModified() + "");
                    sdkEvent.putExtra("filePath", cuidFile.getAbsolutePath());
                    sdkEvent.putExtra("cuid", cuid);
                    AppDataAgent.onEvent(context, sdkEvent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return cuid;
            }
        }

        // The second copy is read only when the first gave nothing.
        if (TextUtils.isEmpty(cuid)) {
            rootPath = externalStorageRoot + "coolmart";
            cuidFile = new File(rootPath, "coolpad_cuid");
            if (cuidFile.exists()) {
                String cuidBase64 = readFileContent(context, cuidFile);
                if (!TextUtils.isEmpty(cuidBase64)) {
                    cuid = Base64Util.decode(cuidBase64);
                    try {
                        SdkEvent sdkEvent = new SdkEvent(context, "", "getCuidFromFile", "", "", "999");
                        sdkEvent.putExtra("md5", Md5Util.md5File(cuidFile));
                        sdkEvent.putExtra("modifyTime", cuidFile.lastModified() + "");
                        sdkEvent.putExtra("filePath", cuidFile.getAbsolutePath());
                        sdkEvent.putExtra("cuid", cuid);
                        AppDataAgent.onEvent(context, sdkEvent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Writes the recovered id back to both directories, so a later call finds it
                    // in the first one.
                    saveCuid(context, cuid);
                }
            }
        }
        return cuid;
    }

    /**
     * Returns true for null or missing files. Children are deleted depth-first. Once one child
     * fails, the remaining children are skipped through the short-circuit on ret, and the parent
     * is not deleted.
     */
    public static boolean deleteRecursively(File file, int count) {
        if (null == file || !file.exists()) {
            return true;
        }
        boolean ret = true;
        if (file.isDirectory()) {
            if (file.list().length != 0) {
                File[] filelist = file.listFiles();
                for (int i = 0; i < filelist.length; i++) {
                    if (ret && deleteRecursively(filelist[i], count)) {
                        ret = true;
                    } else {
                        ret = false;
                    }
                }
            } else {
                ret = true;
            }

        }

        // Deleting the entry itself is tried up to count times. With count 2: fail, count becomes
        // 1, fail again, count becomes 0, and the loop stops. A count of 1 or less means one try.
        // When ret is already false, delete is never called and the loop just counts down.
        do {
            if (ret && file.delete()) {
                ret = true;
            } else {
                ret = false;
            }

            if (!ret) {
                count--;
                if (count <= 0) {
                    break;
                }
            } else {
                break;
            }
        } while (true);

        if (!ret) {
            AppDataLog.logError("FileUtil", "An error occured while deleting file " + file);
        }
        return ret;
    }

}
