/*
 * Draws a circular progress ring. initAttrs reads radius, stroke width and colours from XML,
 * initVariable builds two stroke paints from them, and onDraw centres a doubled background ring in
 * the view and overlays a progress arc. setProgress and setDisable change the drawn state and
 * request a redraw; setDisable does so by swapping the background paint's colour between the
 * normal and disabled values.
 */
package com.welvodor.breader.commonlib.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.welvodor.breader.commonlib.R;

public class VideoCircleBarView extends View {
    private Paint mRingPaintBg, mRingPaint;

    /**
     * Denominator for mProgress: a progress of 25 becomes a quarter turn.
     */
    private int mTotalProgress = 100;
    private int mXCenter;// 新建一个属性，圆心x坐标
    private int mYCenter;// 新建一个属性，圆心y坐标
    private float mRingRadius;
    private float mStrokeWidth;
    private int mRingColor;
    private int mRingBgColor;
    private int mDisableColor;
    private float mRadius;
    private long mProgress;

    /**
     * initAttrs must run before initVariable, since the paints copy the stroke width and colours
     * it reads.
     */
    public VideoCircleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);// 初始化属性值
        initVariable();
    }

    private boolean disable = false;

    public void setDisable(boolean disable) {
        this.disable = disable;
        mRingPaintBg.setColor(disable ? mDisableColor : mRingBgColor);
        invalidate();
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // Values come from the TasksCompletedView styleable; a default colour of -1 is the int
        // 0xFFFFFFFF, which is opaque white.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.TasksCompletedView, 0, 0);
        mRadius = typedArray.getDimension(
                R.styleable.TasksCompletedView_radius, 30);// 半径
        mStrokeWidth = typedArray.getDimension(
                R.styleable.TasksCompletedView_strokeWidth, 10);// 圆环的宽度
        mRingColor = typedArray.getColor(
                R.styleable.TasksCompletedView_ringColor, -1);// 收到进度的圆环的颜色
        mRingBgColor = typedArray.getColor(
                R.styleable.TasksCompletedView_ringBgColor, -1);// 圆环的颜色
        mDisableColor = typedArray.getColor(
                R.styleable.TasksCompletedView_disableBgColor, -1);// 禁用时圆环的颜色
        // The stroke is centred on the path, so adding half its width puts the inner edge at
        // mRadius: defaults 30 and 10 give a path radius of 35 whose stroke covers 30 to 40.
        mRingRadius = mRadius + mStrokeWidth / 2;// 圆环的半径
    }

    private void initVariable() {
        mRingPaintBg = new Paint();// 绘制圆环的画笔
        mRingPaintBg.setAntiAlias(true);
        mRingPaintBg.setColor(mRingBgColor);
        mRingPaintBg.setStyle(Paint.Style.STROKE);
        mRingPaintBg.setStrokeWidth(mStrokeWidth); // 设置圆环的宽度


        mRingPaint = new Paint();// 绘制圆环的画笔
        mRingPaint.setAntiAlias(true);
        mRingPaint.setColor(mRingColor);
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(mStrokeWidth); // 设置圆环的宽度

    }

    private Bitmap zoomBitmap(int resId, float imageWidth, float imageHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId, options);
        float scaleWidth = options.outWidth / imageWidth;
        float scaleHeight = options.outHeight / imageHeight;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap newbm = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        bitmap.recycle();
        return newbm;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The centre is recomputed on each draw, so the ring follows size changes.
        mXCenter = getWidth() / 2; // 获取圆心的x坐标
        mYCenter = getHeight() / 2; // 圆心的y坐标

        RectF oval2 = new RectF();
        oval2.left = (mXCenter - mRingRadius); // 左上角的x坐标
        oval2.top = (mYCenter - mRingRadius); // 左上角的y坐标
        oval2.right = (mRingRadius * 2 + (mXCenter - mRingRadius)); // 右下角的x坐标
        oval2.bottom = (mRingRadius * 2 + (mYCenter - mRingRadius));// 右下角的y坐标
        canvas.drawArc(oval2, 0, 360, false, mRingPaintBg); // 画完整的背景圆环
        RectF oval = new RectF();
        // A second background ring is inset by 5 on each side. With the defaults its path radius
        // is 30 and its stroke spans 25 to 35, so the two rings merge into one band from 25 to 40.
        oval.left = (mXCenter - mRingRadius+5); // 左上角的x坐标
        oval.top = (mYCenter - mRingRadius+5); // 左上角的y坐标
        oval.right = (mRingRadius * 2 + (mXCenter - mRingRadius) -5); // 右下角的x坐标
        oval.bottom = (mRingRadius * 2 + (mYCenter - mRingRadius) -5);// 右下角的y坐标
        canvas.drawArc(oval, 0, 360, false, mRingPaintBg); // 画完整的背景圆环
        // Zero or negative progress draws no arc; the arc reuses the outer ring's oval, so it
        // covers only the outer band.
        if (mProgress > 0) {
            RectF oval1 = new RectF();
            oval1.left = (mXCenter - mRingRadius); // 左上角的x坐标
            oval1.top = (mYCenter - mRingRadius); // 左上角的y坐标
            oval1.right = (mRingRadius * 2 + (mXCenter - mRingRadius)); // 右下角的x坐标
            oval1.bottom = (mRingRadius * 2 + (mYCenter - mRingRadius));// 右下角的y坐标
            // A start of -90 degrees puts the arc's start at 12 o'clock and sweeps clockwise.
            // Progress 25 of 100 gives 90 degrees, and a sweep of 360 or more draws the full oval.
            canvas.drawArc(oval1, -90, (mProgress / (float) mTotalProgress) * 360, false, mRingPaint); // 根据进度画圆弧
        }
    }

    public void setProgress(long progress) {
        this.mProgress = progress;
        // postInvalidate lets this be called from a non-UI thread.
        postInvalidate();
    }

}
