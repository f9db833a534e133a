/*
 * Downloads one file from a URL on a background thread and reports the outcome to an
 * AdDownloadCallback. The file is saved at AppCommonUtils.getRootPath(), then the fixed
 * "/breader/" folder, then the given file name. doInBackground makes a synchronous
 * AppStaticFileDownloader call and passes its byte progress on through publishProgress. AsyncTask
 * then hands progress and the final result to the listener on the UI thread. The downloader field
 * is shared between the worker and cancleTask, so a running transfer can be aborted from outside.
 */
package com.miraro.appdata;

import android.os.AsyncTask;

public class AdImageDownloadTask extends AsyncTask<String,Integer,Boolean> {

    private String url = null;
    private String folderPath = "/breader/";
    private String fileName = null;
    private AdDownloadCallback listener;
    private AppStaticFileDownloader downloader;

    public AdImageDownloadTask(String url,
                               String fileName,
                               AdDownloadCallback listener){
        this.url = url;
        this.fileName = fileName;
        this.listener = listener;
    }

    /**
     * 取消任务
     */
    public void cancleTask(){
        // Only a running task is cancelled; a pending or finished one is left as is. cancel(true)
        // interrupts the worker, and the downloader's own request is cancelled as well.
        if (this.getStatus() == Status.RUNNING) {
            this.cancel(true);
            if (downloader!=null){
                downloader.cancleRequest();
                downloader = null;
            }
        }
    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }


    @Override
    protected Boolean doInBackground(String... params) {
        // The params given to execute are ignored; the URL and file name come only from the
        // constructor.
        String filePath = AppCommonUtils.getRootPath() + folderPath + fileName;
        Boolean result = false;
        try {
            downloader = new AppStaticFileDownloader();
            // The inner success and fail callbacks do nothing. The outcome is taken only from the
            // boolean this call returns, and only progress is forwarded.
            result = downloader.onStartSyncTaskGetFile(url, filePath, new AdDownloadCallback() {
                @Override
                public void success(Object result) {

                }

                @Override
                public void fail(String error) {

                }

                @Override
                public void uploadProgress(long len, long total) {
                    // Byte counts are narrowed to int to fit the Integer progress type.
                    publishProgress((int)len,(int) total);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
            result = false;
        }

        return result;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        if (listener != null) {
            listener.uploadProgress(values[0], values[1]);
        }
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        // On failure the listener receives the boolean as text, "false", not an error message.
        if (listener != null && result) {
            listener.success(result);
        }else{
            if (listener != null) {
                listener.fail(result + "");
            }
        }
    }

}
