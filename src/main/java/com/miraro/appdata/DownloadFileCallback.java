package com.miraro.appdata;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.File;

/**
 * Saves a request's answer as the file destFileName in destFileDir (FileDownloadConverter) and
 * reports the download's progress. Callers take onSuccess and the other steps they want to show.
 */
public abstract class DownloadFileCallback implements OkGoCallback<File> {
    private final FileDownloadConverter converter;

    public DownloadFileCallback(String destFileDir, String destFileName) {
        converter = new FileDownloadConverter(destFileDir, destFileName);
        converter.setCallback(this);
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        File file = converter.convertResponse(response);
        response.close();
        return file;
    }

    @Override
    public void onStart(Request<File, ? extends Request> request) {
        // Nothing to prepare before the download starts.
    }

    @Override
    public void onCacheSuccess(Response<File> response) {
        // Downloads are not cached.
    }

    @Override
    public void onError(Response<File> response) {
        Throwable exception = response.getException();
        AppCommonUtils.log("download failed: " + (exception == null ? "" : exception.getMessage()));
    }

    @Override
    public void onFinish() {
        // The outcome went to onSuccess or onError already.
    }

    @Override
    public void uploadProgress(Progress progress) {
        // A download sends no body.
    }

    @Override
    public void downloadProgress(Progress progress) {
        // Callers that show the progress take this step.
    }
}
