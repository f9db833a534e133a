/*
 * Draws a pill-shaped progress bar with centred text, stacking three layers in onDraw: a full
 * rounded background, a partial fill whose width is mCurPercentage of the view width, and the
 * text, recoloured white where the fill covers it. onMeasure must run before drawing, because it
 * sets the size, corner radius, background rect and text baseline that every draw step reads.
 * setCurPercentage and setText only store the value and invalidate, so the next onDraw rebuilds
 * its offscreen bitmaps from scratch.
 */
package com.welvodor.breader.commonlib.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.welvodor.breader.commonlib.R;

public class TextProgressView extends View {
    private RectF mRectFBackground;
    private Paint mBgPaint;
    private Paint mContentPaint;
    private PorterDuffXfermode mContentMode;
    /**
     * Fraction of the width that is filled, expected in 0..1; with width 300 the default 1/2f puts
     * the fill's right edge at 150.
     */
    private float mCurPercentage=1/2f;

    private Bitmap mDstBitmap;
    private Bitmap mSrcBitmap;

    private Canvas mDstCanvas;
    private Canvas mSrcCanvas;

    private Paint mTextPaint;
    private PorterDuffXfermode mTextMode;
    private String mText = "本小时剩余x分钟";

    private Bitmap mTextBitmap;
    private Canvas mTextCanvas;
    private float mBaseLineY;
    private Context mContext;
    private int mWidth;
    private int mHeight;
    private float mRadius;

    public TextProgressView(Context context) {
        this(context,null);
    }

    public TextProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public TextProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext=context;
        init();
    }

    private void init(){
        // A software layer makes the DST_IN mode in drawContent composite against the pixels this
        // view has already drawn.
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        mContentMode=new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        mTextMode=new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);

        mBgPaint=new Paint(Paint.ANTI_ALIAS_FLAG);
        mBgPaint.setColor(Color.parseColor("#FFB186"));

        mContentPaint=new Paint(Paint.ANTI_ALIAS_FLAG);
        mContentPaint.setColor(mContext.getResources().getColor(R.color.main_theme_color));

        mTextPaint=new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextSize(28f);
        mTextPaint.setTextAlign(Paint.Align.CENTER);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawBg(canvas);

        drawContent(canvas);

        drawText(canvas);

    }

    private void drawBg(Canvas canvas){
        canvas.drawRoundRect(mRectFBackground,mRadius,mRadius,mBgPaint);

    }

    private void drawContent(Canvas canvas){
        mDstBitmap=Bitmap.createBitmap(mWidth,mHeight, Bitmap.Config.ARGB_8888);
        mDstCanvas=new Canvas(mDstBitmap);

        mSrcBitmap=Bitmap.createBitmap(mWidth,mHeight, Bitmap.Config.ARGB_8888);
        mSrcCanvas=new Canvas(mSrcBitmap);

        // The fill is a rounded rect cut off at the progress width, drawn straight onto the view
        // canvas with no transfer mode yet.
        mDstCanvas.drawRoundRect(new RectF(0,0,mWidth*mCurPercentage,mHeight),mRadius,mRadius,mContentPaint);
        canvas.drawBitmap(mDstBitmap,0,0,mContentPaint);

        mSrcCanvas.drawRoundRect(mRectFBackground,mRadius,mRadius,mContentPaint);

        // DST_IN keeps the already drawn pixels only where the full rounded shape is opaque, so
        // everything outside the pill outline is cleared.
        mContentPaint.setXfermode(mContentMode);
        canvas.drawBitmap(mSrcBitmap,0,0,mContentPaint);
        // Resetting the mode keeps it from leaking into the next draw; both bitmaps are recycled
        // because each frame creates new ones.
        mContentPaint.setXfermode(null);

        if(!mDstBitmap.isRecycled()){
            mDstBitmap.recycle();
        }
        if(!mSrcBitmap.isRecycled()){
            mSrcBitmap.recycle();
        }
    }

    private void drawText(Canvas canvas) {
        mTextBitmap=Bitmap.createBitmap(mWidth,mHeight, Bitmap.Config.ARGB_8888);
        mTextCanvas=new Canvas(mTextBitmap);

        // The text is first painted in the theme colour on its own transparent bitmap.
        mTextPaint.setColor(mContext.getResources().getColor(R.color.main_theme_color));
        mTextCanvas.drawText(mText,mWidth/2f,mBaseLineY,mTextPaint);

        // SRC_ATOP draws the white rect only over pixels that already hold text, so glyphs inside
        // the filled part turn white and the rest keep the theme colour.
        mTextPaint.setXfermode(mTextMode);
        mTextPaint.setColor(Color.WHITE);
        mTextCanvas.drawRoundRect(new RectF(0,0,mWidth*mCurPercentage,mHeight),mRadius,mRadius,mTextPaint);
        canvas.drawBitmap(mTextBitmap,0,0,null);
        mTextPaint.setXfermode(null);

        if(!mTextBitmap.isRecycled()){
            mTextBitmap.recycle();
        }
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mWidth=getMeasuredWidth();
        mHeight=getMeasuredHeight();
        // Half the height makes each end a semicircle: height 40 gives radius 20.
        mRadius =mHeight/2f;

        // The rect is built again on each measure, so it keeps the current size.
        mRectFBackground = new RectF(0, 0, mWidth, mHeight);

        // The baseline centers the glyphs vertically in the current height:
        // height 40, ascent -26, descent 7 gives 20 - (3.5 - 13) = 29.5.
        Paint.FontMetricsInt fontMetricsInt = mTextPaint.getFontMetricsInt();
        mBaseLineY = mHeight/2f - (fontMetricsInt.descent/2f + fontMetricsInt.ascent/2f);
    }

    public void setCurPercentage(float curPercentage) {
        mCurPercentage = curPercentage;
        // invalidate schedules onDraw and must be called on the UI thread.
        invalidate();
    }

    public void setText(String text){
        mText=text;
        invalidate();
    }
}
