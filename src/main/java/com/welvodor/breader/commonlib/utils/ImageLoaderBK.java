package com.welvodor.breader.commonlib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

/**
 * 图片加载（Glide）
 */
public class ImageLoaderBK {

    public interface BitmapLoadingListener {
        void onError();

        void onSuccess(Bitmap loadedImage);
    }

    public static void loadUrl(ImageView imageView, String url) {
        // A null view or empty url loads nothing and leaves the view's current image.
        if (imageView == null || TextUtils.isEmpty(url)) {
            return;
        }
        // dontAnimate shows the image at once, with no fade-in.
        Glide.with(imageView.getContext()).load(url).dontAnimate().into(imageView);
    }

    /**
     * The listener may be null; the result is then dropped.
     */
    public static void loadBitmap(Context context, String url, final BitmapLoadingListener listener) {
        // asBitmap hands over a decoded Bitmap instead of a Drawable, so listeners always get a
        // Bitmap.
        Glide.with(context).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                if (listener != null) {
                    listener.onSuccess(resource);
                }
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                if (listener != null) {
                    listener.onError();
                }
            }
        });
    }
}
