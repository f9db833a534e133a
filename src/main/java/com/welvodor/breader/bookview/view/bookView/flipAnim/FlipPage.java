/*
 * Holds the state shared by page-flip effects. This includes the screen size and three
 * FlipPageView slots (back, front, next) that subclasses reorder as pages turn. It also holds
 * touch and animation flags, layout rectangles, and a FlipScroller that drives automatic motion.
 * Subclasses take touch input through onDown, onScroll and onUp, advance animation in
 * autoFlipPage, and render through one of the two onDraw overloads. They report repaints and
 * results through the FlipCallback given to setCallBack.
 */
package com.welvodor.breader.bookview.view.bookView.flipAnim;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.welvodor.breader.bookview.view.bookView.pageView.FlipPageView;

import javax.microedition.khronos.opengles.GL10;

/**
 * 翻页效果抽象类
 */
public abstract class FlipPage {

    //保存屏幕宽度
    protected int screenWidth;
    //保存屏幕高度
    protected int screenHeight;
    //背部页
    protected FlipPageView backPage;
    //正面
    protected FlipPageView frontPage;
    //内容页
    protected FlipPageView nextPage;
    //回调函数
    protected FlipCallback callBack;
    //当前翻到下一页
    protected boolean flipNextPage = true;
    //正在动画
    protected boolean animating = false;
    //点击后是否产生移动
    protected boolean touchMoved = false;
    //是否正在翻转
    protected boolean flipping = false;
    //用户取消
    protected boolean cancelFlip = false;
    //动画结束后需要画一次
    protected boolean pendingDrawEnd = false;
    //页面矩形
    protected RectF pageRect = new RectF();
    //页面边距矩形
    protected RectF contentRect = new RectF();
    //当前翻页进度
    protected float flipProgress = 0;
    //滚动器
    protected FlipScroller scroller = new FlipScroller();

    //设置回调对象
    public void setCallBack(FlipCallback callBack) {
        // Must be set before touch or draw handling starts, since HorizontalFlipPage calls the
        // callback without a null check.
        this.callBack = callBack;
    }

    public enum FlipPageMode {
        SimulationFlipPage, HorizontalFlipPage
    }

    /**
     * HorizontalFlipPage calls this from onDraw(GL10) on every frame, so animation only advances
     * while frames are being drawn.
     */
    public abstract void autoFlipPage();

    public abstract void clean();

    public abstract void onDraw(Canvas canvas, Bitmap frontBitmap, Bitmap backBitmap, Bitmap nextBitmap);

    public abstract void onDown(float x, float y);

    public abstract void onDraw(GL10 gl);

    public abstract void onScroll(float x, float y);

    public abstract void onUp(float x, float y);

    //翻转动画中设置bitmap
    public abstract void setBitmap(Bitmap frontBitmap, Bitmap backBitmap, Bitmap nextBitmap);

    //是否向下一页翻页
    public abstract void setFlipNextPage(boolean flipNextPage);

    public abstract void setScreenSize(int width, int height);

    public abstract void stopAnimation();
}
