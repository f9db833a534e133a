/*
 * Loads images into ImageViews with Glide, each public method pairing a URL or resource with its
 * own placeholder, error image and shape transformation (blur, rounded corners or circle). Every
 * method first returns without loading when the activity is null, destroyed or finishing, because
 * Glide will not start a load for a destroyed activity. Transformations are built with the
 * application-wide context from AppContextHolder rather than the activity.
 */
package com.welvodor.breader.commonlib.utils;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.melrevia.common.AppContextHolder;
import com.miraro.appdata.AppCommonUtils;
import com.welvodor.breader.commonlib.R;

public class GlideUtils {

    /**
     * 展示模糊图片
     */
    public static void displayBlurImage(Activity activity, String url, ImageView iv){
        if(activity == null || activity.isDestroyed() || activity.isFinishing()) return;
        // Blurs the full image and shows a gray color until it arrives; no error image is set.
        Glide.with(activity).load(url)
                .transform(new BlurTransformation(AppContextHolder.globalContext))
                .placeholder(R.color.gray).dontAnimate().into(iv);
    }


    public static void displayRoundBanner(Activity activity, String url, ImageView iv){
        if(activity == null || activity.isDestroyed() || activity.isFinishing()) return;
        // Corner radius is 2 dp converted to pixels, with a margin of 0.
        Glide.with(activity)
                .load(url)
                .placeholder(R.mipmap.placeholder_banner)
                .error(R.mipmap.placeholder_banner)
                .bitmapTransform(new RoundedCornersTransformation(AppContextHolder.globalContext, AppCommonUtils.dipToPixel(2.0f), 0))
                .into(iv);
    }

    /**
     * 大图展示，主要用在banner，带有placeholder。
     */
    public static void displayBanner(Activity activity, String url, ImageView iv){
        if(activity == null || activity.isDestroyed() || activity.isFinishing()) return;
        // DiskCacheStrategy.SOURCE keeps the original downloaded data in the disk cache.
        Glide.with(activity)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.mipmap.placeholder_banner)
                .error(R.mipmap.placeholder_banner).into(iv);
    }

    /**
     * 展示书籍封面
     */
    public static void displayBookCover(Activity activity, String url, ImageView iv){
        if(activity == null || activity.isDestroyed() || activity.isFinishing()) return;
        Glide.with(activity)
                .load(url)
                .placeholder(R.mipmap.placeholder_book_cover_vertical)
                .error(R.mipmap.placeholder_book_cover_vertical)
                .bitmapTransform(new RoundedCornersTransformation(AppContextHolder.globalContext, AppCommonUtils.dipToPixel(2.0f), 0))
                .dontAnimate()
                .into(iv);
    }

    /**
     * 横向书吧封面
     */
    public static void displayLandBookCover(Activity activity, String url, ImageView iv){
        if(activity == null || activity.isDestroyed() || activity.isFinishing()) return;
        Glide.with(activity)
                .load(url)
                .placeholder(R.mipmap.placeholder_bg_landscape)
                .error(R.mipmap.placeholder_bg_landscape)
                .dontAnimate()
                .into(iv);
    }


    /**
     * 展示圆形头像
     */
    public static void displayCircleAvater(Activity activity, String url, ImageView iv){
        if(activity == null || activity.isDestroyed() || activity.isFinishing()) return;
        Glide.with(activity)
                .load(url).transform(new GlideCircleTransform(AppContextHolder.globalContext))
                .placeholder(R.mipmap.default_avater)
                .dontAnimate().into(iv);
    }


    /**
     * 展示圆形图标
     */
    public static void displayCircleBookCover(Activity activity, String url, ImageView iv){
        if(activity == null || activity.isDestroyed() || activity.isFinishing()) return;
        Glide.with(activity)
                .load(url).transform(new GlideCircleTransform(AppContextHolder.globalContext))
                .placeholder(R.mipmap.placeholder_listen_circle)
                .dontAnimate().into(iv);
    }

    public static void displayRoundImage(Activity activity, String url, ImageView iv){
        // The only loader that also returns early when the target view is null.
        if(activity == null || activity.isDestroyed() || activity.isFinishing() || iv == null) return;
        Glide.with(activity)
                .load(url)
                .placeholder(R.mipmap.placeholder_banner)
                .error(R.mipmap.placeholder_banner)
                .bitmapTransform(new RoundedCornersTransformation(AppContextHolder.globalContext, AppCommonUtils.dipToPixel(2.0f), 0))
                .into(iv);
    }

    public static void display(Activity activity, String url, ImageView iv){
        if(activity == null || activity.isDestroyed() || activity.isFinishing()) return;
        // No placeholder, error image or transformation: Glide defaults apply.
        Glide.with(activity).load(url).into(iv);
    }

    public static void display(Activity activity, int drawableId, ImageView iv){
        if(activity == null || activity.isDestroyed() || activity.isFinishing()) return;
        // Same as the URL overload, but loads a local drawable resource id.
        Glide.with(activity).load(drawableId).into(iv);
    }

}
