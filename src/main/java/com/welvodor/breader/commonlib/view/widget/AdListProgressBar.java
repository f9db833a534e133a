/*
 * Draws a rounded progress bar in three layers: a striped gradient track across the full width, a
 * striped fill clipped to that track and covering progress times the width, and centered text on
 * top. The gradients are cached and rebuilt whenever they are set to null. The size and text
 * baseline come from onMeasure, and setProgressWithAnim drives setProgress through an
 * ObjectAnimator.
 */
package com.welvodor.breader.commonlib.view.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.FloatRange;
import androidx.annotation.Keep;

/**
 * 广告列表进度条
 */

public class AdListProgressBar extends View
{

    private Paint mPaint;
    private RectF mRectF;
    private RectF mRectFBackground;
    private int mWidth;
    private int mHeight;
    private float mRadius;
    private LinearGradient mLinearGradient;
    private LinearGradient mForegroundLinearGradient;
    private PorterDuffXfermode mSrcATopXfermode;
    private int pinkColor = Color.parseColor("#FFB186");
    private int whiteColor = Color.parseColor("#FFB186");
    private int foregroundColor = Color.parseColor("#FF5A00");
    private int foregroundColor1 = Color.parseColor("#FF7A41");
    private int[] mBgColors;
    private int[] mForegroundColors;
    private float[] mPositions;
    /**
     * Fraction of the width to fill, expected from 0 to 1; 0.4 on a 300 px bar fills 120 px.
     */
    float progress = 0.0f;
    /**
     * Text baseline in px; 0 means not yet computed, so onMeasure works it out only once.
     */
    private float mBaseLineY;
    private String mText = "";
    private Paint mTextPaint;
    private int mTextColor = Color.WHITE;

    public AdListProgressBar(Context context) {
        this(context, null);
    }

    public AdListProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdListProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init()
    {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setFilterBitmap(true);
        mRectF = new RectF();

        mBgColors = new int[]{whiteColor, pinkColor};
        mForegroundColors = new int[]{foregroundColor1, foregroundColor};
        // Both gradients share these stop positions.
        mPositions = new float[]{0.52f,0.5f};
        // SRC_ATOP draws the fill only where the layer already has track pixels, so the fill takes
        // the track's rounded shape.
        mSrcATopXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);

        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Text size is in pixels and is not scaled by density.
        mTextPaint.setTextSize(28);

        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public float getProgress()
    {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        // Gradients are built lazily on the first draw because they need mWidth from onMeasure.
        // After that they are rebuilt only when the colors change. With REPEAT mode, a width of 300
        // gives a 30 px period for the track and 25 px for the fill.
        if (mLinearGradient == null) {
            mLinearGradient = new LinearGradient(0,0,mWidth/10,mWidth/10,mBgColors,mPositions, Shader.TileMode.REPEAT);
        }
        if (mForegroundLinearGradient == null) {
            mForegroundLinearGradient = new LinearGradient(0,0,mWidth/12,mWidth/12,mForegroundColors,mPositions, Shader.TileMode.REPEAT);
        }
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setShader(mLinearGradient);
        mRectF.set(0, 0, mWidth, mHeight);
        // An offscreen layer keeps SRC_ATOP acting on the track alone, not on content already
        // drawn under this view.
        int count = canvas.saveLayer(null,null,Canvas.ALL_SAVE_FLAG);
        canvas.translate(getPaddingLeft(), getPaddingTop());
        canvas.drawRoundRect(mRectF, mRadius, mRadius, mPaint);
        // Fill width is mWidth times progress, so at progress 0 the rectangle is empty.
        mRectF.set(0, 0, mWidth * (progress), mHeight);
        mPaint.setXfermode(mSrcATopXfermode);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setShader(mForegroundLinearGradient);
        canvas.drawRoundRect(mRectF, mHeight/2, mHeight/2, mPaint);
        canvas.translate(-getPaddingLeft(), -getPaddingTop());
        canvas.restoreToCount(count);
        // The xfermode and shader are cleared so the shared paint starts plain on the next draw.
        mPaint.setXfermode(null);
        mPaint.setShader(null);
        mTextPaint.setColor(mTextColor);
        // Text is drawn after the layer is restored, so the fill mode does not affect it, and it
        // is centered horizontally at mWidth/2.
        canvas.drawText(mText, mWidth/2f, mBaseLineY, mTextPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth = getMeasuredWidth();
        // The radius is half the height, so the track ends are semicircles.
        mHeight = getMeasuredHeight();
        mRadius = mHeight/2f;
        if (mRectFBackground == null) {
            mRectFBackground = new RectF(0, 0, mWidth, mHeight);
        }
        if (mBaseLineY == 0) {
            Paint.FontMetricsInt fontMetrics = mTextPaint.getFontMetricsInt();
            // Centers the text vertically: for a height of 40, an ascent of -26 and a descent of
            // 7, the baseline is 20 - (3.5 - 13) = 29.5. This runs only while mBaseLineY is 0, so
            // later height changes keep the first baseline.
            mBaseLineY = mHeight / 2f - (fontMetrics.descent / 2f+ fontMetrics.ascent / 2f);
        }
    }

    /**
     * The color array is changed in place, but an existing LinearGradient keeps its original
     * colors, so the cached one is cleared and rebuilt on the next onDraw.
     */
    public void  setBgColors(int colorStart, int colorEnd) {
        mBgColors[0] = colorStart;
        mBgColors[1] = colorEnd;
        mLinearGradient = null;
        invalidate();
    }

    public void setForegroundColors(int colorStart, int colorEnd) {
        mForegroundColors[0] = colorStart;
        mForegroundColors[1] = colorEnd;
        mForegroundLinearGradient = null;
        invalidate();
    }

    /**
     * ObjectAnimator finds this setter by reflection through the property name "progress", which
     * is why it is kept from code shrinking.
     */
    @Keep()
    public void setProgress(@FloatRange(from =0.0, to =1.0) float progress)
    {
        this.progress = progress;
        invalidate();

    }

    private ObjectAnimator mObjectAnimator;
    //进度 0-1
    public void setProgressWithAnim(@FloatRange(from =0.0, to =1.0) float progress)
    {
        // Animates linearly from the current progress to the target over 500 ms, calling
        // setProgress on each frame. The animator is stored so stopShowAnimate can cancel it.
        mObjectAnimator = ObjectAnimator.ofFloat(this, "progress", getProgress(), progress);
        mObjectAnimator.setDuration(500).setInterpolator(new LinearInterpolator());
        mObjectAnimator.setRepeatCount(0);
        mObjectAnimator.setRepeatMode(ValueAnimator.REVERSE);
        mObjectAnimator.start();
    }

    public void setText(String text) {
        mText = text;
        invalidate();
    }

    public void setTextColor(int textColor) {
        mTextColor = textColor;
        invalidate();
    }

    /**
     * Cancels only the most recently started animation, and progress stays wherever it stopped.
     */
    public void stopShowAnimate() {
        if (mObjectAnimator != null) {
            mObjectAnimator.cancel();
        }
    }
}
