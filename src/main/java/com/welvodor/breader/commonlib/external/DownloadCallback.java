/*
 * Callbacks an image download reports to: the decoded bitmap, the saved file path, or failure.
 */
package com.welvodor.breader.commonlib.external;

import android.graphics.Bitmap;

interface DownloadCallback {
    void onDownLoadSuccess(Bitmap bitmap);

    void onDownLoadSuccess(String imageUrl, String path);

    void onDownLoadFailed();
}
