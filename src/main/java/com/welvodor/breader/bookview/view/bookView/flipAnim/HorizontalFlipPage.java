/*
 * Implements a horizontal page turn drawn with OpenGL ES. On a drag, the front page slides
 * sideways with the adjacent page edge to edge; on a tap, the front and next pages cross-fade.
 * onScroll repositions the pages at once through updateFlipTextures. onUp starts a FlipScroller
 * animation, which onDraw(GL10) advances each frame via autoFlipPage. When an animation ends, the
 * three FlipPageView references are rotated or swapped, initRects restores the resting layout, and
 * the callback learns whether the flip completed. Geometry is in world units, where a page spans y
 * from -1 to 1 and x from minus to plus the width-to-height ratio.
 */
package com.welvodor.breader.bookview.view.bookView.flipAnim;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.welvodor.breader.bookview.view.bookView.pageView.FlipPageView;

import javax.microedition.khronos.opengles.GL10;

public class HorizontalFlipPage extends FlipPage {

    //滚动偏移量，大于0才能拖动
    private int scrollOffset = 0;
    //手势按下时的X位置
    private float touchDownX = 0;
    //判断是否翻页的阈值
    private float flipThreshold = 0;
    //静止的页面
    private RectF staticRect = new RectF();
    //背部页面矩形
    private RectF backRect = new RectF();
    //前景页面矩形
    private RectF frontRect = new RectF();
    //动画时间
    protected long duration = 600;

    //透明度层级
    private int alphaLevel = 0;
    /**
     * Marks the tap-started cross-fade, as opposed to the inherited animating flag, which covers
     * any scroller-driven motion; autoFlipPage branches on this flag first.
     */
    private boolean isAnimating = false;

    /**
     * All three page views must be non-null, because initRects configures each of them at once;
     * the callback is not used here and can be set afterwards.
     */
    public HorizontalFlipPage(int nWidth, int nHeight,
                              FlipPageView backPage, FlipPageView frontPage,
                              FlipPageView nextPage) {

        screenWidth = nWidth;
        screenHeight = nHeight;

        //翻页阈值为屏幕的1/10
        flipThreshold = (float) (nWidth / 10);
        this.backPage = backPage;
        this.frontPage = frontPage;
        this.nextPage = nextPage;

        //初始化各个矩形
        initRects();
    }

    /**
     * 初始各个矩形顶点
     */
    private void initRects() {
        //世界坐标系
        float mRatio = (float) screenWidth / screenHeight;

        //F 视图画面矩形
        pageRect.top = 1;
        pageRect.bottom = -1;
        // Example: a 1080x1920 screen gives a ratio of 0.5625, so pageRect runs from -0.5625 to
        // 0.5625 horizontally.
        pageRect.left = -mRatio;
        pageRect.right = mRatio;

        staticRect.set(pageRect);
        //设置视图的矩形区域
        staticRect.top = 2 * 2;
        // staticRect keeps pageRect's width but spans y from 2 to 4, wholly outside pageRect's
        // range of -1 to 1, so backPage rests away from the page area.
        staticRect.bottom = 2;

        // These two rectangles start equal to pageRect; only updateFlipTextures shifts them
        // sideways.
        backRect.set(pageRect);
        frontRect.set(pageRect);

        //翻页的矩形，包括背面和前景
        backPage.setRect(staticRect);
        // Every time a rectangle changes, the same three steps follow in this order: setRect,
        // setFlipTexture, reset.
        backPage.setFlipTexture();
        backPage.reset();

        nextPage.setRect(pageRect);
        nextPage.setFlipTexture();
        nextPage.reset();

        frontPage.setRect(pageRect);
        frontPage.setFlipTexture();
        frontPage.reset();

    }

    //Float 更新翻转贴图
    private void updateFlipTextures() {
        // scrollOffset is in pixels; multiplying by 2 and dividing by the screen height converts
        // it to world units, because the page is 2 units tall. Example: a height of 1920 and an
        // offset of 480, with zero contentRect.right, gives dy = 0.5.
        float dy = (scrollOffset + contentRect.right) * 2.0f / screenHeight;

        if (flipNextPage) {
            //从右边向左进行翻转

            backRect.left = pageRect.left - dy;
            // For a forward flip, backRect holds frontPage's bounds shifted left by dy. frontRect
            // holds nextPage's bounds, which start at backRect.right and span one page width, so
            // the two pages stay touching.
            backRect.right = pageRect.right - dy;

            //Float 重设各个页面边界
            frontPage.setRect(backRect);
            frontPage.setFlipTexture();
            frontPage.reset();

            frontRect.left = backRect.right;
            frontRect.right = pageRect.right * 3 - dy;

            nextPage.setRect(frontRect);
            nextPage.setFlipTexture();
            nextPage.reset();

        } else {
            //从左边向右翻转

            backRect.left = pageRect.left * 3 + dy;
            // For a backward flip, frontPage starts one page width left of pageRect and slides
            // right by dy, while nextPage shifts right by the same amount. At dy = 2 * ratio,
            // frontPage exactly fills pageRect.
            backRect.right = pageRect.left + dy;

            //Float 设置边界
            frontPage.setRect(backRect);
            frontPage.setFlipTexture();
            frontPage.reset();

            frontRect.left = pageRect.left + dy;
            frontRect.right = pageRect.right + dy;

            nextPage.setRect(frontRect);
            nextPage.setFlipTexture();
            nextPage.reset();

        }
        //设置屏幕重绘
        callBack.callBackRepaint();

    }

    /**
     * 处理自动翻页
     */
    @Override
    public void autoFlipPage() {
        // onDraw calls this on every frame, so idle frames return here; only onUp sets flipping.
        if (!flipping) {
            return;
        }

        //透明度动画
        if (isAnimating) {
            if (animating) {
                // Clearing this while motion continues keeps onDraw from sending animationDrawEnd
                // in the middle of the animation.
                pendingDrawEnd = false;

                if (scroller.computeScrollOffset()) {
                    //设置透明度动画
                    alphaLevel = (int) scroller.getCurrX();
                    // The scroller's X runs from 0 to 100 and serves as the next page's alpha,
                    // while the front page gets the complement: X = 30 gives front 70 and next 30.
                    frontPage.alphaValue = 100 - alphaLevel;
                    nextPage.alphaValue = alphaLevel;

                    frontPage.reset();
                    nextPage.reset();

                    callBack.callBackRepaint();

                } else {
                    // The scroller finished on an earlier poll, so the end block below runs during
                    // this same call.
                    animating = false;
                }
            }

            //动画结束
            if (!animating) {
                // At the end of the fade, all flags are reset before the pages are reordered, so a
                // later onDown starts from rest.
                alphaLevel = 100;
                scroller.abortAnimation();

                touchMoved = false;
                flipping = false;
                isAnimating = false;
                // Forward: the faded-in page moves into frontPage, the old front moves to
                // backPage, and the old back moves to nextPage.
                if (flipNextPage) {
                    //轮换三个页面
                    FlipPageView tempPage = backPage;
                    backPage = frontPage;
                    frontPage = nextPage;
                    nextPage = tempPage;
                } else {
                    //向前翻页，交换正面与下一页
                    FlipPageView tempPage = frontPage;
                    frontPage = nextPage;
                    nextPage = tempPage;
                }

                //设置透明度为100
                frontPage.alphaValue = 100;
                nextPage.alphaValue = 100;
                backPage.alphaValue = 100;

                //关闭渐变标记
                frontPage.gradientFlag = false;
                nextPage.gradientFlag = false;
                backPage.gradientFlag = false;

                //Float 重设各个页面边界
                initRects();

                //刷新屏幕
                callBack.callBackRepaint();
                //结束动画
                callBack.finish(true, flipNextPage);
                //等待onDraw回调
                pendingDrawEnd = true;
            }
        } else {
            //非透明度动画
            if (animating) {
                pendingDrawEnd = false;

                if (scroller.computeScrollOffset()) {
                    //每次计算当前X坐标点，更新页面各点坐标点并刷新

                    scrollOffset = (int) scroller.getCurrX();
                    // The scroller's X replaces the finger offset, so the pages move exactly as
                    // they did during the drag.
                    updateFlipTextures();
                } else {
                    animating = false;
                }
            }

            //动画结束
            if (!animating) {
                // For a cancelled forward flip or a completed backward flip, the page order is
                // left as it is.
                scroller.abortAnimation();

                touchMoved = false;
                flipping = false;

                // Trace: if setFlipNextPage(false) ran without the fade, it turned (back B, front
                // F, next N) into (N, B, F). This rotation gives back (B, F, N), the order before
                // the drag.
                if (cancelFlip && !flipNextPage) {
                    //前向翻页，取消则需切换后一页
                    FlipPageView tempPage = backPage;
                    backPage = frontPage;
                    frontPage = nextPage;
                    nextPage = tempPage;
                } else if (!cancelFlip && flipNextPage) {
                    //后向翻页，切换到下页
                    FlipPageView tempPage = backPage;
                    // A completed forward flip brings the old next page into frontPage.
                    backPage = frontPage;
                    frontPage = nextPage;
                    nextPage = tempPage;
                }

                //Float 重设各个页面边界
                initRects();

                //结束动画
                callBack.finish(!cancelFlip, flipNextPage);
                //动画结束后通知绘制
                callBack.animationDrawEnd();
                //无需再次绘制
                pendingDrawEnd = false;
            }
        }

    }

    /**
     * 清空数据
     */
    @Override
    public synchronized void clean() {
        // Only the two moving rectangles are released; updateFlipTextures and setFlipNextPage read
        // them, so neither may run after this.
        backRect = null;
        frontRect = null;
    }

    /**
     * 手势按下事件
     */
    @Override
    public void onDown(float x, float y) {
        // Resets all drag and fade state and restores full opacity. Because flipping becomes
        // false, autoFlipPage stops advancing any running animation.
        touchMoved = false;
        animating = false;
        scrollOffset = 0;
        // onScroll measures scrollOffset relative to this x position.
        touchDownX = x;

        //透明度相关默认关闭
        isAnimating = false;
        alphaLevel = 0;
        flipping = false;

        frontPage.alphaValue = 100;
        nextPage.alphaValue = 100;
        backPage.alphaValue = 100;

        frontPage.gradientFlag = false;
        nextPage.gradientFlag = false;
        backPage.gradientFlag = false;
    }

    /**
     * 画面绘制
     */
    @Override
    public void onDraw(GL10 gl) {
        if (gl == null) {
            return;
        }

        //处理自动翻页
        autoFlipPage();

        // In fade mode, blending and the client arrays are enabled here, and the next page is
        // drawn before the front page whose alpha is falling.
        if (isAnimating) {

            gl.glDisable(GL10.GL_DEPTH_TEST);
            gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);//启用顶点数组
            gl.glEnable(GL10.GL_BLEND);
            gl.glEnable(GL10.GL_TEXTURE_2D);
            gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
            gl.glEnableClientState(GL10.GL_COLOR_ARRAY);

            if (nextPage != null) {
                nextPage.onDrawFrame(gl);
            }
            if (frontPage != null) {
                frontPage.onDrawFrame(gl);
            }

            gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
            gl.glDisable(GL10.GL_BLEND);
            gl.glDisable(GL10.GL_TEXTURE_2D);
            gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
            gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
        } else {
            // In slide mode, back, next and front are drawn in that order, so the front page is
            // drawn last.
            if (backPage != null) {
                backPage.onDrawFrame(gl);
            }
            if (nextPage != null) {
                nextPage.onDrawFrame(gl);
            }
            if (frontPage != null) {
                frontPage.onDrawFrame(gl);
            }
        }

        //需要进行一次结束绘制
        if (pendingDrawEnd) {
            // pendingDrawEnd is only set at the end of the fade, so animationDrawEnd arrives after
            // the frame drawn with the final layout. The slide path calls it directly instead.
            pendingDrawEnd = false;
            callBack.animationDrawEnd();
        }
        return;
    }

    /**
     * This effect renders only through the GL10 overload; the Canvas overload does nothing.
     */
    @Override
    public void onDraw(Canvas canvas, Bitmap frontBitmap, Bitmap backBitmap, Bitmap nextBitmap) {
    }

    /**
     * 手势滚动事件
     */
    @Override
    public void onScroll(float x, float y) {
        // Setting touchMoved makes onUp treat the release as a drag rather than a tap.
        touchMoved = true;
        scrollOffset = (int) (x - touchDownX);

        //翻页类型判断，超出最大翻页范围进行修改
        if (flipNextPage) {
            // Forward flips keep only leftward drags: down at x 900 and now at 600 gives -300,
            // which is negated to 300, while a rightward drag is clamped to 0. Backward flips keep
            // only rightward drags.
            if (scrollOffset > 0) {
                scrollOffset = 0;
            }

            //计算scrollOffset
            scrollOffset = -scrollOffset;
        } else {
            if (scrollOffset < 0) {
                scrollOffset = 0;
            }
        }

        // The offset is capped at the width less the content margins; with zero margins, a
        // 1080-wide screen caps it at 1080.
        if (scrollOffset > screenWidth
                - contentRect.left
                - contentRect.right) {

            scrollOffset = (int) (screenWidth
                    - contentRect.left
                    - contentRect.right);
        }

        updateFlipTextures();
    }

    /**
     * 手势抬起事件
     */
    @Override
    public void onUp(float x, float y) {
        // After a drag, a positive offset animates to full width if it reached flipThreshold, and
        // otherwise back to 0 with cancelFlip set. With a width of 1080 the threshold is 108, so a
        // 200-pixel drag completes and a 50-pixel drag snaps back.
        if (touchMoved) {

            if (scrollOffset > 0) {
                touchMoved = false;
                animating = true;
                flipping = true;
                scroller.abortAnimation();

                if (scrollOffset >= flipThreshold) {
                    scroller.startScrollX
                            (scrollOffset, screenWidth
                                    - (int) (contentRect.left
                                    + contentRect.right), (int) duration);
                    cancelFlip = false;
                    callBack.startAutoAnim(flipNextPage);
                } else {
                    scroller.startScrollX
                            (scrollOffset, 0, (int) duration);
                    cancelFlip = true;
                }
            } else {
                // If the drag ended at offset 0, for example by moving the wrong way, the pages
                // return to rest at once with no animation.
                touchMoved = false;
                flipping = false;
                animating = false;

                alphaLevel = 100;
                scroller.abortAnimation();
                isAnimating = false;

                pendingDrawEnd = false;

                // This undoes a rotation made by setFlipNextPage(false) without the fade: (back N,
                // front B, next F) becomes (B, F, N).
                if (!flipNextPage) {
                    //前向翻页，轮换三个页面
                    FlipPageView tempPage = backPage;
                    backPage = frontPage;
                    frontPage = nextPage;
                    nextPage = tempPage;
                }

                //设置透明度为100
                frontPage.alphaValue = 100;
                nextPage.alphaValue = 100;
                backPage.alphaValue = 100;

                //关闭渐变标记
                frontPage.gradientFlag = false;
                nextPage.gradientFlag = false;
                backPage.gradientFlag = false;

                //Float 重设各个页面边界
                initRects();

                //动画结束后通知绘制
                callBack.animationDrawEnd();
            }
        } else {
            //点击事件，启动透明度翻页动画
            animating = true;
            flipping = true;
            isAnimating = true;

            // Because isAnimating is now true, re-applying the direction swaps front and next for
            // a backward flip rather than rotating. The scroller then runs from 0 to 100 as the
            // alpha level.
            setFlipNextPage(flipNextPage);
            frontPage.alphaValue = 100;
            nextPage.alphaValue = 0;
            backPage.alphaValue = 100;

            frontPage.gradientFlag = true;
            nextPage.gradientFlag = true;
            backPage.gradientFlag = true;

            scroller.abortAnimation();
            scroller.startScrollX
                    (0, 100, (int) duration);

            callBack.startAutoAnim(flipNextPage);
        }
        // A repaint is requested on every path, so onDraw, which advances the animation, runs
        // again.
        callBack.callBackRepaint();
    }

    /**
     * 设置3个页面的纹理贴图
     */
    @Override
    public void setBitmap(Bitmap frontBitmap, Bitmap backBitmap, Bitmap nextBitmap) {
        // A null bitmap leaves that page's texture unchanged; each new texture has its margin
        // cleared with setMargin(null).
        if (frontPage != null) {
            if (frontBitmap != null) {
                frontPage.setTexture(frontBitmap);
                frontPage.setMargin(null);
            }
        }
        if (backPage != null) {
            if (backBitmap != null) {
                backPage.setTexture(backBitmap);
                backPage.setMargin(null);
            }
        }
        if (nextPage != null) {
            if (nextBitmap != null) {
                nextPage.setTexture(nextBitmap);
                nextPage.setMargin(null);
            }
        }
    }

    /**
     * 设置翻页方向
     */
    @Override
    public void setFlipNextPage(boolean flipNextPage) {
        this.flipNextPage = flipNextPage;
        // In the forward layout, backPage rests on staticRect, frontPage uses backRect and
        // nextPage uses frontRect.
        if (flipNextPage) {

            backPage.setRect(staticRect);
            backPage.setFlipTexture();
            backPage.reset();

            nextPage.setRect(frontRect);
            nextPage.setFlipTexture();
            nextPage.reset();

            frontPage.setRect(backRect);
            frontPage.setFlipTexture();
            frontPage.reset();
        } else {

            // Net effect of the swaps: backPage is unchanged and front and next trade places, so
            // (B, F, N) becomes (B, N, F).
            if (isAnimating) {
                //有动画时候，最终交换正面与下一页
                FlipPageView tempPage = backPage;
                FlipPageView tempview = backPage = frontPage;
                frontPage = nextPage;
                nextPage = tempPage;
                backPage = tempPage;
                nextPage = tempview;

            } else {
                // Without the fade, the three references rotate: (back B, front F, next N) becomes
                // (N, B, F), so the old back page becomes the sliding front.
                FlipPageView tempPage = backPage;
                backPage = nextPage;
                nextPage = frontPage;
                frontPage = tempPage;

            }

            nextPage.setRect(frontRect);
            nextPage.setFlipTexture();
            nextPage.reset();

            frontPage.setRect(backRect);
            frontPage.setFlipTexture();
            frontPage.reset();

            backPage.setRect(staticRect);
            backPage.setFlipTexture();
            backPage.reset();

        }
    }

    /**
     * 屏幕尺寸修改，重新计算坐标点并刷新
     */
    @Override
    public void setScreenSize(int nWidth, int nHeight) {
        // All three page views must be non-null, since their alpha and gradient fields are written
        // before the null checks below.
        screenWidth = nWidth;
        screenHeight = nHeight;

        // nWidth / 10 is integer division done before the cast, so a width of 1085 gives a
        // threshold of 108, not 108.5.
        flipThreshold = (float) (nWidth / 10);

        frontPage.alphaValue = 100;
        nextPage.alphaValue = 100;
        backPage.alphaValue = 100;

        frontPage.gradientFlag = false;
        nextPage.gradientFlag = false;
        backPage.gradientFlag = false;

        //Float 重设各个页面边界
        initRects();

        if (backPage != null) {
            backPage.resetTexture();
        }
        if (frontPage != null) {
            frontPage.resetTexture();
        }
        if (nextPage != null) {
            nextPage.resetTexture();
        }
    }

    @Override
    public void stopAnimation() {
        // Only animating is cleared; flipping stays set, so the next autoFlipPage call runs the
        // end-of-animation block, reordering the pages and notifying the callback.
        animating = false;
    }

}
