package com.welvodor.breader.commonlib.external;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

/**
 * 首页底部Tab的图标缓存：图标下载到相册的 breader 目录，再从文件组装选中/未选中的背景和文字颜色
 */
public class IconCacheHelper {

    /**
     * A null or empty path counts as missing, so an unset config value needs no separate check.
     */
    public static boolean isFileExists(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return new File(path).exists();
    }

    /**
     * 在后台线程下载图标，文件名取链接的最后一段
     */
    public static void onDownLoad(String url, Context context) {
        if (TextUtils.isEmpty(url) || context == null) {
            return;
        }
        // Only the application context reaches the worker thread, so no Activity is held. All
        // three callbacks ignore the result, so the caller is never told whether the download
        // worked.
        new Thread(new ImageDownloader(context.getApplicationContext(), url, new DownloadCallback() {
            @Override
            public void onDownLoadSuccess(Bitmap bitmap) {
            }

            @Override
            public void onDownLoadSuccess(String imageUrl, String path) {
            }

            @Override
            public void onDownLoadFailed() {
            }
        })).start();
    }

    /**
     * 用两张本地图片组装选中/未选中两种状态的背景
     */
    public static void setBackGround(ImageView imageView, String noSelectPath, String selectPath) {
        if (imageView == null) {
            return;
        }
        // createFromPath gives null for a missing or undecodable file. If either state is null,
        // the view keeps its current image instead of showing only one state.
        Drawable noSelect = Drawable.createFromPath(noSelectPath);
        Drawable select = Drawable.createFromPath(selectPath);
        if (noSelect == null || select == null) {
            return;
        }
        StateListDrawable drawable = new StateListDrawable();
        // StateListDrawable takes the first matching entry, and the empty set matches every state,
        // so the selected entry must be added first.
        drawable.addState(new int[]{android.R.attr.state_selected}, select);
        drawable.addState(new int[]{}, noSelect);
        imageView.setImageDrawable(drawable);
    }

    public static void setTextColor(int selectColor, int noSelectColor, TextView textView, String title) {
        if (textView == null) {
            return;
        }
        // The first-match rule also applies here: selected must come before the empty default set.
        ColorStateList colors = new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_selected}, new int[]{}},
                new int[]{selectColor, noSelectColor});
        textView.setTextColor(colors);
        // An empty title leaves the current text in place.
        if (!TextUtils.isEmpty(title)) {
            textView.setText(title);
        }
    }
}
