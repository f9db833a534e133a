/*
 * Renders reading pages with OpenGL and runs the page-flip animation between the previous, current
 * and next screens. Each screen is drawn off-screen into an RGB_565 bitmap: background, text
 * blocks, chapter title, progress text, battery and an optional bookmark icon. The three bitmaps
 * are handed to a FlipPage, which draws them on the GL thread in onDrawFrame. Touch methods choose
 * a direction; when a flip completes, the bitmaps rotate, the controller composes the new
 * neighbour, and page-change callbacks are posted to the main thread. A shared lock guards the
 * bitmaps and flipPage between the UI thread and the render thread.
 */
package com.welvodor.breader.bookview.view.bookView.pageView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.BookViewManager;
import com.miraro.appdata.NativeAdBlock;
import com.miraro.appdata.PageContent;
import com.miraro.appdata.PreferenceUtils;
import com.miraro.appdata.Screen;
import com.welvodor.breader.bookview.R;
import com.welvodor.breader.bookview.view.bookView.flipAnim.CurlFlipPage;
import com.welvodor.breader.bookview.view.bookView.flipAnim.FlipCallback;
import com.welvodor.breader.bookview.view.bookView.flipAnim.FlipPage;
import com.welvodor.breader.bookview.view.bookView.flipAnim.HorizontalFlipPage;
import com.welvodor.breader.commonlib.external.ConfigManager;
import com.welvodor.breader.commonlib.utils.DeviceScreenUtils;

import java.text.SimpleDateFormat;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class PageView extends GLSurfaceView implements GLSurfaceView.Renderer {
    /**
     * Shared by every instance and bound to the main looper, so posted runnables run on the UI
     * thread even when posted from the GL render thread.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds paints, colours, margins, page size and background bitmap. closeBookView sets it to
     * null, after which flushSrc returns false.
     */
    protected BookPaint config;
    private Bitmap bookMarkIcon = null;
    private Bitmap preBitmap;
    private Bitmap curBitmap = null;
    private Bitmap nextBitmap;
    private Bitmap cacheBitmap;
    private ViewGroup adContainer;
    protected PageController controller;
    public SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
    /**
     * isCreatBitmap means a flip direction has already been accepted for the current touch.
     * isChapterEnd means the requested side had no page bitmap, so the touch becomes a chapter
     * change. isFlipNextChapter records which way that change goes.
     */
    public boolean isCreatBitmap = false, isFlipPageAnimation = false, isChapterEnd = false, isFlipNextChapter = true;
    public FlipPage flipPage = null;
    private FlipPage.FlipPageMode flipPageMode = FlipPage.FlipPageMode.SimulationFlipPage;
    private FlipPageView secondPageTexture, bgPageTexture, firstPageTexture;
    /**
     * Static, so it serialises bitmap swaps and flipPage replacement across all PageView
     * instances, not just this one. onDrawFrame takes it on the GL thread, and flushSrc,
     * flushSrcBg, initAnimation and the flip finish callback take it elsewhere.
     */
    private static final byte[] lock = new byte[0];
    /**
     * Captured in onSurfaceChanged so onPause can later delete textures on the render thread. It
     * stays null if no surface was ever sized.
     */
    private GL10 gl = null;
    /**
     * When true, the next onDrawFrame requests exactly one more render and then clears the flag
     * through requestRepaint(false).
     */
    private boolean mframeChanged = false;
    public int topStatusBarHeight = 0;
    /**
     * Horizontal drag distance, in pixels, that HorizontalFlipPage needs before a drag counts as a
     * directional swipe rather than a tap.
     */
    private final int mTouchSlop = AppCommonUtils.dipToPixel(10);
    private float downX = 0f;

    /**
     * Order matters here: config and the three textures must exist before initAnimation, because
     * it passes the textures and config's page size to the FlipPage it creates.
     */
    public PageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setWillNotDraw(false);
        setRenderer(this);
        // Frames render only when requestRender is called, so every bitmap change must be followed
        // by requestRender or requestRepaint to become visible.
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        // Uses the notch height as the top inset, or a fixed 5dp when the device reports no notch
        // (height 0).
        topStatusBarHeight = DeviceScreenUtils.getNotchHeight(context) == 0 ? AppCommonUtils.dipToPixel(5) : DeviceScreenUtils.getNotchHeight(context);
        config = new BookPaint(context);
        bookMarkIcon = BitmapFactory.decodeResource(this.getResources(), R.mipmap.bk_book_mark_icon_h);
        secondPageTexture = new FlipPageView(20);
        bgPageTexture = new FlipPageView(20);
        firstPageTexture = new FlipPageView(20);
        firstPageTexture.setBgColor(config.bgColor);
        bgPageTexture.setBgColor(config.bgColor);
        secondPageTexture.setBgColor(config.bgColor);
        new RectF();
        initAnimation();
    }

    /**
     * Recycles every cached page bitmap and drops config and the ad container. Each step is
     * guarded, so repeated calls only skip what is already gone.
     */
    public void closeBookView() {
        try {
            if (config != null) {
                config.onDestory();
                config = null;
            }

            if (this.preBitmap != null && !this.preBitmap.isRecycled()) {
                this.preBitmap.recycle();
                this.preBitmap = null;
            }

            if (this.nextBitmap != null && !this.nextBitmap.isRecycled()) {
                this.nextBitmap.recycle();
                this.nextBitmap = null;
            }

            if (this.curBitmap != null && !this.curBitmap.isRecycled()) {
                this.curBitmap.recycle();
                this.curBitmap = null;
            }

            if (this.cacheBitmap != null) {
                this.cacheBitmap.recycle();
                this.cacheBitmap = null;
            }

            adContainer = null;
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds all three page bitmaps from the controller's current, next and previous screens and
     * hands them to flipPage. A side that fails to render keeps its field null, so startFlip later
     * treats that side as a chapter boundary. The animation still gets the plain background bitmap
     * for it. Returns false only when config is null or there is no current screen.
     */
    public boolean flushSrc() {
        if (config == null) {
            return false;
        }

        // Java monitors are reentrant, so flushSrc can safely be called from the finish callback,
        // which already holds this lock.
        synchronized (lock) {
            Screen curSrc = this.controller.getCurSrc();
            if (curSrc == null) {
                return false;
            }

            Bitmap curBitmap = null, preBitmap = null, nextBitmap = null;
            if (this.curBitmap != null && !this.curBitmap.isRecycled()) {
                this.curBitmap.recycle();
                this.curBitmap = null;
            }

            // The old current bitmap is recycled before the new one is drawn. The local variable,
            // not the field, carries the background fallback into flipPage.
            this.curBitmap = getScreenBitmap(curSrc, true);
            if (this.curBitmap == null) {
                curBitmap = config.getBgBitmap();
            } else {
                curSrc.getPercent();
                curBitmap = this.curBitmap;
            }
            try {
                if (this.nextBitmap != null && !this.nextBitmap.isRecycled()) {
                    this.nextBitmap.recycle();
                    this.nextBitmap = null;
                }

                // Assigns both the field and the local. If getScreenBitmap returns null, the field
                // stays null while the local is replaced by the background below.
                this.nextBitmap = nextBitmap = getScreenBitmap(controller.getNextSrc(), true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (nextBitmap == null) {
                nextBitmap = config.getBgBitmap();
            }
            try {
                if (this.preBitmap != null && !this.preBitmap.isRecycled()) {
                    this.preBitmap.recycle();
                    this.preBitmap = null;
                }
                this.preBitmap = preBitmap = getScreenBitmap(controller.getPreSrc(), true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (preBitmap == null) {
                preBitmap = config.getBgBitmap();
            }
            flipPage.setBitmap(curBitmap, preBitmap, nextBitmap);
            // Passing true sets mframeChanged, so onDrawFrame asks for one follow-up frame after
            // the first one draws the new textures.
            requestRepaint(true);
            return true;
        }
    }


    /**
     * Shows a bare background on all three flip slots, for example after a colour change. It
     * leaves the cached page bitmaps untouched, so a later flushSrc is needed to show text again.
     */
    public void flushSrcBg() {
        synchronized (lock) {
            try {
                bgPageTexture.setBgColor(config.bgColor);
                Bitmap bitmap = Bitmap.createBitmap(config.srcWidth, config.srcHeight, Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(bitmap);
                drawBackground(canvas);
                flipPage.setBitmap(bitmap, bitmap, bitmap);
                requestRender();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public BookPaint getPaint() {
        return config;
    }

    /**
     * Returns a new page-sized RGB_565 bitmap, or null when screen is null or any drawing step
     * throws. Layers are painted in this order: clear, background, text content, chapter name,
     * percent, battery, and the bookmark only when the flag is true. The caller owns the result
     * and recycles it.
     */
    public Bitmap getScreenBitmap(Screen screen, boolean bitmap) {
        Bitmap bm = null;
        try {
            if (screen != null) {
                Bitmap page = Bitmap.createBitmap(config.srcWidth, config.srcHeight, Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(page);
                canvas.drawColor(config.bgColor, PorterDuff.Mode.CLEAR);
                drawBackground(canvas);
                drawContent(canvas, screen);
                drawChapterName(canvas, screen);
                drawPercent(canvas, screen);
                drawBattery(canvas);
                if (bitmap) {
                    drawBookMark(canvas, screen);
                }
                bm = page;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bm;
    }

    /**
     * Discards any existing FlipPage and builds a new one from the stored "KeyFlipPageMode"
     * preference. Value 1 selects the horizontal slide; 2 and every other value select the curl.
     * The new animator starts with the background bitmap in all three slots, and its callback ties
     * finished flips back to the bitmap rotation and controller.
     */
    public void initAnimation() {
        synchronized (lock) {
            if (flipPage != null) {
                flipPage.clean();
                flipPage = null;
            }

            int flipModel = PreferenceUtils.getPreferences("KeyFlipPageMode", 0);
            switch (flipModel) {
                case 2:
                    flipPageMode = FlipPage.FlipPageMode.SimulationFlipPage;
                    break;
                case 1:
                    flipPageMode = FlipPage.FlipPageMode.HorizontalFlipPage;
                    break;
                default:
                    flipPageMode = FlipPage.FlipPageMode.SimulationFlipPage;
                    break;
            }
            switch (flipPageMode) {
                case SimulationFlipPage:
                    flipPage = new CurlFlipPage(this.config.srcWidth, this.config.srcHeight, firstPageTexture, bgPageTexture, secondPageTexture);
                    break;
                case HorizontalFlipPage:
                    flipPage = new HorizontalFlipPage(this.config.srcWidth, this.config.srcHeight, firstPageTexture, bgPageTexture, secondPageTexture);
                    break;
            }
            flipPage.setBitmap(config.getBgBitmap(), config.getBgBitmap(), config.getBgBitmap());
            flipPage.setCallBack(new FlipCallback() {
                @Override
                public void startAutoAnim(boolean isAutoPlay) {
                    final PageController pco = controller;
                    if (pco != null) {
                        pco.startAutoAnim(isAutoPlay);
                    }
                }

                public void animationDrawStart() {
                    isFlipPageAnimation = true;
                }

                // Clears the animating flag 100 ms after drawing ends, on the main thread, rather
                // than at once.
                public void animationDrawEnd() {
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isFlipPageAnimation = false;
                        }
                    }, 100);
                }

                // Runs when a flip animation ends. Nothing changes when issucess is false. On
                // success the three bitmaps rotate one step in the flip direction, and the bitmap
                // that falls off the far side is recycled. The controller composes the new
                // neighbour, which is rendered into the freed slot. Any failure falls back to a
                // full flushSrc.
                public void finish(boolean issucess, boolean directionIsNext) {
                    synchronized (lock) {
                        if (issucess) {
                            try {
                                if (directionIsNext) {
                                    // Forward example: pre=A, cur=B, next=C become pre=B, cur=C,
                                    // next=null, and A is recycled. next is then refilled from the
                                    // controller's new next screen.
                                    Bitmap last = preBitmap;
                                    preBitmap = curBitmap;
                                    curBitmap = nextBitmap;
                                    nextBitmap = null;
                                    if (last != null) {
                                        try {
                                            if (!last.isRecycled()) {
                                                last.recycle();
                                            }
                                        } catch (Exception e9) {
                                            e9.printStackTrace();
                                        }
                                    }
                                    try {
                                        controller.composeNext();
                                        nextBitmap = getScreenBitmap(controller.getNextSrc(), true);
                                    } catch (Exception e9) {
                                        e9.printStackTrace();
                                        nextBitmap = null;
                                        flushSrc();
                                    }
                                    if (nextBitmap != null) {
                                        // Only the next slot is given a bitmap here; the null
                                        // arguments carry no new bitmap for the other two slots. A
                                        // missing next page becomes the plain background on
                                        // screen, while the field stays null.
                                        flipPage.setBitmap(null, null, nextBitmap);
                                    } else {
                                        flipPage.setBitmap(null, null, config.getBgBitmap());
                                    }
                                    // The controller's page-change notice is posted to the UI
                                    // thread because this callback may run on the render thread.
                                    mainHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            AppCommonUtils.log("==================flipNextPage");
                                            controller.flipNextPage();
                                        }
                                    });
                                } else {
                                    // Backward mirror of the forward case: next=C is recycled, cur
                                    // becomes next, pre becomes cur, and pre is rebuilt from
                                    // composePre.
                                    Bitmap last2 = nextBitmap;
                                    nextBitmap = curBitmap;
                                    curBitmap = preBitmap;
                                    preBitmap = null;
                                    if (last2 != null) {
                                        try {
                                            if (!last2.isRecycled()) {
                                                last2.recycle();
                                            }
                                        } catch (Exception e8) {
                                            e8.printStackTrace();
                                        }
                                    }
                                    try {
                                        controller.composePre();
                                        preBitmap = getScreenBitmap(controller.getPreSrc(), true);
                                    } catch (Exception e5) {
                                        preBitmap = null;
                                        flushSrc();
                                    }
                                    if (preBitmap != null) {
                                        flipPage.setBitmap(null, preBitmap, null);
                                    } else {
                                        flipPage.setBitmap(null, config.getBgBitmap(), null);
                                    }
                                    mainHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            AppCommonUtils.log("==================flipBeforePage");
                                            controller.flipBeforePage();
                                        }
                                    });
                                }

                                // After a successful flip in either direction, each content block
                                // on the new current screen is checked for a native ad, and any
                                // found is reported as exposed.
                                Screen screen = controller.getCurSrc();
                                if (screen != null) {
                                    int adSize = screen.size();
                                    for (int i = 0; i < adSize; i++) {
                                        PageContent content = screen.getContent(i);
                                        if (content != null) {
                                            reportAdExposure(content);
                                        }
                                    }
                                }
                            } catch (Exception e82) {
                                e82.printStackTrace();
                                flushSrc();
                            }
                        }
                    }
                }

                @Override
                public void callBackRepaint() {
                    try {
                        requestRepaint(false);
                    } catch (Exception e10) {
                        e10.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Starts a touch gesture: resets the per-touch flags, then lets canStartFlip pick a direction.
     * downX is set to x just before that call, so in horizontal mode the drag distance there is
     * zero and the tap-position rule decides.
     */
    public void mTouchEventDown(float x, float y) {
        try {
            downX = x;
            isFlipPageAnimation = false;
            isCreatBitmap = false;
            isChapterEnd = false;
            flipPage.onDown(x, y);
            canStartFlip(x, y);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drags are ignored once the touch was marked as a chapter boundary, so no partial flip is
     * shown toward a missing page.
     */
    public void mTouchEventMove(float x, float y) {
        try {
            if (!isChapterEnd) {
                flipPage.onScroll(x, y);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * At a chapter boundary no animation runs; the controller is asked to change chapter in the
     * direction startFlip stored. Otherwise the FlipPage completes or cancels the flip and later
     * calls finish.
     */
    public void mTouchEventUp(float x, float y) {
        try {
            if (!isChapterEnd) {
                isFlipPageAnimation = true;
                flipPage.onUp(x, y);
            } else {
                isFlipPageAnimation = false;
                controller.flipChapter(isFlipNextChapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lets blocks on the current screen, such as ads, handle the touch with the ad container.
     * Returns false when there is no current screen.
     */
    public boolean onBaseBlockTouchEvent(MotionEvent motionevent, BookViewManager.ChapterEndListener chapterEndListener) {
        Screen screen = this.controller.getCurSrc();
        if (screen != null) {
            return screen.onBaseBlockTouchEvent(motionevent, this.adContainer, chapterEndListener);
        }
        return false;
    }

    /**
     * Runs on the GL thread. It clears to the page background colour, scaled from 0–255 channels
     * to 0–1 floats (a red channel of 51 gives 0.2), then lets flipPage draw under the lock.
     */
    public void onDrawFrame(GL10 gl10) {
        if (gl10 != null) {
            try {
                int bc = config.bgColor;
                gl10.glClearColor(Color.red(bc) / 255f, Color.green(bc) / 255f, Color.blue(bc) / 255f, Color.alpha(bc) / 255f);
                gl10.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
                gl10.glLoadIdentity();
                synchronized (lock) {
                    if (flipPage != null) {
                        flipPage.onDraw(gl10);
                    }
                }
                // Honours one pending follow-up frame. requestRepaint(false) clears the flag, so
                // this repeats only once per change.
                if (mframeChanged) {
                    requestRepaint(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Texture deletion is queued before super.onPause so it still runs on the render thread while
     * the GL context exists. Textures are deleted only if a surface was sized earlier, because gl
     * is null otherwise.
     */
    public void onPause() {
        if (isFlipPageAnimation) {
            isFlipPageAnimation = false;
        }
        this.queueEvent(new Runnable() {
            @Override
            public synchronized void run() {
                try {
                    if (gl != null) {
                        if (firstPageTexture != null) {
                            firstPageTexture.deleteTextureIds(gl);
                        }
                        if (bgPageTexture != null) {
                            bgPageTexture.deleteTextureIds(gl);
                        }

                        if (secondPageTexture != null) {
                            secondPageTexture.deleteTextureIds(gl);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        super.onPause();
    }

    /**
     * Width comes from AppCommonUtils.getScreenWidth rather than w, and height from h. The
     * projection spans -ratio..ratio horizontally and -1..1 vertically; for 1080×1920, ratio is
     * 0.5625. Old textures are deleted because they belong to the previous surface. Pages are
     * re-laid out through the controller only when the size, or the background bitmap's size,
     * differs from config.
     */
    public synchronized void onSurfaceChanged(GL10 gl10, int w, int h) {
        try {
            gl = gl10;
            int srcWidth = AppCommonUtils.getScreenWidth();
            int srcHeight = h;
            gl10.glViewport(0, 0, srcWidth, srcHeight);
            float ratio = ((float) srcWidth) / ((float) srcHeight);
            gl10.glMatrixMode(GL10.GL_PROJECTION);
            gl10.glLoadIdentity();
            GLU.gluOrtho2D(gl10, -ratio, ratio, -1.0f, 1.0f);
            gl10.glMatrixMode(GL10.GL_MODELVIEW);
            gl10.glLoadIdentity();
            try {
                if (firstPageTexture != null) {
                    firstPageTexture.deleteTextureIds(gl10);
                }
                if (bgPageTexture != null) {
                    bgPageTexture.deleteTextureIds(gl10);
                }

                if (secondPageTexture != null) {
                    secondPageTexture.deleteTextureIds(gl10);
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            Bitmap bg = config.getBgBitmap();
            boolean flag = false;
            if (bg != null && (srcWidth != bg.getWidth() || srcHeight != bg.getHeight())) {
                flag = true;
            }
            // Example: config holds 1080×1920 but the new height is 1800, so config is updated and
            // controller.flushSrc(true) rebuilds pages for the new height.
            if (flag || srcWidth != config.srcWidth || srcHeight != config.srcHeight) {
                config.srcWidth = srcWidth;
                config.srcHeight = srcHeight;
                try {
                    controller.flushSrc(true);
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }

            if (flipPage != null) {
                flipPage.setScreenSize(srcWidth, srcHeight);
            }
            // Forces one extra frame after the first draw on the resized surface.
            mframeChanged = true;
        } catch (Exception e4) {
            e4.printStackTrace();
        }
    }

    /**
     * Sets fixed GL state once per surface. Depth testing and face culling are off, so draw order
     * decides overlap and both sides of a curled page polygon are drawn.
     */
    public void onSurfaceCreated(GL10 gl10, EGLConfig eglconfig) {
        gl10.glShadeModel(GL10.GL_SMOOTH);
        gl10.glClearColor(0, 0, 0, 1);
        gl10.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_FASTEST);
        gl10.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);
        gl10.glHint(GL10.GL_LINE_SMOOTH_HINT, GL10.GL_NICEST);
        gl10.glHint(GL10.GL_POLYGON_SMOOTH_HINT, GL10.GL_NICEST);
        gl10.glEnable(GL10.GL_LINE_SMOOTH);
        gl10.glDisable(GL10.GL_DEPTH_TEST);
        gl10.glDisable(GL10.GL_CULL_FACE);
    }

    public void setAdContainer(ViewGroup adContainer) {
        this.adContainer = adContainer;
    }

    public void setBookPaintMarginBottom(int marginBottom) {
        BookPaint bookPaint = config;
        if (bookPaint != null) {
            bookPaint.setMarginBottom(marginBottom);
        }
    }

    public void setFontLine(float fontSize, float lineHeight) {
        BookPaint bookPaint = config;
        if (bookPaint != null) {
            bookPaint.setFontLine(fontSize, lineHeight);
        }
    }

    public void setListener(PageController controller) {
        this.controller = controller;
    }

    /**
     * Updates colours in config and on the three textures only. Pages already rendered keep their
     * old colours until flushSrc or flushSrcBg redraws them.
     */
    public void setTheme(int fontcolor, int bgcolor, int batteryColor) {
        config.setTheme(fontcolor, bgcolor, batteryColor);
        firstPageTexture.setBgColor(bgcolor);
        bgPageTexture.setBgColor(bgcolor);
        secondPageTexture.setBgColor(bgcolor);
    }

    /**
     * The baseline sits below the status-bar inset by either 44dp (when the menu button is
     * enabled) or topMargin1, plus the top font size, so the whole text line clears that offset.
     */
    private void drawChapterName(Canvas canvas, Screen curScreen) {
        String chapterName = formatChapterName(curScreen.getChapter().getChapterName());
        config.topPaint.setTextAlign(Paint.Align.LEFT);
        if (ConfigManager.getInstance().isBookViewMenuBtnEnable()) {
            canvas.drawText(chapterName, config.marginLeft, topStatusBarHeight + AppCommonUtils.dipToPixel(44) + config.topFontSize, config.topPaint);
        } else {
            canvas.drawText(chapterName, config.marginLeft, topStatusBarHeight + config.topMargin1 + config.topFontSize, config.topPaint);
        }
    }

    private void drawPercent(Canvas canvas, Screen curScreen) {
        config.bottomPaint.setTextAlign(Paint.Align.RIGHT);
        // Right-aligned at the right margin, with its baseline bottomMargin1 above the page
        // bottom; drawBattery aligns to this same line.
        canvas.drawText(curScreen.getPercent(), config.srcWidth - config.marginRight, config.srcHeight - config.bottomMargin1, config.bottomPaint);
    }

    /**
     * Fills with the solid background colour first, so the page is not blank when the background
     * bitmap is missing or recycled. Otherwise the bitmap is stretched over the full page.
     */
    private void drawBackground(Canvas canvas) {
        Paint paint = new Paint(1);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setColor(config.bgColor);
        canvas.drawRect(0, 0, config.srcWidth, config.srcHeight, paint);
        Bitmap bg = config.getBgBitmap();
        if (bg != null && !bg.isRecycled()) {
            canvas.drawBitmap(bg, null, new Rect(0, 0, config.srcWidth, config.srcHeight), null);
        }
    }

    private void drawContent(Canvas canvas, Screen screen) {
        int size = screen.size();
        for (int i = 0; i < size; i++) {
            PageContent pageContent = screen.getContent(i);
            if (pageContent != null) {
                pageContent.draw(canvas, config.bodyPaint);
            }
        }
    }

    /**
     * Treats a content block as an ad only when its list is non-empty and its first element is a
     * NativeAdBlock. The exposure call is posted to this view's UI thread.
     */
    private void reportAdExposure(final PageContent content) {
        List list = content.getList();
        if (list != null && !list.isEmpty() && content.getList().get(0) instanceof NativeAdBlock) {
            post(new Runnable() {
                @Override
                public void run() {
                    ((NativeAdBlock) content.getList().get(0)).onAdExposure(adContainer);
                }
            });
        }
    }

    /**
     * Removes all spaces, then splits at the character 章. With two or more parts it returns part
     * one, 章, a space, then part two, dropping anything after a second 章. Example: "A 章B" becomes
     * "A章 B". Because split drops trailing empty strings, "A章" gives one part and is returned
     * unchanged. A name without 章 also keeps its original spaces.
     */
    private String formatChapterName(String originStr) {
        if (TextUtils.isEmpty(originStr)) {
            return "";
        }
        String tmpStr = originStr.replaceAll(" ", "");
        String[] strArray = tmpStr.split("[章]");
        if (strArray.length > 1) {
            return strArray[0] + "章" + " " + strArray[1];
        } else {
            return originStr;
        }
    }

    /**
     * Draws the icon in the top-right corner, 5dp from the right edge of the device screen width,
     * only when the controller reports a bookmark on this screen. Any failure just leaves the icon
     * out.
     */
    private void drawBookMark(Canvas canvas, Screen screen) {
        try {
            if (controller.isHaveBookMark(screen)) {
                if (bookMarkIcon != null && !bookMarkIcon.isRecycled()) {
                    canvas.drawBitmap(bookMarkIcon, (float) AppCommonUtils.getScreenWidth() - bookMarkIcon.getWidth() - AppCommonUtils.dipToPixel(5), (float) 0, null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * flag decides whether onDrawFrame schedules one more frame after this one.
     */
    private void requestRepaint(boolean flag) {
        this.mframeChanged = flag;
        requestRender();
    }

    /**
     * Draws a 26×12dp outlined battery whose top sits one bottom font size above the percent
     * baseline. It adds a filled terminal on the right spanning the middle third of the height
     * (integer division), plus a charge bar inset by 2dp. The bar width is the inner width scaled
     * by curPower. Example at 1px per dp with marginLeft 40: the inner span runs from 42 to 64, so
     * a power of 0.5 ends the bar at 53.
     */
    private void drawBattery(Canvas canvas) {
        int batteryWidth = AppCommonUtils.dipToPixel(26.0f);
        int batteryHeight = AppCommonUtils.dipToPixel(12.0f);
        int batteryBeadWidth = AppCommonUtils.dipToPixel(2.0f);
        float left = config.marginLeft;
        int top = (config.srcHeight - config.bottomMargin1) - config.bottomFontSize;
        RectF batteyRecF = new RectF(left, (float) top, batteryWidth + left, (float) (top + batteryHeight));
        config.batteryPaint.setStyle(Paint.Style.STROKE);
        config.batteryPaint.setStrokeWidth((float) AppCommonUtils.dipToPixel(1.0f));
        canvas.drawRoundRect(batteyRecF, (float) batteryBeadWidth, (float) batteryBeadWidth, config.batteryPaint);
        float batteryBeadLeft = batteyRecF.right;
        float batteryBeadTop = (float) (batteryHeight / 3 + top);
        float batteryBeadRight = AppCommonUtils.dipToPixel(2.0f) + batteryBeadLeft;
        float batteryBeadBottom = (float) (top + batteryHeight * 2 / 3);
        RectF rectF = new RectF(batteryBeadLeft, batteryBeadTop, batteryBeadRight, batteryBeadBottom);
        config.batteryPaint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(rectF, (float) batteryBeadWidth, (float) batteryBeadWidth, config.batteryPaint);
        float curPower = AppCommonUtils.getPowerPercent(getContext());
        int padding = AppCommonUtils.dipToPixel(2);
        RectF rect = new RectF(
                batteyRecF.left + ((float) padding),
                batteyRecF.top + ((float) padding),
                batteyRecF.left + ((float) padding) + (((batteyRecF.right - ((float) padding)) - (batteyRecF.left + ((float) padding))) * curPower),
                batteyRecF.bottom - ((float) padding));
        canvas.drawRect(rect, config.batteryPaint);
    }

    /**
     * Chooses a flip direction once per touch and returns false if startFlip found no page that
     * way. Curl mode uses thirds of the view width. For width 1080, x below 360 flips back, x
     * above 720 flips forward, and the middle third starts nothing.
     */
    private boolean canStartFlip(float cx, float cy) {
        boolean canFlip = true;
        try {
            if (!isCreatBitmap) {
                switch (flipPageMode) {
                    case SimulationFlipPage:
                        if (cx < ((float) (getWidth() / 3))) {
                            if (!startFlip(false)) {
                                canFlip = false;
                                break;
                            }
                        }
                        if (cx > ((float) ((getWidth() / 3) * 2)) && !startFlip(true)) {
                            canFlip = false;
                            break;
                        }
                        break;
                    case HorizontalFlipPage:
                        // Horizontal mode: a drag right beyond the slop goes back, a drag left
                        // beyond it goes forward. Otherwise the touch position picks the side:
                        // (int)(2x/width) gives 0 for x=300 and 1 for x=700 at width 1080, and 2
                        // only exactly at the right edge.
                        float distanceX = cx - downX;
                        if (distanceX > mTouchSlop) {
                            if (!startFlip(false)) {
                                canFlip = false;
                                break;
                            }
                        } else if (distanceX < -mTouchSlop) {
                            if (!startFlip(true)) {
                                canFlip = false;
                                break;
                            }
                        } else {
                            // left half flips back, right half flips forward
                            switch ((int) ((2.0f * cx) / ((float) getWidth()))) {
                                case 0:
                                    if (!startFlip(false)) {
                                        canFlip = false;
                                        break;
                                    }
                                    break;
                                case 1:
                                    if (!startFlip(true)) {
                                        canFlip = false;
                                        break;
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return canFlip;
    }

    /**
     * Succeeds only when the bitmap for the requested side exists, then tells flipPage the
     * direction. A null bitmap marks a chapter boundary instead: it records the direction for
     * mTouchEventUp, and that later asks the controller to change chapter.
     */
    private boolean startFlip(boolean isNext) {
        if (isNext) {
            if (nextBitmap != null) {
                isCreatBitmap = true;
                isChapterEnd = false;
                flipPage.setFlipNextPage(isNext);
                return true;
            }
            isFlipNextChapter = true;
            isChapterEnd = true;
            isFlipPageAnimation = false;
        } else if (preBitmap != null) {
            isCreatBitmap = true;
            isChapterEnd = false;
            flipPage.setFlipNextPage(isNext);
            return true;
        } else {
            isFlipNextChapter = false;
            isChapterEnd = true;
            isFlipPageAnimation = false;
        }

        return false;
    }
}
