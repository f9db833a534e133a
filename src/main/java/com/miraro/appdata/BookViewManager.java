package com.miraro.appdata;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewStub;
import android.widget.TextView;

import com.melrevia.common.AppContextHolder;
import com.welvodor.breader.bookview.R;
import com.welvodor.breader.bookview.listenBook.view.ListenBookView;
import com.welvodor.breader.bookview.view.bookView.bookmark.BookMarkCallback;
import com.welvodor.breader.bookview.view.bookView.bookmark.BookMarkView;
import com.welvodor.breader.bookview.view.bookView.pageView.PageController;
import com.welvodor.breader.bookview.view.bookView.pageView.PageView;
import com.welvodor.breader.commonlib.advertisement.model.CachedAd;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.bus.BindPhoneBottomEntranceShowEvent;
import com.welvodor.breader.commonlib.external.UserManager;
import com.welvodor.breader.commonlib.model.UserInfo;
import com.welvodor.breader.commonlib.model.read.ChapterInfo;
import com.welvodor.breader.commonlib.utils.ToolsToast;
import com.zenlalio.android.paysdk.api.CoolpayApi;

import org.greenrobot.eventbus.EventBus;

/**
 * The reader's page controller. Holds the open book and lays its chapters out into pages through
 * PageComposer (chapter files from the local store, see getChapterPath) for the PageView's size and
 * text settings, keeps the previous, current and next page, turns pages on touch, volume keys and
 * menu calls, moves to the neighbouring chapter at a chapter's edge, and tells the host
 * (BookViewHost) about chapter changes, locked chapters, ads on the pages and menu taps.
 */
public class BookViewManager implements PageController {

    /** Clicks on the chapter-end blocks of a page (Screen.onBaseBlockTouchEvent). */
    public interface ChapterEndListener {
        void closeAd();

        void chapterEndBtnClick(int chapterNum);

        void chapterRewardBtnClick(int chapterNum);
    }

    /** Night mode with ads on: ad blocks are drawn under the night mask colours. */
    private static boolean mIsCoverMaskAD;

    private final Activity activity;
    private final BookViewHost host;
    private final PageView pageView;
    private final BookMarkView bookMarkView;
    private final PageComposer composer;
    private final ChapterHeadAdManager chapterHeadAdManager;
    private final BookViewSplashAdController splashAdController;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final int touchSlop;

    private String bookId;
    private String bookName = "";
    /** The chapter of the current page, to tell when a flip entered another chapter. */
    private int currentChapterNum;
    /** The current chapter was entered at its start, so finishing it counts as reading it. */
    private boolean chapterReadThrough;
    private CachedNativeAd bottomAd;
    private float downX, downY;
    private boolean menuTap;
    /** The current touch closed the open menu: the rest of it goes nowhere. */
    private boolean menuCloseTouch;
    /** The current touch pulls the page down: it goes to the bookmark view, not to the page turn. */
    private boolean markPull;

    private final ChapterEndListener chapterEndListener = new ChapterEndListener() {
        @Override
        public void closeAd() {
            host.closeAd("pageAdClose");
        }

        @Override
        public void chapterEndBtnClick(int chapterNum) {
            host.closeAd("chapterEndClose");
        }

        @Override
        public void chapterRewardBtnClick(int chapterNum) {
            host.chapterRewardBtnClick(chapterNum);
        }
    };

    /** A pull-down released past its mark adds the current page's bookmark, or deletes the one it has. */
    private final BookMarkCallback bookMarkCallback = new BookMarkCallback() {
        @Override
        public void addBookMark() {
            Screen cur = getCurSrc();
            if (cur != null) {
                int chapterNum = cur.getChapter().getChapterNum();
                host.addBookMark(host.getChapterName(chapterNum), chapterNum, cur.getStartOffset(), firstLine(cur));
            }
        }

        @Override
        public void deleteBookMark() {
            Screen cur = getCurSrc();
            if (cur != null) {
                host.deleteBookMark(cur.getChapter().getChapterNum(), 0, cur.getStartOffset(), 0, cur.getEndOffset() - 1);
            }
        }

        @Override
        public void bookMarkEnd() {
            repaint(false);
        }
    };

    public BookViewManager(Activity activity, CoolpayApi payApi, String bookId, BookViewHost host) {
        this.activity = activity;
        this.bookId = bookId;
        this.host = host;
        this.touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
        this.chapterHeadAdManager = new ChapterHeadAdManager(activity, payApi);
        this.splashAdController = new BookViewSplashAdController(activity);
        this.composer = new PageComposer(new AdProvider() {
            @Override
            public CachedAd getAd(boolean bottom) {
                CachedAd ad = BookViewManager.this.host.getCachedAd(bottom);
                if (bottom && ad instanceof CachedNativeAd) {
                    bottomAd = (CachedNativeAd) ad;
                }
                return ad;
            }

            @Override
            public boolean isAdChapter(int chapterNum) {
                return BookViewManager.this.host.isAdChapter(chapterNum);
            }

            @Override
            public boolean isAdReady(int chapterNum, boolean bottom, int screenIndex) {
                return BookViewManager.this.host.isAdReady(chapterNum, bottom, screenIndex);
            }
        });
        this.pageView = (PageView) activity.findViewById(R.id.fy_book_view);
        pageView.setListener(this);
        this.bookMarkView = (BookMarkView) activity.findViewById(R.id.fy_bookmarkview);
        bookMarkView.setListener(bookMarkCallback);
        pageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return onPageTouch(v, event);
            }
        });
    }

    public static boolean ismIsCoverMaskAD() {
        return mIsCoverMaskAD;
    }

    public static void setmIsCoverMaskAD(boolean isCoverMaskAD) {
        mIsCoverMaskAD = isCoverMaskAD;
    }

    // ================================================================
    //  Opening and laying out
    // ================================================================

    /**
     * Lays the chapter out from offset position, or, with toEnd, so that the page shown is the
     * chapter's last one. The chapter's file must be in the local store (the host downloads it
     * first); the pages show once the layout is done.
     */
    public void openChapter(String bookName, final String bookId, int chapterNum, int position, boolean toEnd) {
        this.bookName = bookName == null ? "" : bookName;
        this.bookId = bookId;
        chapterReadThrough = false;
        composer.openBook(pageView.getPaint(), this.bookName, bookId, chapterNum, position, toEnd, new ChapterRenderer() {
            @Override
            public void renderFinish() {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        pageView.flushSrc();
                        host.renderFinish();
                        Screen cur = getCurSrc();
                        if (cur != null) {
                            onChapterEntered(cur, false);
                            showScreenAd(cur);
                        }
                    }
                });
            }

            @Override
            public void renderError(String errorMsg) {
                AppCommonUtils.log("book view render error: " + errorMsg);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        host.openNewChapter(true, 0);
                        ToolsToast.showBlackCenterToastForReadPage("正文获取失败！", true);
                    }
                });
            }

            @Override
            public String getChapterName(String bookId, int chapterNum) {
                return host.getChapterName(chapterNum);
            }

            @Override
            public String getChapterPath(String bookId, int chapterNum) {
                return BookViewManager.this.getChapterPath(bookId, chapterNum);
            }
        });
    }

    /**
     * The chapter file the layout reads, or null when the chapter isn't stored (before the first,
     * past the last, or not downloaded yet): the layout then stops at that chapter's edge.
     */
    String getChapterPath(String bookId, int chapterNum) {
        if (chapterNum < 1 || !host.isChapterAvailable(chapterNum)) {
            return null;
        }
        return BookActions.getChapterPath(bookId, chapterNum, ".bz");
    }

    /** The chapter and offset the current page starts at, or null before a chapter is shown. */
    public ChapterInfo getCurrentChapterInfo() {
        if (composer.getCurSrc() == null) {
            return null;
        }
        return composer.getCurChapterInfo();
    }

    public Bitmap getCurrentScreenBitmap() {
        return pageView.getScreenBitmap(getCurSrc(), false);
    }

    /** Draws the pages again; with recompose they are laid out again first (ads, bookmarks gone). */
    public void repaint(boolean recompose) {
        if (getCurSrc() == null) {
            return;
        }
        if (recompose) {
            try {
                composer.flushSrc();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        pageView.flushSrc();
    }

    public void setTheme(int fontColor, int bgColor, int batteryColor, int themeIndex) {
        pageView.setTheme(fontColor, bgColor, batteryColor);
        ListenBookView listenBookView = (ListenBookView) activity.findViewById(R.id.fy_listen_book_view);
        if (listenBookView != null) {
            listenBookView.setTheme(themeIndex, pageView.getPaint().srcWidth, pageView.getPaint().srcHeight, themeIndex);
        }
        repaint(false);
    }

    /** New text size and line spacing: the pages are laid out again from the current offset. */
    public void setFontLine(float fontSizeRatio, float lineSpaceRatio) {
        pageView.setFontLine(fontSizeRatio, lineSpaceRatio);
        repaint(true);
    }

    /** The page turn style setting changed. */
    public void changeFlipPage() {
        pageView.initAnimation();
        repaint(false);
    }

    public void closeView() {
        chapterHeadAdManager.pageClose();
        if (bottomAd != null) {
            bottomAd.adDestroy();
            bottomAd = null;
        }
        pageView.closeBookView();
    }

    // ================================================================
    //  Turning pages
    // ================================================================

    /** One page forward (volume key, float ad); at the chapter's end the next chapter opens. */
    public void nextPage() {
        tapPage(true);
    }

    /** One page back; at the chapter's start the previous chapter opens at its last page. */
    public void perPage() {
        tapPage(false);
    }

    /**
     * Turns the page as a tap on its right (forward) or left (back) side would, with the flip
     * animation; without a page that way the PageView hands over to flipChapter.
     */
    private void tapPage(boolean forward) {
        if (pageView.flipPage == null || pageView.isFlipPageAnimation || getCurSrc() == null) {
            return;
        }
        float x = forward ? pageView.getWidth() * 5 / 6f : pageView.getWidth() / 6f;
        float y = pageView.getHeight() / 2f;
        pageView.mTouchEventDown(x, y);
        pageView.mTouchEventUp(x, y);
    }

    @Override
    public void composeNext() throws Exception {
        composer.composeNext();
    }

    @Override
    public void composePre() throws Exception {
        composer.composePre();
    }

    /**
     * No page that way in the laid-out chapters: the host opens the neighbouring chapter
     * (downloading it, or offering it for sale when locked); forward past the last chapter it
     * shows the book's end, back from the first it says so.
     */
    @Override
    public void flipChapter(boolean isNext) {
        if (host.isOpenChaptering()) {
            return;
        }
        ChapterInfo info = getCurrentChapterInfo();
        if (info == null) {
            return;
        }
        if (isNext) {
            // Turning past the last page finishes the chapter, as a flip into the laid-out next one does.
            if (chapterReadThrough) {
                chapterReadThrough = false;
                host.effectiveRead(true);
            }
            host.openNewChapter(info.getChapterNum() + 1, false, true);
        } else {
            host.openNewChapter(Math.max(info.getChapterNum() - 1, 0), true, false);
        }
    }

    @Override
    public void flipNextPage() {
        Screen cur = getCurSrc();
        if (cur == null) {
            return;
        }
        onChapterEntered(cur, true);
        showScreenAd(cur);
        splashAdController.updateBookViewFloatAdDisplayCount();
        if (splashAdController.displayBookViewSplashAd()) {
            splashAdController.showBookViewSplashAd(true);
        }
    }

    @Override
    public void flipBeforePage() {
        Screen cur = getCurSrc();
        if (cur == null) {
            return;
        }
        onChapterEntered(cur, false);
        showScreenAd(cur);
        splashAdController.updateBookViewFloatAdDisplayCount();
        if (splashAdController.displayBookViewSplashAd()) {
            splashAdController.showBookViewSplashAd(false);
        }
    }

    @Override
    public Screen getPreSrc() {
        return composer.getPreSrc();
    }

    @Override
    public Screen getNextSrc() {
        return composer.getNextSrc();
    }

    @Override
    public Screen getCurSrc() {
        return composer.getCurSrc();
    }

    @Override
    public boolean isHaveBookMark(Screen src) {
        if (src == null || src.getChapter() == null) {
            return false;
        }
        return host.isHaveBookmark(src.getChapter().getChapterNum(), 0, src.getStartOffset(), 0, src.getEndOffset() - 1);
    }

    /** The page size changed: lay out again; with isContinueDownload the chapters ahead are fetched. */
    @Override
    public void flushSrc(boolean isContinueDownload) {
        repaint(true);
        ChapterInfo info = getCurrentChapterInfo();
        if (isContinueDownload && info != null) {
            host.openToNewChapter(info.getChapterNum());
        }
    }

    /** The flip animation finishes by itself from here on: touches wait until it is done. */
    @Override
    public void startAutoAnim(boolean open) {
        pageView.isFlipPageAnimation = true;
    }

    /**
     * Keeps the reading position and the host in step when the current page is in another chapter
     * than before: the host counts the chapter as read and caches the chapters after it; a locked
     * chapter is offered for sale, an ad chapter entered at its start shows the chapter head ad.
     */
    private void onChapterEntered(Screen cur, boolean forward) {
        ChapterInfo chapter = cur.getChapter();
        int chapterNum = chapter.getChapterNum();
        if (chapterNum == currentChapterNum) {
            return;
        }
        if (forward && currentChapterNum > 0) {
            host.effectiveRead(chapterReadThrough);
        }
        currentChapterNum = chapterNum;
        chapterReadThrough = cur.isChapterStart();
        host.startAutoAnimToNextChapter(chapterNum, true);
        host.openToNewChapter(chapterNum);
        host.openNewChapter(false, chapterNum);
        ChapterInfo stored = new BookFileManager().find(bookId, chapterNum);
        if (stored != null && stored.getIsLuckyPrizeLock() != 0) {
            host.showBuyChapterView(chapterNum);
            return;
        }
        if (forward && cur.isChapterStart() && host.isAdChapter(chapterNum)) {
            CachedNativeAd headAd = ChapterAdCache.getInstance().getChapterHeadAd();
            if (headAd != null) {
                chapterHeadAdManager.showChapterHeadAd(headAd, false, chapter);
            }
        }
    }

    /** A video or single-page ad laid out on the page is shown by the host over it. */
    private void showScreenAd(Screen cur) {
        CachedAd ad = cur.getCachedAd();
        if (ad == null || !cur.isShowAd()) {
            return;
        }
        cur.setCachedAd(null);
        host.handleNativeAd(ad, ad.adPosItem != null && ad.adPosItem.isVideoAd(), new FloatPageAdController.FloatAdShowCallback() {
            @Override
            public void onShow(boolean isAutoShow) {
                EventReporter.onEvent(AppContextHolder.globalContext, "BOOK_VIEW_PAGE_AD_SHOW", "auto", String.valueOf(isAutoShow));
            }
        });
    }

    /**
     * Taps on the page: the middle opens the menu (or closes an open one), ad and chapter-end
     * blocks get their clicks, the rest turns pages through the PageView; a drag downwards pulls
     * the bookmark view (adding the page's mark, or deleting the one it has).
     */
    private boolean onPageTouch(View v, MotionEvent event) {
        if (host.interceptFlipEvent(v, event)) {
            return true;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                markPull = false;
                menuCloseTouch = false;
                if (pageView.isFlipPageAnimation) {
                    return true;
                }
                downX = x;
                downY = y;
                if (host.bookViewMenuIsShow()) {
                    host.closeBookViewMenu();
                    menuTap = false;
                    menuCloseTouch = true;
                    return true;
                }
                int width = v.getWidth();
                menuTap = x > width / 3f && x < width * 2 / 3f;
                if (!menuTap) {
                    pageView.mTouchEventDown(x, y);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (menuCloseTouch) {
                    return true;
                }
                // Dragged down more than sideways: the page is pulled for a bookmark.
                if (!markPull && y - downY > touchSlop && y - downY > Math.abs(x - downX) && getCurSrc() != null) {
                    markPull = true;
                    bookMarkView.showView(getCurrentScreenBitmap(), isHaveBookMark(getCurSrc()), downY);
                }
                if (markPull) {
                    return bookMarkView.mTouchEvent(event);
                }
                if (!menuTap) {
                    pageView.mTouchEventMove(x, y);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (menuCloseTouch) {
                    return true;
                }
                if (markPull) {
                    return bookMarkView.mTouchEvent(event);
                }
                boolean tap = Math.abs(x - downX) < touchSlop && Math.abs(y - downY) < touchSlop;
                if (tap && pageView.onBaseBlockTouchEvent(event, chapterEndListener)) {
                    repaint(false);
                    return true;
                }
                if (menuTap) {
                    if (tap) {
                        host.openMenu(false);
                    }
                } else {
                    pageView.mTouchEventUp(x, y);
                }
                return true;
            default:
                return true;
        }
    }

    /** The page's first line of text, kept with its bookmark. */
    private static String firstLine(Screen screen) {
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < screen.size() && line.toString().trim().isEmpty(); i++) {
            line.setLength(0);
            PageContent content = screen.getContent(i);
            for (int j = 0; content != null && j < content.getList().size(); j++) {
                ContentBlock block = content.getList().get(j);
                if (block instanceof TextChar && ((TextChar) block).getString() != null) {
                    line.append(((TextChar) block).getString());
                }
            }
        }
        return line.toString().trim();
    }

    /** A volume key while the chapter head ad shows closes the ad instead of turning the page. */
    public boolean flipChapterHeadAdPage() {
        return chapterHeadAdManager.flipChapterHeadAdView();
    }

    // ================================================================
    //  Ads and page lifecycle
    // ================================================================

    public void pauseBottomAd() {
        chapterHeadAdManager.pagePause();
        if (bottomAd != null) {
            bottomAd.adPause();
        }
    }

    public void resumeBottomAd() {
        chapterHeadAdManager.pageResume();
        if (bottomAd != null) {
            bottomAd.adResume();
        }
    }

    /** Ads were switched off (reward, membership): the chapter-end ad goes and the pages are laid out anew. */
    public void forceHideBottomAd() {
        if (bottomAd != null) {
            bottomAd.adDestroy();
            bottomAd = null;
        }
        repaint(true);
    }

    /** The app of the chapter-end strong operation ad was installed and tried: ads go for the reward time. */
    public void rewardBottomStrongOperationAd(String packageName) {
        EventReporter.onEvent(AppContextHolder.globalContext, "BOOK_VIEW_STRONG_OPERATION_AD_REWARD", "pkg", String.valueOf(packageName));
        host.taskFinishNoAd();
    }

    /** Back on the page: the clock and battery in the page margins are drawn again. */
    public void onPageOnResume() {
        repaint(false);
    }

    public void updateBookViewSplashAdStatus() {
        splashAdController.updateSplashAdStatus();
    }

    /** A logged-in reader without a bound phone gets the bind entrance. */
    public void bindPhone() {
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (UserManager.getInstance().isUserLogin() && userInfo != null && !userInfo.isBindPhone()) {
            EventBus.getDefault().post(new BindPhoneBottomEntranceShowEvent());
        }
    }

    // ================================================================
    //  Overlay views of the reader (listen widget, read task, coin progress)
    // ================================================================

    private void setVisible(int id, boolean visible) {
        View view = activity.findViewById(id);
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private void setText(int id, String text) {
        View view = activity.findViewById(id);
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }

    public void hideListenBookView() {
        setVisible(R.id.fl_listen_book, false);
    }

    /** Shows the listen-and-read widget with the current page in it. */
    public ListenBookView getListenBookView() {
        setVisible(R.id.fl_listen_book, true);
        ListenBookView listenBookView = (ListenBookView) activity.findViewById(R.id.fy_listen_book_view);
        if (listenBookView != null && getCurSrc() != null) {
            listenBookView.renderListenContent(getCurSrc());
        }
        return listenBookView;
    }

    public void showListenTime(String time) {
        setText(R.id.listen_view_lucky_time, time);
    }

    public void showListenDesc(String desc) {
        setText(R.id.listen_view_lucky_desc, desc);
    }

    public void showListenDescTime(boolean show) {
        setVisible(R.id.ll_listen_desc_time, show);
    }

    public void hideCoinView() {
        setVisible(R.id.fy_coin_progress_view, false);
    }

    public void showCoinView() {
        setVisible(R.id.fy_coin_progress_view, true);
    }

    /** The read task's progress: percent done and the coins it pays, at the side or on top. */
    public void getReadTaskProgressView(int percent, int rewardNum, int taskId, int position, boolean isVertical) {
        View stub = activity.findViewById(R.id.read_task_view_progress_stub);
        if (stub instanceof ViewStub) {
            ((ViewStub) stub).inflate();
        }
        setVisible(R.id.ral_read_task_view, isVertical);
        setVisible(R.id.ral_read_task_view_top, !isVertical);
        setVisible(R.id.lay_read_task_progress, true);
        setText(R.id.tv_read_task_progress, percent + "%");
        setText(R.id.tv_read_task_read_num, "+" + rewardNum);
        View progress = activity.findViewById(R.id.lay_read_task_progress);
        if (progress != null) {
            progress.setTag(taskId);
        }
    }

    public void hideReadTaskProgressView() {
        setVisible(R.id.lay_read_task_progress, false);
    }

    public void hideReadTaskSupView() {
        setVisible(R.id.lay_read_task_sup, false);
    }

    public void showChapterProgressView() {
        setVisible(R.id.rect_read_task_progress, true);
    }

    public void hideChapterProgressView() {
        setVisible(R.id.rect_read_task_progress, false);
    }

    public void changeDialogAndProgressViewTheme(boolean isNightMode, int themeIndex) {
        int color = isNightMode ? Color.parseColor("#361D09") : Color.parseColor("#FF5A00");
        for (int id : new int[]{R.id.tv_read_task_progress, R.id.tv_read_task_read_num,
                R.id.listen_view_lucky_time, R.id.listen_view_lucky_desc}) {
            View view = activity.findViewById(id);
            if (view instanceof TextView) {
                ((TextView) view).setTextColor(color);
            }
        }
    }
}
