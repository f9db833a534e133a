package com.welvodor.breader.commonlib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide圆角：radius 为圆角半径(px)，margin 为四周留白(px)，cornerType 指定哪些角是圆的
 */
public class RoundedCornersTransformation extends BitmapTransformation {

    public enum CornerType {
        ALL, TOP
    }

    private final int radius;
    private final int margin;
    private final CornerType cornerType;

    public RoundedCornersTransformation(Context context, int radius, int margin) {
        this(context, radius, margin, CornerType.ALL);
    }

    public RoundedCornersTransformation(Context context, int radius, int margin, CornerType cornerType) {
        super(context);
        this.radius = radius;
        this.margin = margin;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
        // The result keeps the source size, and outWidth and outHeight are ignored. The margin
        // band around the edges is left undrawn.
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // The drawn area is inset by margin on every side: 200x100 with margin 4 covers x 4..196
        // and y 4..96.
        float right = width - margin;
        float bottom = height - margin;
        // The shader is not offset, so each point shows the source pixel at the same place. The
        // margin crops the picture instead of shifting it.
        canvas.drawRoundRect(new RectF(margin, margin, right, bottom), radius, radius, paint);
        // The covering strip is radius tall. Math.max keeps it from reaching above the top margin
        // when radius is larger than the drawn height.
        if (cornerType == CornerType.TOP) {
            // 下半部分画成直角
            canvas.drawRect(new RectF(margin, Math.max(margin, bottom - radius), right, bottom), paint);
        }
        return result;
    }

    @Override
    public String getId() {
        // Every parameter goes into the id, so differently set up instances get separate cache
        // entries.
        return "RoundedTransformation(radius=" + radius + ", margin=" + margin + ", cornerType=" + cornerType.name() + ")";
    }
}
