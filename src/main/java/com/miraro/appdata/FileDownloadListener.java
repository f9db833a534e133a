/*
 * Callbacks for a download: percent progress, then the target file on success or failure.
 */
package com.miraro.appdata;

import java.io.File;

public interface FileDownloadListener {
    void onFailed(File file);

    void onProgress(float f);

    void onSuccess(File file);
}
