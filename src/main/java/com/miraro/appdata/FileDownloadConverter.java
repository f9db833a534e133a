/*
 * Turns an OkHttp Response into a file on disk, streaming the body in 8192-byte chunks. Progress
 * is reported through an optional OkGoCallback on the UI thread. The folder defaults to a download
 * folder under external storage. When no file name is given, it comes from
 * Preconditions.getNetFileName, cut down to its last path element. Any existing file at the target
 * path is deleted before writing. setCallback must be called before convertResponse for progress
 * to be reported.
 */
package com.miraro.appdata;

import android.os.Environment;
import android.text.TextUtils;

import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class FileDownloadConverter implements ResponseConverter<File> {

    public static final String DM_TARGET_FOLDER = File.separator + "download" + File.separator; //下载目标文件夹
    private String folderPath; //文件保存的文件夹
    private String fileName; //文件保存的文件名

    private OkGoCallback<File> callback;
    public void setCallback(OkGoCallback<File> callback) {
        this.callback = callback;
    }

    public FileDownloadConverter() {
        // A null file name means the name is taken from the response when it is converted.
        this(null);
    }

    public FileDownloadConverter(String fileName) {
        this(Environment.getExternalStorageDirectory()
                + FileDownloadConverter.DM_TARGET_FOLDER, fileName);
    }


    public FileDownloadConverter(String folderPath, String fileName) {
        this.folderPath = folderPath;
        this.fileName = fileName;
    }

    @Override
    public File convertResponse(Response response) throws Throwable {
        String url = response.request().url().toString();
        // A derived folder and name are stored in the fields. A converter reused for another
        // response therefore keeps the first values it derived.
        if(TextUtils.isEmpty(this.folderPath)){
            this.folderPath  = Environment.getExternalStorageDirectory()
                    + DM_TARGET_FOLDER;
        }
        if(TextUtils.isEmpty(fileName)){
            fileName = toLocalFileName(Preconditions.getNetFileName(response, url));
        }
        //创建文件夹
        File fileFolder = new File(folderPath);
        AppFileUtils.createFolder(fileFolder);
        //创建位置文件，首先删除
        File file = new File(fileFolder, fileName);
        AppFileUtils.delFileOrFolder(file);

        final byte[] buffer = new byte[8192];
        ResponseBody body = response.body();
        // A missing body yields null, and any earlier file at that path has already been deleted.
        if (body == null) return null;

        // 流式读写文件，有回调时通知下载进度
        int len2 = 0;
        InputStream input = null;
        FileOutputStream output = null;
        try {
            input = body.byteStream();
            Progress progress = new Progress();
            // OkHttp gives -1 here when the length is unknown.
            progress.totalSize = body.contentLength();
            progress.fileName = fileName;
            progress.filePath = file.getAbsolutePath();
            progress.status = 2;
            progress.url = url;
            progress.tag = url;
            output = new FileOutputStream(file);
            while ((len2 = input.read(buffer)) != -1) {
                output.write(buffer, 0, len2);
                // Progress is only updated when a callback has been set.
                if (callback != null)
                    Progress.changeProgress(progress, len2, new Progress.Action(){

                        @Override
                        public void call(Progress progress) {
                            notifyProgress(progress);
                        }
                    });
            }
            output.flush();
        } finally {
            AppFileUtils.closeQuietly(input);
            AppFileUtils.closeQuietly(output);
        }
        return file;
    }

    /**
     * Keeps only the last path element, so "a/b/report.pdf" becomes "report.pdf" and the file is
     * placed directly in the target folder. "." and ".." are rejected, because they would name the
     * folder itself or its parent.
     */
    private static String toLocalFileName(String netFileName) throws IOException {
        if (netFileName == null) {
            return null;
        }
        String name = new File(netFileName).getName();
        if (".".equals(name) || "..".equals(name)) {
            throw new IOException("invalid file name: " + netFileName);
        }
        return name;
    }

    /**
     * Posts the callback to the UI thread. The callback field is read when the Runnable runs, not
     * when it is posted.
     */
    private void notifyProgress(final Progress data) {
        Preconditions.runOnUiThread(new Runnable(){
            @Override
            public void run() {
                callback.downloadProgress(data);
            }
        });
    }
}
