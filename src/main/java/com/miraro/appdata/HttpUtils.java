package com.miraro.appdata;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;

import java.io.File;

/**
 * Starts file downloads (the offline speakers' packages) and passes their progress and outcome
 * on to the caller's RequestCallBack.
 */
public class HttpUtils {

    /**
     * Downloads url into target. autoResume goes on from a partly downloaded file; the file keeps
     * the target name, whatever name the server suggests.
     */
    public HttpHandler<File> download(String url, String target, boolean autoResume, boolean autoRename,
                                      final RequestCallBack<File> callBack) {
        // callBack is used with no null check, so a null one throws at the first event.
        return HttpHandler.download(url, target, autoResume, new HttpHandler.Callback() {
            @Override
            public void onLoading(long total, long current) {
                // The total comes first here and the current count second, as HttpHandler passes
                // them.
                callBack.onLoading(total, current, false);
            }

            @Override
            public void onSuccess(ResponseInfo<File> info) {
                callBack.onSuccess(info);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                callBack.onFailure(error, msg);
            }
        });
    }
}
