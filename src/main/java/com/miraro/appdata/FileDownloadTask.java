/*
 * Downloads one URL on a background thread into the public Downloads directory, reporting percent
 * progress as it goes. doInBackground writes the file and returns 0, or 1 after an IOException;
 * publishProgress feeds onProgressUpdate, and onPostExecute turns the code into onSuccess or
 * onFailed with the target file. The last reported percent and the target file are kept in fields
 * between these callbacks.
 */
package com.miraro.appdata;

import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileDownloadTask extends AsyncTask<String, Float, Integer> {
    private FileDownloadListener listener;
    private float lastProgress;
    private File targetFile = null;

    public FileDownloadTask(FileDownloadListener downloadListener) {
        this.listener = downloadListener;
    }

    @Override // android.os.AsyncTask
    protected Integer doInBackground(String... params) {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            String url = params[0];
            // The slash is kept: for a URL ending in /files/book.pdf this yields /book.pdf, which
            // is appended directly to the directory path.
            String fileName = url.substring(url.lastIndexOf("/"));
            this.targetFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + fileName);
            HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
            httpURLConnection.setRequestMethod("GET");
            httpURLConnection.setReadTimeout(20000);
            httpURLConnection.setConnectTimeout(20000);
            httpURLConnection.connect();
            float contentLength = httpURLConnection.getContentLength();
            inputStream = httpURLConnection.getInputStream();
            float downloaded = 0.0f;
            byte[] buffer = new byte[10240];
            outputStream = new FileOutputStream(this.targetFile);
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
                downloaded += read;
                // Percent is cumulative bytes over the reported length, sent once per 10 KB chunk;
                // 5120 of 20480 bytes gives 25.0.
                publishProgress(Float.valueOf((downloaded / contentLength) * 100.0f));
            }
        } catch (IOException e) {
            e.printStackTrace();
            // The finally block still closes both streams before this code reaches onPostExecute.
            return 1;
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    @Override // android.os.AsyncTask
    protected void onProgressUpdate(Float[] values) {
        float progress = values[0].floatValue();
        // Values lower than the last one are dropped so the listener never sees progress go
        // backwards; lastProgress starts at 0.
        if (progress >= this.lastProgress) {
            this.listener.onProgress(progress);
            this.lastProgress = progress;
        }
    }

    @Override // android.os.AsyncTask
    protected void onPostExecute(Integer result) {
        if (result.intValue() == 0) {
            FileDownloadListener downloadListener = this.listener;
            if (downloadListener != null) {
                downloadListener.onSuccess(this.targetFile);
                return;
            }
            return;
        }
        if (result.intValue() == 1) {
            FileDownloadListener downloadListener = this.listener;
            if (downloadListener != null) {
                // The file passed on failure may hold a partial download.
                downloadListener.onFailed(this.targetFile);
            }
        }
    }
}
