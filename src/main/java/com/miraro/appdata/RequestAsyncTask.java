/*
 * Runs a request off the main thread. Its String reply is parsed unless it is a download, and any
 * exception is stored rather than thrown. Unless cancelled, a PostResultRunnable is then posted to
 * report the outcome.
 */
package com.miraro.appdata;

import android.os.AsyncTask;
import android.os.Handler;

class RequestAsyncTask extends AsyncTask<String, Integer, Object> {

    final BaseRequest request;
    Exception exception = null;

    RequestAsyncTask(BaseRequest request) {
        this.request = request;
    }

    @Override
    protected void onPostExecute(final Object result) {
        if (!request.cancel) {
            try {
                // onPostExecute runs on the UI thread, so this Handler and the posted runnable use
                // its looper.
                Handler handler = new Handler();
                handler.postDelayed(new PostResultRunnable(RequestAsyncTask.this, result), 0);
            } catch (Exception e) {
                request.failedTask(e);
            }
        }
    }

    @Override
    protected Object doInBackground(String... params) {
        Object result = null;
        try {
            result = request.requestTask();
            if (!request.isDownlaodRequest) {
                result = request.onParserTask((String) result);
            }
        } catch (Exception e) {
            exception = e;
        }
        return result;
    }
}
