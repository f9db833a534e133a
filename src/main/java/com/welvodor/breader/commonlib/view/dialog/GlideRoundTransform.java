/*
 * Rounds the corners of images that Glide loads. The constructor turns a dp radius into pixels,
 * transform draws the source through a clamped bitmap shader into a rounded rectangle on a
 * same-sized ARGB_8888 bitmap, and getId puts the rounded pixel radius into the cache key.
 */
package com.welvodor.breader.commonlib.view.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * Glide加载圆角Transform
 */
public class GlideRoundTransform extends BitmapTransformation {
    /**
     * Per instance, so each transform keeps the radius set by its own constructor.
     */
    private float radius = 0f;

    public GlideRoundTransform(Context context) {
        // Defaults to a 4 dp radius.
        this(context, 4);
    }

    public GlideRoundTransform(Context context, int dp) {
        super(context);
        // Uses the system display density, not the passed context; at density 3.0 the default 4 dp
        // gives a 12 px radius.
        radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The requested outWidth and outHeight are not used; the result keeps the source's own
        // size.
        return roundCrop(pool, toTransform);
    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;
        // Reuses a pooled bitmap of the exact size when one is available, otherwise allocates a
        // new one below.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        // The shader supplies the source pixels, so only the area inside the rounded rectangle is
        // drawn from the source.
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    @Override
    public String getId() {
        // Transforms whose radii round to the same pixel count share this id, so the 12 px case
        // above yields the class name followed by 12.
        return GlideRoundTransform.class.getName() + Math.round(radius);
    }

}
