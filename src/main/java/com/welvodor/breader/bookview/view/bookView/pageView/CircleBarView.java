/*
 * Draws a round progress indicator: a background bitmap, then the progress bitmap clipped to a pie
 * slice from 12 o'clock sweeping clockwise by progress out of 100. When disabled, only a separate
 * bitmap is drawn, and the night preference dims both paints. The disabled flag is static, so
 * setDisable affects every instance, and after closeView nothing is drawn.
 */
package com.welvodor.breader.bookview.view.bookView.pageView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import com.miraro.appdata.PreferenceUtils;
import com.welvodor.breader.bookview.R;

public class CircleBarView extends View {
    private float progress;
    private static boolean disabled;
    private Paint fillPaint;
    private Paint strokePaint;
    private Bitmap bgBitmap;
    private Bitmap disableBitmap;
    private Bitmap progressBitmap;
    private Rect srcRect;
    private RectF progressRect;
    private Path progressPath;

    public CircleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * The view has not been measured during construction, so the measured size here is 0; onDraw
     * resets both rects from the current size on every draw.
     */
    private void init(Context context, AttributeSet attrs) {
        this.strokePaint = new Paint();
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.fillPaint = new Paint();
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setAntiAlias(true);
        this.fillPaint.setStrokeWidth(dp2px(2.0F));
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.outWidth = getMeasuredWidth();
        options.outHeight = getMeasuredHeight();
        Log.e("_______", getMeasuredWidth() + "|" + getMeasuredHeight());
        this.bgBitmap = BitmapFactory.decodeResource(getResources(),
                R.mipmap.bk_book_read_timecount_new_progress_bac, options);
        this.progressBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.bk_book_read_timecount_new_progress, options);
        options.outHeight = this.progressBitmap.getHeight();
        options.outWidth = this.progressBitmap.getWidth();
        this.disableBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.bk_book_read_timecount_new_disable, options);
        this.progressPath = new Path();
        this.srcRect = new Rect(0, 0, getMeasuredWidth(), getMeasuredHeight());
        this.progressRect = new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    /**
     * Recycles each live bitmap and clears its reference; repeated calls skip the cleared fields.
     */
    public void closeView() {
        if ((this.bgBitmap != null) && (!this.bgBitmap.isRecycled())) {
            this.bgBitmap.recycle();
            this.bgBitmap = null;
        }
        if ((this.disableBitmap != null) && (!this.disableBitmap.isRecycled())) {
            this.disableBitmap.recycle();
            this.disableBitmap = null;
        }
        if ((this.progressBitmap != null) && (!this.progressBitmap.isRecycled())) {
            this.progressBitmap.recycle();
            this.progressBitmap = null;
        }
    }

    /**
     * E.g. 2 dp at density 3.0 gives 6 px.
     */
    public float dp2px(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public float getProgress() {
        return this.progress;
    }

    public boolean isDisable() {
        return disabled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Night mode uses alpha 50 of 255, about 20% opacity.
        if (PreferenceUtils.getPreferences("SettingThemeNight", false)) {
            this.strokePaint.setAlpha(50);
            this.fillPaint.setAlpha(50);
        } else {
            this.strokePaint.setAlpha(255);
            this.fillPaint.setAlpha(255);
        }
        // Skips drawing after closeView or if any decode returned null.
        if ((this.bgBitmap == null) || (this.progressBitmap == null) || (this.disableBitmap == null)) {
            return;
        }
        if (disabled) {
            canvas.drawBitmap(this.disableBitmap, 0.0F, 0.0F, this.strokePaint);
            return;
        }
        canvas.drawBitmap(this.bgBitmap, 0.0F, 0.0F, this.strokePaint);
        this.srcRect.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
        this.progressRect.set(0.0F, 0.0F, getMeasuredWidth(), getMeasuredHeight());
        // The slice runs from the center to the top middle, along an arc starting at -90 degrees
        // (12 o'clock) that sweeps progress / 100 * 360 degrees, and back; e.g. progress 25 sweeps
        // 90 degrees to 3 o'clock.
        this.progressPath.reset();
        this.progressPath.moveTo(getMeasuredWidth() / 2.0F, getMeasuredHeight() / 2.0F);
        this.progressPath.lineTo(getMeasuredWidth() / 2.0F, 0.0F);
        this.progressPath.addArc(this.progressRect, -90.0F, this.progress / 100.0F * 360.0F);
        this.progressPath.lineTo(getMeasuredWidth() / 2.0F, getMeasuredHeight() / 2.0F);
        this.progressPath.close();
        // Clipping limits the progress bitmap, drawn at the origin, to that slice over the
        // background.
        canvas.clipPath(this.progressPath);
        canvas.drawBitmap(this.progressBitmap, 0.0F, 0.0F, this.fillPaint);
    }

    /**
     * Only this view is invalidated, though other instances read the new value on their next draw.
     */
    public void setDisable(boolean disable) {
        disabled = disable;
        invalidate();
    }

    /**
     * Caps at 100 but has no lower clamp, so a negative value gives a negative sweep.
     */
    public void setProgress(float progress) {
        this.progress = Math.min(100.0F, progress);
        invalidate();
    }
}
