/*
 * Downloads offline TTS speaker packages as zip archives and unpacks them into the shared download
 * folder. download() parses a JSON speaker description and starts an HttpUtils download to
 * DOWNLOAD_FOLDER plus name plus ".zip". It stores the returned handler in mDownloadMap under the
 * raw resPath, which is how pause() and resume() find it again. The request callback reports
 * whole-percent progress to the single registered listener. On success a new thread unpacks the
 * archive, registers the speaker through TtsListenUtils.addSpeaker, notifies the listener and
 * deletes the zip. unPackZip refuses any entry whose canonical path would fall outside the
 * destination folder.
 */
package com.welvodor.breader.bookview.listenBook.utils;

import android.text.TextUtils;
import android.util.Base64;

import com.melrevia.common.AppContextHolder;
import com.miraro.appdata.HttpUtils;
import com.miraro.appdata.RequestCallBack;
import com.miraro.appdata.StatisticsHelper;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONException;
import org.json.JSONObject;

public class SpeakerDownloader {
    public static final String TAG;
    /**
     * Created on the first getInstance call and returned on every later call.
     */
    public static SpeakerDownloader s_instance;
    private HttpUtils mHttpUtils = new HttpUtils();
    /**
     * Maps the still-encoded resPath string to its download handler; a second download with the
     * same resPath replaces the earlier handler in the map.
     */
    private Map<String, HttpHandler<File>> mDownloadMap = new HashMap();
    /**
     * Read from the HTTP callbacks and from the unzip thread started in onSuccess, so volatile
     * makes a newly set listener visible to those threads.
     */
    private volatile DownloadListener mListener = null;

    /**
     * Every callback receives the original speaker JSON string passed to download(), which lets
     * one listener tell apart several downloads running at once.
     */
    public interface DownloadListener {
        void onError(String info);

        void onProgress(int percent, String info);

        void onSuccess(String info);
    }

    static {
        TAG = "SpeakerDownloader";
    }

    private SpeakerDownloader() {
    }

    public static SpeakerDownloader getInstance() {
        if (s_instance == null) {
            s_instance = new SpeakerDownloader();
        }
        return s_instance;
    }

    /**
     * Only one listener is held at a time; passing null silences all callbacks because each call
     * site checks for null first.
     */
    public void setListener(DownloadListener l) {
        this.mListener = l;
    }

    /**
     * Finds the handler by the info's resPath field. It returns true even when the JSON cannot be
     * parsed or no download is registered for that key, so the result does not say whether
     * anything was resumed.
     */
    public boolean resume(final String info) {
        try {
            JSONObject speakerInfo = new JSONObject(info);
            String mKeyResPath = speakerInfo.getString("resPath");
            HttpHandler<File> handler = this.mDownloadMap.get(mKeyResPath);
            if (handler != null) {
                handler.resume();
            }
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
            return true;
        }
    }

    /**
     * Mirrors resume(): true is returned whether or not a matching handler existed or the JSON
     * parsed.
     */
    public boolean pause(final String info) {
        try {
            JSONObject speakerInfo = new JSONObject(info);
            String mKeyResPath = speakerInfo.getString("resPath");
            HttpHandler<File> handler = this.mDownloadMap.get(mKeyResPath);
            if (handler != null) {
                handler.pause();
            }
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
            return true;
        }
    }

    /**
     * Returns false for empty info or for JSON lacking resPath or name, and true once the download
     * is queued; the outcome arrives later through the listener. For a speaker named "a" the
     * archive is written to DOWNLOAD_FOLDER + "a.zip".
     */
    public boolean download(final String info) {
        if (TextUtils.isEmpty(info)) {
            return false;
        }
        try {
            JSONObject speakerInfo = new JSONObject(info);
            String mKeyResPath = speakerInfo.getString("resPath");
            // resPath holds the Base64-encoded download URL
            String mKeyResPath2 = new String(Base64.decode(mKeyResPath.getBytes(), 0));
            String speakName = speakerInfo.getString("name");
            HttpHandler<File> handler = this.mHttpUtils.download(mKeyResPath2, TtsListenUtils.DOWNLOAD_FOLDER + speakName + ".zip", false, true, new RequestCallBack<File>() {
                // Last percentage sent, so the listener gets at most one call per whole-percent
                // change.
                private int mProgress = 0;

                @Override
                public void onLoading(long total, long current, boolean isUploading) {
                    if (SpeakerDownloader.this.mListener != null) {
                        // Computed in float and then truncated; current 512 of total 2048 gives
                        // 25.
                        int prePercent = (int) ((((float) current) * 100.0f) / ((float) total));
                        String tag = SpeakerDownloader.TAG;
                        String logMsg = "onLoading " + prePercent;
                        if (this.mProgress != prePercent) {
                            SpeakerDownloader.this.mListener.onProgress(prePercent, info);
                            this.mProgress = prePercent;
                        }
                    }
                }

                @Override
                public void onSuccess(ResponseInfo<File> file) {
                    String tag = SpeakerDownloader.TAG;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            String tag = SpeakerDownloader.TAG;
                            // The speaker is added to the stored list only after its archive
                            // unpacked, so a failed extraction reports onError and registers
                            // nothing.
                            if (SpeakerDownloader.unPackZip(file.result, TtsListenUtils.DOWNLOAD_FOLDER)) {
                                StatisticsHelper.onEvent(AppContextHolder.globalContext, "LISTEN_BOOK_DOWNLOAD_OFFLINE_SPEAKER");
                                TtsListenUtils.addSpeaker(info);
                                String successTag = SpeakerDownloader.TAG;
                                try {
                                    // Listener exceptions are caught so the zip deletion below
                                    // still runs.
                                    if (SpeakerDownloader.this.mListener != null) {
                                        SpeakerDownloader.this.mListener.onSuccess(info);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                try {
                                    if (SpeakerDownloader.this.mListener != null) {
                                        SpeakerDownloader.this.mListener.onError(info);
                                    }
                                } catch (Exception e2) {
                                    e2.printStackTrace();
                                }
                            }
                            // The zip is removed whether extraction succeeded or failed; only the
                            // extracted files stay.
                            if (file.result != null && file.result.exists()) {
                                file.result.delete();
                            }
                        }
                    }).start();
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    String tag = SpeakerDownloader.TAG;
                    if (msg != null) {
                        String failureTag = SpeakerDownloader.TAG;
                        String logMsg = "onSuccess " + msg;
                    }
                    if (SpeakerDownloader.this.mListener != null) {
                        SpeakerDownloader.this.mListener.onError(info);
                    }
                }
            });
            // keyed by the raw resPath, the same key pause() and resume() look up
            this.mDownloadMap.put(mKeyResPath, handler);
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Compares canonical paths so ".." segments and symbolic links are resolved before the check.
     * Adding the separator keeps a sibling such as /data/dir2 from matching a base of /data/dir.
     */
    private static boolean isInsideDir(File dir, File target) throws IOException {
        String base = dir.getCanonicalPath();
        String path = target.getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return path.equals(base) || path.startsWith(prefix);
    }

    /**
     * Returns false for a null destination or for any exception while reading or writing entries,
     * creating the destination folder first if needed. Entries are processed in archive order, so
     * files extracted before a failing entry remain on disk.
     */
    public static boolean unPackZip(File file, String destinationFilePath) {
        if (destinationFilePath == null) {
            return false;
        }
        File destDir = new File(destinationFilePath);
        if (!destDir.exists()) {
            destDir.mkdirs();
        }
        InputStream inputStream = null;
        OutputStream out = null;
        try {
            ZipFile zipFile = new ZipFile(file);
            for (Enumeration<? extends ZipEntry> enumeration = zipFile.entries(); enumeration.hasMoreElements(); ) {
                ZipEntry zipEntry = enumeration.nextElement();
                String logMsg = "entry name =" + zipEntry.getName();
                if (zipEntry.isDirectory()) {
                    // Directory entry names end in "/", which is cut off: "voices/" becomes
                    // "voices".
                    String dirName = zipEntry.getName().substring(0, zipEntry.getName().length() - 1);
                    File decompressDir = new File(destinationFilePath + File.separator + dirName);
                    if (!isInsideDir(destDir, decompressDir)) {
                        throw new IOException("Entry outside destination: " + zipEntry.getName());
                    }
                    decompressDir.mkdirs();
                } else {
                    inputStream = zipFile.getInputStream(zipEntry);
                    // Avoids a doubled separator when the destination already ends with one, as
                    // DOWNLOAD_FOLDER does.
                    String outputPath = !destinationFilePath.endsWith(File.separator) ? destinationFilePath + File.separator + zipEntry.getName() : destinationFilePath + zipEntry.getName();
                    String entryBaseName = zipEntry.getName();
                    if (zipEntry.getName().lastIndexOf(".") != -1) {
                        entryBaseName = zipEntry.getName().substring(0, zipEntry.getName().lastIndexOf("."));
                    }
                    // Turns the path's characters into ISO-8859-1 bytes and decodes those bytes as
                    // GB2312; the containment check below runs on this re-decoded path, which is
                    // the one actually written.
                    File decompressFile = new File(new String(outputPath.getBytes("8859_1"), "GB2312"));
                    if (!isInsideDir(destDir, decompressFile)) {
                        throw new IOException("Entry outside destination: " + zipEntry.getName());
                    }
                    // FileOutputStream below truncates an existing file, so this block only has to
                    // create missing parent folders for new files.
                    if (!decompressFile.exists()) {
                        File parentDir = decompressFile.getParentFile();
                        if (!parentDir.exists()) {
                            parentDir.mkdirs();
                        }
                        decompressFile.createNewFile();
                    }
                    out = new FileOutputStream(decompressFile);
                    // Copies in 10240-byte chunks until read returns -1 at the end of the entry.
                    byte[] buffer = new byte[10240];
                    while (true) {
                        int realLength = inputStream.read(buffer);
                        if (realLength <= 0) {
                            break;
                        }
                        out.write(buffer, 0, realLength);
                    }
                    // Each entry's streams are closed and nulled so the cleanup blocks further
                    // down never close them a second time.
                    if (inputStream != null) {
                        inputStream.close();
                        inputStream = null;
                    }
                    if (out != null) {
                        out.close();
                        out = null;
                    }
                }
            }
            // Reached after every entry has been extracted; true is returned even if a final close
            // throws.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (out != null) {
                    out.close();
                    return true;
                }
                return true;
            } catch (Exception e2) {
                e2.printStackTrace();
                return true;
            }
        } catch (Exception e3) {
            // Any exception here, including an entry rejected by isInsideDir, makes the method
            // return false after closing any open streams.
            e3.printStackTrace();
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (out != null) {
                    out.close();
                    return false;
                }
                return false;
            } catch (Exception e4) {
                e4.printStackTrace();
                return false;
            }
        } catch (Throwable th) {
            // Errors that are not Exceptions still close the streams and are then rethrown to the
            // caller.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (Exception e5) {
                e5.printStackTrace();
            }
            throw th;
        }
    }
}
