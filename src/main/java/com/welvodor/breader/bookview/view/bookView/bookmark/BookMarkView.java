/*
 * Draws and animates a pull-down gesture that adds or removes a bookmark over an image of the
 * current page. The host calls showView with the page bitmap and mode, forwards the drag's touch
 * events to mTouchEvent, and the view slides the page down to reveal a grey strip holding a hint,
 * a rotating arrow and a bookmark icon. While the finger is down, onDraw steps the icon fade and
 * the arrow rotation toward their targets. After release, onDraw calls advanceAnimation each frame
 * to slide the page back. Once it settles, the view calls addBookMark or deleteBookMark for a
 * confirmed pull, hides itself, and then reports bookMarkEnd through the BookMarkCallback.
 */
package com.welvodor.breader.bookview.view.bookView.bookmark;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.miraro.appdata.AppCommonUtils;
import com.welvodor.breader.bookview.R;

/**
 * 书签的view
 */
public class BookMarkView extends View {
    /**
     * Screen size in pixels, read once in initResources and used for the shadow width, the icon
     * position and maxTop.
     */
    private  int screenHeight = 0;
    private  int screenWidth;
    private final float textSize = AppCommonUtils.dipToPixel(13.0F);
    private String hintText = "";    // 提示文字
    private Bitmap bitmap;          // 本张页面的图片
    private Bitmap icon = null;
    private Bitmap iconPressed = null;
    private Bitmap arrowBitmap = null;
    private Bitmap shadowBitmap = null;
    private Paint paint = null;
    /**
     * Alpha of the paint that draws the pressed icon over the plain one. It runs from 0 to 255,
     * and 255 shows the pressed icon fully.
     */
    private int alpha = 0;
    /**
     * Set to -1 to fade alpha down, 1 to fade it up, or 0 when idle. onDraw steps alpha by 50 per
     * frame toward the target only while the finger is down.
     */
    private int fadeDirection = 0;
    private Matrix rotateMatrix = null;
    /**
     * Canvas matrix captured on the first draw and restored after the rotated arrow is drawn.
     */
    private Matrix canvasMatrix = null;
    /**
     * Arrow rotation in degrees, 0 as drawn or 180 when flipped. arrowDirection drives it in steps
     * of 36 per frame, in the same way as fadeDirection.
     */
    private float arrowAngle = 0;
    private int arrowDirection = 0;
    private boolean isDeleteMode = false;
    private Paint textPaint = null;
    /**
     * Y of the page bitmap. Pulling pushes it down, up to maxTop, to uncover the strip above it.
     */
    private float bookmarkTop = 0;
    private float bookmarkLeft = 0;
    private float originTop = 0;
    private float maxTop = 0;
    private float iconTop = 0;
    private float iconX = 0;
    private float originIconTop = 0;
    private float maxIconTop = 0;
    private float textY = 0;
    private float textX = 0;
    private float originTextY = 0;
    private float maxTextY = 0;
    /**
     * A value of -1 means no start point yet, and the next ACTION_MOVE records one.
     */
    private float touchStartY = -1;
    private float iconHeight = 0;
    /**
     * Offset needed to commit the gesture, in the divided offset units of mTouchEvent. It equals
     * the pressed icon's height.
     */
    private float pullThreshold = 0;
    /**
     * After ACTION_UP, onDraw runs advanceAnimation instead of the fade and arrow steps.
     */
    private boolean isTouchReleased = false;
    /**
     * Outcome chosen on release: 0 adds, 1 cancels an add, 2 deletes, 3 cancels a delete, and -1
     * means none yet.
     */
    private int pendingAction = -1;
    /**
     * Pixels the page moves up per frame after release. ACTION_UP raises it to offset/5 when that
     * is larger, and prepare does not reset it.
     */
    private float animStep = AppCommonUtils.dipToPixel(20.0F);
    /**
     * Stays 0 while the page is still above its rest position, then counts the frames after it
     * settles.
     */
    private int animFrames = 0;
    private BookMarkCallback bookMarkListener;
    public BookMarkView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * Hides the view 100 ms later on the main looper and calls bookMarkEnd 100 ms after that. If
     * posting throws, the catch blocks hide the view and report the end at once, so bookMarkEnd
     * still runs.
     */
    private void hideView() {
        try {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

                @Override
                public void run() {
                    try {
                        setVisibility(View.INVISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if(bookMarkListener != null){
                                    bookMarkListener.bookMarkEnd();
                                }
                            }
                        }, 100);
                    } catch (Exception e) {
                        e.printStackTrace();
                        if(bookMarkListener != null){
                            bookMarkListener.bookMarkEnd();
                        }
                    }
                }

            }, 100);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                setVisibility(View.INVISIBLE);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            if(bookMarkListener != null){
                bookMarkListener.bookMarkEnd();
            }
        }
    }

    /**
     * Runs once from the constructor. Any exception leaves the later fields at their defaults, and
     * prepare and onDraw need paint, iconPressed and the bitmaps to be set.
     */
    private void initResources() {

        try {
            icon = BitmapFactory.decodeResource(getResources(), R.mipmap.bk_book_mark_icon);
            iconPressed = BitmapFactory.decodeResource(getResources(), R.mipmap.bk_book_mark_icon_h);
            arrowBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.bk_book_mark_down_arrow);
            shadowBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.bk_book_mark_shadow);

            textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setColor(Color.WHITE);
            textPaint.setTextSize(textSize);
            screenWidth = AppCommonUtils.getScreenWidth();
            screenHeight = AppCommonUtils.getScreenHeight();
            paint = new Paint();
            rotateMatrix = new Matrix();
            iconHeight = iconPressed.getHeight();
            // Because the threshold equals the icon height, the divided pull must exceed one icon
            // height to commit.
            pullThreshold = iconHeight;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * postInvalidate schedules onDraw and can be called from any thread.
     */
    private void refresh() {
        postInvalidate();
    }

    /**
     * Recycles all bitmaps held by this view.
     */
    public void closeView() {
        // Each bitmap is recycled and nulled only if it is present and not yet recycled, so
        // repeated calls do nothing more. This includes the page bitmap passed to showView.
        // showView must not follow this call, because prepare reads iconPressed's width.
        if (null != iconPressed && !iconPressed.isRecycled()) {
            iconPressed.recycle();
            iconPressed = null;
        }
        if (null != icon && !icon.isRecycled()) {
            icon.recycle();
            icon = null;
        }
        if (null != arrowBitmap && !arrowBitmap.isRecycled()) {
            arrowBitmap.recycle();
            arrowBitmap = null;
        }
        if (null != shadowBitmap && !shadowBitmap.isRecycled()) {
            shadowBitmap.recycle();
            shadowBitmap = null;
        }
        if (null != bitmap && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    public boolean isShow() {
        return getVisibility() == View.VISIBLE;
    }


    /**
     * Must receive the drag's events from the host; it always returns true and requests a redraw.
     * Vertical travel is divided by 3, so with iconHeight 60 a 240 px drag gives an offset of 80,
     * which is past the threshold.
     */
    public boolean mTouchEvent(MotionEvent event) {
        try {
            int action = event.getAction();

            switch (action) {
                case MotionEvent.ACTION_MOVE: {
                    if (-1 == touchStartY) {
                        touchStartY = event.getY();
                    } else {
                        float offset = (event.getY() - touchStartY) / 3;
                        if (offset > 0) {
                            // In delete mode the icon stays at the top. Crossing the threshold
                            // fades the pressed overlay out and turns the arrow toward 180 with
                            // the release-to-delete hint, and pulling back reverses both.
                            if (isDeleteMode) {
                                if (offset > pullThreshold) {
                                    fadeDirection = -1;
                                    arrowDirection = 1;
                                    hintText = "松开删除书签";
                                } else {
                                    fadeDirection = 1;
                                    arrowDirection = -1;
                                    hintText = "下拉删除书签";
                                }
                                textY = originTextY + offset;
                                if (textY > maxTextY) {
                                    textY = maxTextY;
                                }
                                bookmarkTop = originTop + offset;
                                if (bookmarkTop > maxTop) {
                                    bookmarkTop = maxTop;
                                }
                            } else {
                                // In add mode the icon slides down from -iconHeight with the pull,
                                // capped at 0, and the pressed overlay fades in once the pull
                                // passes the threshold.
                                if (offset > pullThreshold) {
                                    fadeDirection = 1;
                                    arrowDirection = 1;
                                    hintText = "松开添加书签";
                                } else {
                                    fadeDirection = -1;
                                    arrowDirection = -1;
                                    hintText = "下拉添加书签";
                                }

                                iconTop = originIconTop + offset;
                                if (iconTop > maxIconTop) {
                                    iconTop = maxIconTop;
                                }
                                textY = originTextY + offset;
                                if (textY > maxTextY) {
                                    textY = maxTextY;
                                }
                                bookmarkTop = originTop + offset;
                                if (bookmarkTop > maxTop) {
                                    bookmarkTop = maxTop;
                                }

                            }
                        } else {
                            // Dragging at or above the start point resets positions and alpha at
                            // once, without animating.
                            fadeDirection = 0;
                            if (isDeleteMode) {
                                alpha = 255;
                                paint.setAlpha(alpha);
                                hintText = "下拉删除书签";
                            } else {
                                alpha = 0;
                                paint.setAlpha(alpha);
                                hintText = "下拉添加书签";
                            }
                            iconTop = originIconTop;
                            textY = originTextY;
                            bookmarkTop = originTop;
                        }

                    }
                }
                break;

                case MotionEvent.ACTION_UP: {
                    // Uses the same offset and threshold as ACTION_MOVE, so the hint shown at
                    // release matches the outcome chosen here.
                    float offset = (event.getY() - touchStartY) / 3;
                    isTouchReleased = true;
                    // For long pulls this lets the page retract in about five frames: an offset of
                    // 150 gives 30 px per frame whenever the current step is smaller.
                    float unit = offset / 5;
                    if (unit > animStep) {
                        animStep = unit;
                    }

                    if (isDeleteMode) {
                        if (offset > pullThreshold) {
                            // The final alpha and arrow angle are set directly, with no fade.
                            pendingAction = 2;
                            arrowDirection = 0;
                            arrowAngle = 180;
                            fadeDirection = 0;
                            alpha = 0;
                            paint.setAlpha(alpha);
                        } else {
                            pendingAction = 3;
                            arrowDirection = 0;
                            arrowAngle = 0;
                            fadeDirection = 0;
                            alpha = 255;
                            paint.setAlpha(alpha);
                        }
                    } else {
                        if (offset > pullThreshold) {
                            pendingAction = 0;
                            arrowDirection = 0;
                            arrowAngle = 180;
                            fadeDirection = 0;
                            alpha = 255;
                            paint.setAlpha(alpha);
                        } else {
                            pendingAction = 1;
                            arrowDirection = 0;
                            arrowAngle = 0;
                            fadeDirection = 0;
                            alpha = 0;
                            paint.setAlpha(alpha);
                        }
                    }
                }
                break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        refresh();
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        boolean needRefresh = false;
        try {
            if (null == canvasMatrix) {
                canvasMatrix = canvas.getMatrix();
            }
            // Drawing order matters: grey fill, hint, shadow, page, then icons, with each later
            // draw covering the earlier ones. The text baseline sits textSize below textY.
            canvas.drawColor(0xff999999);
            // 绘制提示文字
            canvas.drawText(hintText, textX, textY + textSize, textPaint);
            // 绘制阴影
            if (null != shadowBitmap) {
                for (float startX = bookmarkLeft; startX < screenWidth; startX += shadowBitmap.getWidth()) {
                    // Tiles the shadow across the width so that its bottom edge meets the page's
                    // top edge.
                    canvas.drawBitmap(shadowBitmap, startX, bookmarkTop - shadowBitmap.getHeight(), null);
                }
            }
            // 绘制背景
            canvas.drawBitmap(bitmap, bookmarkLeft, bookmarkTop, null);
            //绘制图标
            canvas.drawBitmap(icon, iconX, iconTop, null);
            // The alpha paint blends the pressed icon over the plain one, so alpha alone switches
            // the icon's look.
            canvas.drawBitmap(iconPressed, iconX, iconTop, paint);
            // 绘制箭头
            try {
                if (null != arrowBitmap && !arrowBitmap.isRecycled()) {
                    // The pivot is the arrow's centre: its left edge is drawn at textX - width -
                    // 4dp, so its centre x is textX - width/2 - 4dp, and the y terms reduce to the
                    // same centre.
                    rotateMatrix.setRotate(arrowAngle, textX - (arrowBitmap.getWidth() / 2) - AppCommonUtils.dipToPixel(4.0F), textY + (textSize / 2) + AppCommonUtils.dipToPixel(1.5f));
                    canvas.setMatrix(rotateMatrix);

                    canvas.drawBitmap(arrowBitmap, textX - arrowBitmap.getWidth() - AppCommonUtils.dipToPixel(4.0F), textY + ((textSize - arrowBitmap.getHeight()) / 2) + AppCommonUtils.dipToPixel(1.5f), null);
                    canvas.setMatrix(canvasMatrix);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            // Each frame moves alpha by 50 and the arrow by 36 degrees toward their targets and
            // asks for another frame until both settle. Going from 0 to 255 takes six frames, and
            // from 0 to 180 takes five.
            if (!isTouchReleased) {
                // 处理绘制图标的颜色变化
                if (-1 == fadeDirection) {
                    if (0 == alpha) {
                        fadeDirection = 0;
                    } else {
                        alpha -= 50;
                        if (alpha <= 0) {
                            fadeDirection = 0;
                            alpha = 0;
                        }
                        paint.setAlpha(alpha);
                        needRefresh = true;
                    }
                } else if (1 == fadeDirection) {
                    if (255 == alpha) {
                        fadeDirection = 0;
                    } else {
                        alpha += 50;
                        if (alpha >= 255) {
                            fadeDirection = 0;
                            alpha = 255;
                        }
                        paint.setAlpha(alpha);
                        needRefresh = true;
                    }
                }

                // 处理箭头方向
                if (-1 == arrowDirection) {
                    if (0 == arrowAngle) {
                        arrowDirection = 0;
                    } else {
                        arrowAngle -= 36;
                        if (arrowAngle <= 0) {
                            arrowDirection = 0;
                            arrowAngle = 0;
                        }
                        needRefresh = true;
                    }
                } else if (1 == arrowDirection) {
                    if (180 == arrowAngle) {
                        arrowDirection = 0;
                    } else {
                        arrowAngle += 36;
                        if (arrowAngle >= 180) {
                            arrowDirection = 0;
                            arrowAngle = 180;
                        }
                        needRefresh = true;
                    }
                }
            } else {
                advanceAnimation();
            }


            if (needRefresh) {
                refresh();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // If drawing fails after release, the page is treated as already retracted, so the
            // frame count still moves toward the callback.
            if (isTouchReleased) {
                bookmarkTop = 0;
                advanceAnimation();
            }
        }
    }

    /**
     * 设置callback
     */
    public void setListener(BookMarkCallback bookMarkCallback){
        this.bookMarkListener = bookMarkCallback;
    }

    /**
     * bitmap is the current page image. touchStartY is the gesture's start y, or -1 to take it
     * from the first ACTION_MOVE.
     */
    public void showView(Bitmap bitmap, boolean isDeleteMode, float touchStartY) {
        prepare(bitmap, isDeleteMode, touchStartY);
        setVisibility(View.VISIBLE);
    }

    public BookMarkView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Makes sure onDraw is called for this view.
        setWillNotDraw(false);
        initResources();
    }

    private void prepare(Bitmap bitmap, boolean isDeleteMode, float touchStartY) {
        this.bitmap = bitmap;
        this.isDeleteMode = isDeleteMode;
        isTouchReleased = false;
        pendingAction = -1;
        animFrames = 0;
        this.touchStartY = touchStartY;
        arrowAngle = 0;
        if (isDeleteMode) {
            alpha = 255;
            paint.setAlpha(alpha);
            hintText = "下拉删除书签";
        } else {
            alpha = 0;
            paint.setAlpha(alpha);
            hintText = "下拉添加书签";
        }
        bookmarkTop = 0;
        // A third of the screen height, using integer division, so a height of 1920 gives 640.
        maxTop = screenHeight / 3;
        originTop = 0;
        maxIconTop = 0;
        iconX = screenWidth - iconPressed.getWidth() - AppCommonUtils.dipToPixel(5.0F);
        // Centres the hint against the icon at rest, with the icon's top at 0. With iconHeight 60
        // and textSize 39, maxTextY is 10.5 and originTextY is -49.5, one icon height higher.
        maxTextY = (iconHeight - textSize) / 2;
        originTextY = maxTextY - iconHeight;
        // Places the hint 5dp left of the icon, using the width of the starting hint.
        textX = iconX - textPaint.measureText(hintText, 0, hintText.length()) - AppCommonUtils.dipToPixel(5.0F);
        textY = originTextY;
        if (isDeleteMode) {
            // In delete mode the icon starts visible at the top. In add mode it starts one icon
            // height above the view and is pulled into sight.
            originIconTop = iconTop = 0;
        } else {
            originIconTop = iconTop = -iconHeight;
        }
    }


    /**
     * Called once per frame from onDraw after release. While bookmarkTop is above 0, animFrames
     * stays 0 and the page moves up by animStep. Once the page settles, animFrames rises by 2 per
     * frame (1→2, 3→4, then 5), so the action and hideView run on the third frame after it
     * settles.
     */
    private void advanceAnimation() {
        if (bookmarkTop <= 0) {
            ++animFrames;
        }
        if (0 == animFrames) {
            switch (pendingAction) {
                // For an added bookmark or a cancelled delete, the icon stays in place while the
                // text and page slide up.
                case 0:
                case 3:
                    textY -= animStep;
                    bookmarkTop -= animStep;
                    if (bookmarkTop < 0) {
                        bookmarkTop = 0;
                    }
                    refresh();
                    break;
                // For a cancelled add or a confirmed delete, the icon also slides up out of view
                // with the text and page.
                case 1:
                case 2:
                    iconTop -= animStep;
                    textY -= animStep;
                    bookmarkTop -= animStep;
                    if (bookmarkTop < 0) {
                        bookmarkTop = 0;
                    }
                    refresh();
                    break;
            }
        } else if (animFrames > 3) {
            // Only a confirmed add or delete calls the listener. Every outcome then hides the
            // view, and this frame requests no further redraw.
            switch (pendingAction) {
                case 0:
                    if(null != bookMarkListener){
                        bookMarkListener.addBookMark();
                    }
                    break;
                case 2:
                    if(null != bookMarkListener){
                        bookMarkListener.deleteBookMark();
                    }
                    break;
            }
            hideView();
        } else {
            ++animFrames;
            refresh();
        }
    }
}
