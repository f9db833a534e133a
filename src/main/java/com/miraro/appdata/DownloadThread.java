/*
 * Downloads one file on a background thread into DownloadTaskManager.FILE_PATH, resuming from the
 * byte count stored in its DownloadInfo. run first probes the total length, then requests the
 * remaining range and appends each chunk to the file, and it saves progress to the database on
 * pause or completion. Every status and progress update is posted to a main-looper Handler that
 * turns it into DownloadTaskListener calls, so listener code runs on the UI thread. Pausing relies
 * on the stop flag in DownloadInfo, which the loop checks after each chunk.
 */
package com.miraro.appdata;

import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.melrevia.common.AppContextHolder;
import com.welvodor.breader.commonlib.bus.ApkDownloadFinishEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载任务类
 */

public class DownloadThread extends Thread {

    private DownloadInfo downloadInfo;
    private DownloadDbHelper dbHelper;
    private SQLiteDatabase database;

    private DownloadTaskListener listener;

    //已经下载的长度
    private int downloadedBytes = 0;//包含断点之前的长度

    public DownloadThread(DownloadInfo downloadInfo, DownloadDbHelper dbHelper, DownloadTaskListener listener) {
        this.downloadInfo = downloadInfo;
        this.dbHelper = dbHelper;
        this.database = this.dbHelper.getReadableDatabase();
        this.listener = listener;
        // Marked as downloading as soon as it is constructed; run clears the flag again in its
        // finally block.
        downloadInfo.setDownLoading(true);
    }

    @Override
    public void run() {
        // Runs before the ranged request so the Range header can carry an end position; if probing
        // fails, the length keeps whatever value DownloadInfo already held.
        fetchContentLength();
        HttpURLConnection connection = null;
        RandomAccessFile saveFile = null;
        try {
            sendStatus(17);
            String downloadUrl = downloadInfo.getUrl();
            URL url = new URL(downloadUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(3000);
            int lastDownloadedLength = downloadInfo.getFinished();

            if (lastDownloadedLength > 0) {
                sendStatus(19);
            } else {
                sendStatus(18);
            }
            // With 1000 bytes finished and a known length of 5000 the header is bytes=1000-5000;
            // with a length of 0 or less it is the open-ended bytes=1000-.
            connection.setRequestProperty("Range", "bytes=" + lastDownloadedLength + "-" + (downloadInfo.getLength() > 0 ? String.valueOf(downloadInfo.getLength()) : ""));
            //文件保存路径
            File file = new File(DownloadTaskManager.FILE_PATH, downloadInfo.getFileName());
            // Mode rwd writes file content through to storage on every write, so the saved
            // progress matches the bytes on disk.
            saveFile = new RandomAccessFile(file, "rwd");
            //跳转到上次下载位置
            saveFile.seek(lastDownloadedLength);
            // The counter starts from the earlier progress so that setFinished stores the absolute
            // byte count, not only this session's bytes.
            downloadedBytes += downloadInfo.getFinished();
            // Only a 206 partial response is accepted; a plain 200 or any other code reports
            // failure (23) and writes nothing.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_PARTIAL) {
                InputStream inputStream = connection.getInputStream();
                byte[] bytes = new byte[1024 * 4];
                int len = -1;
                while ((len = inputStream.read(bytes)) != -1) {
                    saveFile.write(bytes, 0, len);
                    downloadedBytes += len;
                    downloadInfo.setFinished(downloadedBytes);
                    Message message = new Message();
                    message.what = 22;
                    message.arg1 = downloadInfo.getLength();
                    message.arg2 = downloadInfo.getFinished();
                    // A progress message goes out for every chunk of up to 4096 bytes, with the
                    // total length in arg1 and the bytes finished in arg2.
                    messageHandler.sendMessage(message);
                    // The flag is checked only after a chunk is written, so a pause keeps that
                    // chunk, saves progress and returns; the finally block still closes the
                    // connection and the file.
                    if (downloadInfo.isStop()) {
                        downloadInfo.setDownLoading(false);
                        dbHelper.updateData(database, downloadInfo);
                        sendStatus(21);
                        return;
                    }
                }
                downloadInfo.setDownLoading(false);
                dbHelper.updateData(database, downloadInfo);
                sendStatus(20);
            } else {
                sendStatus(23);
            }
        } catch (Exception e) {
            // Any exception, such as a failed connection or file open, reports failure and is also
            // sent to the event reporter with its message.
            sendStatus(23);
            EventReporter.onEvent(AppContextHolder.globalContext, "DOWNLOAD_EXCEPTION", "exception", e.getMessage());
            e.printStackTrace();
        } finally {
            downloadInfo.setDownLoading(false);
            if (connection != null) {
                connection.disconnect();
            }
            if (saveFile != null) {
                try {
                    saveFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 发送状态消息
     */
    private void sendStatus(int status) {
        // Only what is set, so status messages carry no progress numbers.
        Message message = Message.obtain();
        message.what = status;
        messageHandler.sendMessage(message);
    }

    /**
     * 获取文件的长度
     */
    private void fetchContentLength() {
        // Makes a separate GET just to read the content length; the length is stored and the
        // directory created only when the server answers 200 with a positive length, otherwise the
        // method returns quietly, and any exception is reported and swallowed.
        HttpURLConnection connection = null;
        try {
            String downloadUrl = downloadInfo.getUrl();
            URL url = new URL(downloadUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(3000);
            int contentLength = -1;
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                contentLength = connection.getContentLength();
            }
            if (contentLength <= 0) {
                return;
            }
            File dir = new File(DownloadTaskManager.FILE_PATH);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            downloadInfo.setLength(contentLength);
        } catch (Exception e) {
            EventReporter.onEvent(AppContextHolder.globalContext, "DOWNLOAD_GET_LENGTH_EXCEPTION", "exception", e.getMessage());
            e.printStackTrace();
        } finally {
            if (connection != null) {
                try {
                    connection.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //消息码：17空闲 18开始 19继续 20完成 21暂停 22进度 23失败
    private Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 17:
                    if (listener != null) {
                        listener.downloadIdle();
                    }
                    break;
                case 18:
                    if (listener != null) {
                        listener.downloadStart();
                    }
                    break;
                case 19:
                    if (listener != null) {
                        listener.downloadContinue();
                    }
                    break;
                case 20:
                    if (listener != null) {
                        listener.downloadFinish();
                    }
                    // Completion also posts the download URL on the default EventBus, even when no
                    // listener is set.
                    if (downloadInfo != null) {
                        String downloadUrl = downloadInfo.getUrl();
                        ApkDownloadFinishEvent downloadFinishEvent = new ApkDownloadFinishEvent();
                        downloadFinishEvent.setDownloadUrl(downloadUrl);
                        EventBus.getDefault().post(downloadFinishEvent);
                    }
                    break;
                case 21:
                    if (listener != null) {
                        listener.downloadPause();
                    }
                    break;
                case 22:
                    if (listener != null) {
                        listener.updateProgress(msg.arg1, msg.arg2);
                    }
                    break;
                case 23:
                    if (listener != null) {
                        listener.downloadFail();
                    }
                    break;
            }
        }
    };

}
