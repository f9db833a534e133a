/*
 * Fetches an image at its original size through Glide, writes it as a PNG into a breader folder
 * under the shared Pictures directory, and reports the outcome to a DownloadCallback. run() blocks
 * on the Glide request's get(), so it is meant for a worker thread. saveImageToGallery records its
 * target in the imageFile field, and run's finally block checks that field to choose between the
 * two success callbacks and the failure callback.
 */
package com.welvodor.breader.commonlib.external;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageDownloader implements Runnable {
    private File imageFile;
    private Context context;
    private String imageUrl;//图片网络地址
    private DownloadCallback callback;

    /**
     * 下载图片并保存到相册
     *
     * @param context  上下文
     * @param url      图片网络地址
     * @param callback 下载回调
     */
    public ImageDownloader(Context context, String url, DownloadCallback callback) {
        this.imageUrl = url;
        this.callback = callback;
        this.context = context;
    }

    public void run() {
        Bitmap map = null;
        try {
            // 原始尺寸
            map = Glide.with(context).
                    load(imageUrl).
                    asBitmap().into(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
            // A failed load throws out of get() into the catch, which leaves map null so the
            // finally block reports failure.
            if (map != null) {
                saveImageToGallery(context, map);
            }

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            // imageFile is set only once saving has started, and stays null if naming the file fails.
            if (map != null && imageFile != null && imageFile.exists()) {
                // Both success methods fire, bitmap first, then the URL with the saved file's
                // absolute path.
                callback.onDownLoadSuccess(map);
                callback.onDownLoadSuccess(imageUrl, imageFile.getAbsolutePath());
            } else {
                callback.onDownLoadFailed();
            }
        }
    }

    /**
     * 保存图片到本地相册目录
     */
    public synchronized void saveImageToGallery(Context context, Bitmap bitmap) {
        // 保存图片
        File appDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsoluteFile();
        File pictureFolderDir = new File(appDir, "breader");
        if (!pictureFolderDir.exists()) {
            pictureFolderDir.mkdirs();
        }
        Uri uri = Uri.parse(imageUrl);
        String filename = uri.getLastPathSegment();
        imageFile = new File(pictureFolderDir, filename);

        FileOutputStream fos = null;
        try {
            String folderPath = pictureFolderDir.getCanonicalPath() + File.separator;
            // Rejects a decoded segment that resolves outside the folder, such as ../x; the
            // IOException is caught below, so nothing is written.
            if (!imageFile.getCanonicalPath().startsWith(folderPath)) {
                throw new IOException("Invalid image file name: " + filename);
            }
            fos = new FileOutputStream(imageFile);
            // PNG is lossless, so the quality argument 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (null != fos) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
