/*
 * Adapts reading-page events from the page view to BKBookViewActivity by implementing
 * BookViewHost: chapter navigation, bookmarks, the menu, reward videos, paid-chapter requests and
 * ad lookups all pass through here to the activity, the DAOs and the config singletons. Most
 * methods read or change activity state such as bookInfo, bookPageView, progressDialog,
 * bookViewMenu and readChapters, so that state must be set up before the page view calls in. The
 * VideoDialogInfo counter ties two methods together: startAutoAnimToNextChapter raises it when the
 * current chapter is an ad chapter, and interceptFlipEvent blocks page flips once it reaches the
 * configured interval.
 */
package com.welvodor.breader.bookview.view;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;

import com.melrevia.common.AppContextHolder;
import com.melrevia.common.view.dialog.CustomProgressDialog;
import com.miraro.appdata.FloatPageAdController;
import com.miraro.appdata.AdManager;
import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.BookViewHost;
import com.miraro.appdata.NavigationUtils;
import com.miraro.appdata.BookViewConfig;
import com.miraro.appdata.ChapterAdCache;
import com.miraro.appdata.ChapterPayInfoRequest;
import com.miraro.appdata.BookFileManager;
import com.miraro.appdata.BookMarkDao;
import com.miraro.appdata.EventReporter;
import com.miraro.appdata.AppGsonUtils;
import com.miraro.appdata.HistoryDao;
import com.miraro.appdata.PreferenceUtils;
import com.miraro.appdata.ThemeManager;
import com.miraro.appdata.VideoAdListener;
import com.welvodor.breader.bookview.R;
import com.welvodor.breader.bookview.view.menuView.MenuViewManager;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigManager;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.model.CachedAd;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.advertisement.model.CachedVideoAd;
import com.welvodor.breader.commonlib.advertisement.ui.RewardVideoConfirmFragment;
import com.welvodor.breader.commonlib.external.AppStaticConfigManager;
import com.welvodor.breader.commonlib.external.ConfigManager;
import com.welvodor.breader.commonlib.helper.ReadRewardHelper;
import com.welvodor.breader.commonlib.log.pushlog.PushLogInfoHelper;
import com.welvodor.breader.commonlib.log.sensorDataEvent.PageElementClickEvent;
import com.welvodor.breader.commonlib.log.sensordatalog.BKEventUtils;
import com.welvodor.breader.commonlib.model.AppConfigInfo;
import com.welvodor.breader.commonlib.model.pushModel.PushWidgetHelper;
import com.welvodor.breader.commonlib.model.read.BookInfo;
import com.welvodor.breader.commonlib.model.read.BookMarkInfo;
import com.welvodor.breader.commonlib.model.read.ChapterInfo;
import com.welvodor.breader.commonlib.utils.ToolsToast;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

class BookViewCallback implements BookViewHost {
    final BKBookViewActivity activity;
    BookInfo bookInfo;
    boolean adShowing;
    boolean chapterLoading;
    boolean readFinished;
    boolean autoTurnEnabled;
    /**
     * Listener for every video ad attached from this class, both in handleNativeAd and in
     * loadAdPosition; it is built with this callback, so it can call back into the same activity.
     */
    VideoAdListener adListener;

    BookViewCallback(BKBookViewActivity activity) {
        this.activity = activity;
        this.autoTurnEnabled = false;
        this.adShowing = false;
        this.adListener = new NativeAdFallbackListener(this);
    }

    @Override
    public boolean isChapterAvailable(int chapterNum) {
        return this.activity.isChapterCached(chapterNum);
    }

    @Override
    public void taskFinishNoAd() {
        this.activity.reloadChapterAndLucky();
    }

    public void taskFinishUnLock() {
        this.activity.reloadCurrentChapter();
    }

    public String getChapterPath(int i) {
        return null;
    }

    public String getBookPath() {
        return null;
    }

    public void handleBookViewSplashAd(AdConfigModel.AdPosItem adPosItem) {
    }

    @Override
    public boolean isOpenChaptering() {
        return this.activity.chapterLoading;
    }

    @Override
    public void openNewChapter(int chapterNum, boolean fromStart, boolean showBookEnd) {
        // Positive numbers open that chapter at offset 0. -1 and -2 step from the chapter stored
        // in bookInfo: with chapter 7 stored, -1 opens 8 and -2 opens 6. If bookInfo is null these
        // two do nothing. Zero and any other negative value only show the "already the first
        // chapter" toast.
        if (chapterNum >= 1) {
            this.activity.openChapter(chapterNum, 0, fromStart, false, showBookEnd);
        } else if (chapterNum == -1) {
            if (this.activity.bookInfo != null) {
                this.activity.openChapter(this.activity.bookInfo.getChapterNum() + 1, 0, fromStart, false, showBookEnd);
            }
        } else if (chapterNum == -2) {
            if (this.activity.bookInfo != null) {
                this.activity.openChapter(this.activity.bookInfo.getChapterNum() - 1, 0, fromStart, false, showBookEnd);
            }
        } else {
            ToolsToast.showBlackCenterToastForReadPage("已经是第一章！", false);
        }
    }

    @Override
    public boolean bookViewMenuIsShow() {
        // A menu that has not been created yet counts as not shown.
        if (this.activity.bookViewMenu == null) {
            return false;
        }
        return this.activity.bookViewMenu.isShow();
    }

    @Override
    public void closeBookViewMenu() {
        if (this.activity.bookViewMenu != null) {
            this.activity.bookViewMenu.closeMenu();
        }
    }

    @Override
    public String getChapterName(int chapterNum) {
        return this.activity.getChapterName(chapterNum);
    }

    public void listenChapterFinish(int i) {
    }

    @Override
    public void openNewChapter(boolean isReadResult, int readResultOrChapterNum) {
        // Nothing is logged unless the activity was opened from the widget; the value is turned
        // into a decimal string, so 1 becomes "1".
        if (this.activity.mFormWidget) {
            if (isReadResult) {
                PushWidgetHelper pushWidgetHelper = new PushWidgetHelper();
                pushWidgetHelper.setBookId(this.activity.mBookId);
                pushWidgetHelper.setIsReadSuccess("" + readResultOrChapterNum);
                try {
                    // Widget launches log either a read result (isReadResult true) or the chapter number.
                    // Logging errors are swallowed so they never interrupt reading.
                    PushLogInfoHelper.getInstance().geneExcitationLog("16", AppGsonUtils.GsonString(pushWidgetHelper), "1");
                } catch (Exception unused) {
                }
            } else {
                PushWidgetHelper pushWidgetHelper = new PushWidgetHelper();
                pushWidgetHelper.setBookId(this.activity.mBookId);
                pushWidgetHelper.setChapterNum("" + readResultOrChapterNum);
                try {
                    PushLogInfoHelper.getInstance().geneExcitationLog("16", AppGsonUtils.GsonString(pushWidgetHelper), "1");
                } catch (Exception unused2) {
                }
            }
        }
    }

    @Override
    public boolean isHaveBookmark(int chapterNum, int i2, int startOffset, int i4, int endOffset) {
        // Looks bookmarks up by book id, chapter and the start and end offsets; the second and
        // fourth arguments are not used. activity.bookInfo must be set, since its id is read with
        // no null check.
        return new BookMarkDao().findChapterAll(this.activity.bookInfo.getBookId(), chapterNum, startOffset, endOffset).size() > 0;
    }

    @Override
    public void deleteBookMark(int chapterNum, int i2, int startOffset, int i4, int endOffset) {
        BookMarkDao bookMarkDao = new BookMarkDao();
        // Every bookmark in the range is deleted one by one by id, and the page is then repainted
        // so the change shows on screen.
        List<BookMarkInfo> findChapterAll = bookMarkDao.findChapterAll(this.activity.bookInfo.getBookId(), chapterNum, startOffset, endOffset);
        for (int i = 0; i < findChapterAll.size(); i++) {
            bookMarkDao.deleteBookMark(findChapterAll.get(i).getBookmarkId());
        }
        this.activity.bookPageView.repaint(false);
    }

    @Override
    public void addBookMark(String chapterName, int chapterNum, int elementOffset, String firstLine) {
        BookMarkInfo bookMarkInfo = new BookMarkInfo();
        bookMarkInfo.setBookId(this.activity.bookInfo.getBookId());
        bookMarkInfo.setChapterNum(chapterNum);
        bookMarkInfo.setElementOffset(elementOffset);
        bookMarkInfo.setChapterName(chapterName);
        bookMarkInfo.setFirstLine(firstLine);
        bookMarkInfo.setTime(AppCommonUtils.getCurrentDateTime());
        // save takes a list, so the single new bookmark is wrapped in one before saving, and the
        // page is repainted afterwards.
        List<BookMarkInfo> bookMarks = new ArrayList<>();
        bookMarks.add(bookMarkInfo);
        new BookMarkDao().save(bookMarks);
        this.activity.bookPageView.repaint(false);
    }

    @Override
    public void renderFinish() {
    }

    @Override
    public boolean interceptFlipEvent(View view, MotionEvent motionEvent) {
        // Flips pass freely when the current chapter is found in the file cache and is not an ad
        // chapter. A missing record or an ad chapter goes on to the counter check below.
        if (this.activity.bookPageView != null && this.activity.bookPageView.getCurrentChapterInfo() != null) {
            ChapterInfo find = new BookFileManager().find(this.activity.mBookId, this.activity.bookPageView.getCurrentChapterInfo().getChapterNum());
            if (find != null && !find.isAd()) {
                return false;
            }
        }
        AppConfigInfo.VideoDialogInfo videoDialogInfo = ConfigManager.getInstance().getVideoDialogInfo();
        // Blocks only once the counter reaches the interval: with intervalCount 3, a counter of 2
        // lets the flip through, while 3 opens the dialog and consumes the touch. An intervalCount
        // of 0 or less turns this off.
        if (videoDialogInfo == null || videoDialogInfo.intervalCount <= 0 || videoDialogInfo.chapterNumCounter < videoDialogInfo.intervalCount) {
            return false;
        }
        // Only ACTION_DOWN opens it, so the dialog opens once per gesture. Returning true still
        // consumes the rest of the gesture.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            RewardVideoConfirmFragment.newInstance(new RewardConfirmListener(this)).show(this.activity.getFragmentManager(), "reward_video_confirm_dialog");
        }
        return true;
    }

    @Override
    public void startAutoAnimToNextChapter(int chapterNum, boolean recordRead) {
        // A positive stored time that has passed ends the ad-free period. Cached chapter files are
        // deleted before the chapter is reloaded, so the reload fetches fresh content. The key
        // is then reset to 0 so this runs only once per expiry.
        long longValue = PreferenceUtils.getPreferences("rewardVideoFreeAdKey", 0L);
        long currentTimeMillis = AppCommonUtils.getCurrentTimeMillis();
        if (longValue > 0 && currentTimeMillis > longValue) {
            new BookFileManager().deleteAllDirectory(this.activity.bookInfo.bookId);
            this.activity.loadChapter(chapterNum, 0, false, false);
            PreferenceUtils.setPreferences("rewardVideoFreeAdKey", 0L);
            AppStaticConfigManager.getInstance().resetAppAdStaticConfig();
        }
        // History is checked before the chapter is recorded. The bookshelf prompt uses equality,
        // so it fires only when the recorded count hits the configured number exactly (with 5
        // configured, at the fifth recorded chapter) and never for a book that already has
        // history.
        boolean hasHistory = new HistoryDao().findHistory(this.activity.mBookId) != null;
        if (recordRead) {
            this.activity.readChapters.add(String.valueOf(chapterNum));
        }
        if (!hasHistory && this.activity.readChapters.size() == BookViewConfig.getInstance().getAddBookshelfChapterNum()) {
            this.activity.addToBookshelf();
            EventReporter.onEvent(AppContextHolder.globalContext, "READ_ADD_BOOKSHELF_EXPOSURE");
        }
        AppConfigInfo.VideoDialogInfo videoDialogInfo = ConfigManager.getInstance().getVideoDialogInfo();
        // The counter checked by interceptFlipEvent is raised here only when the page's current
        // chapter, not the chapterNum argument, is cached as an ad chapter.
        if (videoDialogInfo != null && videoDialogInfo.intervalCount > 0) {
            ChapterInfo currentChapterInfo = this.activity.bookPageView.getCurrentChapterInfo();
            if (currentChapterInfo != null) {
                ChapterInfo currentFind = new BookFileManager().find(this.activity.mBookId, currentChapterInfo.getChapterNum());
                if (currentFind != null && currentFind.isAd()) {
                    videoDialogInfo.chapterNumCounter++;
                }
            }
        }
        // The book's ad flag follows the entered chapter. getCachedAd reads this flag.
        ChapterInfo find = new BookFileManager().find(this.activity.bookInfo.getBookId(), chapterNum);
        if (find != null) {
            this.activity.bookInfo.setAd(find.isAd());
        }
    }

    @Override
    public void showBuyChapterView(int chapterNum) {
        // Any dialog that is still showing is dismissed and dropped first, so the new one replaces
        // it instead of stacking on top.
        if (this.activity.progressDialog != null && this.activity.progressDialog.isShowing()) {
            this.activity.progressDialog.dismiss();
            this.activity.progressDialog = null;
        }
        this.activity.progressDialog = new CustomProgressDialog(this.activity, "加载中.....", false, new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The click listener only reports the click to the analytics SDK.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        this.activity.progressDialog.setCancelable(true);
        this.activity.progressDialog.setCanceledOnTouchOutside(true);
        this.activity.progressDialog.setTheme(ThemeManager.getInstance().isNight());
        // The pay-info result for this chapter number is handled by BuyChapterCallback.
        new ChapterPayInfoRequest(this.activity.bookInfo.bookId, chapterNum, this.activity, new BuyChapterCallback(this, chapterNum));
    }

    @Override
    public void chapterRewardBtnClick(int chapterNum) {
        EventReporter.onEvent(this.activity, "AD_BOOK_VIEW_END_REWARD_VIDEO_CLICK");
        // Same pay-info request as for buying, but AdRequestCallback handles the result. The
        // loading dialog is assigned to the activity after the request is created, and two click
        // events are reported around it.
        new ChapterPayInfoRequest(this.activity.bookInfo.bookId, chapterNum, this.activity, new AdRequestCallback(this, chapterNum));
        this.activity.progressDialog = new CustomProgressDialog(this.activity, "视频加载中...", true, null);
        this.activity.progressDialog.setTheme(ThemeManager.getInstance().isNight());
        this.activity.progressDialog.setCancelable(true);
        this.activity.progressDialog.setCanceledOnTouchOutside(true);
        EventReporter.onEvent(this.activity, "AD_BOOKVIEW_REWARD_VIDEO_BTN_CLICK");
    }

    @Override
    public void openToNewChapter(int chapterNum) {
        // Caches this chapter and the following one.
        this.activity.ensureCache(chapterNum, chapterNum + 1);
    }

    @Override
    public void clickBottomStrongOperationAd() {
        // Stores the click time in milliseconds on the activity for later use;
        // clickBottomDownloadAd does the same in a separate field.
        this.activity.strongAdStartTime = System.currentTimeMillis();
    }

    @Override
    public void clickBottomDownloadAd() {
        this.activity.downloadAdStartTime = System.currentTimeMillis();
    }

    @Override
    public boolean isAdChapter(int chapterNum) {
        // While the interval video-dialog mode is configured, no chapter counts as an ad chapter
        // here; only the counter and the flip-blocking dialog apply. Otherwise a chapter is an ad
        // chapter only if its cached record exists and is flagged.
        AppConfigInfo.VideoDialogInfo videoDialogInfo = ConfigManager.getInstance().getVideoDialogInfo();
        if (videoDialogInfo != null && videoDialogInfo.intervalCount > 0) {
            return false;
        }
        ChapterInfo find = new BookFileManager().find(this.activity.bookInfo.bookId, chapterNum);
        if (find == null || !find.isAd()) {
            return false;
        }
        return true;
    }

    @Override
    public CachedAd getCachedAd(boolean bottom) {
        // Needs both the global ad switch and the book's ad flag, which startAutoAnimToNextChapter
        // copies from the entered chapter. The bottom flag selects cache key 10, otherwise 5, the
        // same mapping isAdReady uses.
        if (AdConfigManager.isGlobalAdAvailable() && this.activity.bookInfo.isAd()) {
            return ChapterAdCache.getInstance().getAd(bottom ? 10 : 5);
        }
        return null;
    }

    @Override
    public boolean isAdReady(int chapterNum, boolean bottom, int screenIndex) {
        // Needs a ready cache entry for this key and screen index, and isAdChapter to allow ads
        // for the chapter; the cache is checked first.
        if (ChapterAdCache.getInstance().isCacheReady(bottom ? 10 : 5, screenIndex) && isAdChapter(chapterNum)) {
            return true;
        }
        return false;
    }

    @Override
    public void closeAd(String openSource) {
        this.activity.showCloseAdDialog(openSource);
    }

    @Override
    public void effectiveRead(boolean isEffective) {
        // An effective read refreshes the read task if the helper asks for it, and otherwise
        // queries the task from the activity. An ineffective read only shows the "read carefully
        // to earn the reward" toast, and only while a task id other than -1 is set.
        if (isEffective) {
            if (ReadRewardHelper.getInstance().isRefreshReadTask()) {
                ReadRewardHelper.getInstance().refreshReadTask();
            } else {
                this.activity.queryReadTask(true);
            }
        } else if (ReadRewardHelper.getInstance().getTriggerTaskID() != -1) {
            ToolsToast.showBlackCenterToastForReadPage("认真阅读才能获得奖励呦～", false);
        }
    }

    @Override
    public void handleNativeAd(CachedAd cachedAd, boolean isVideoAd, FloatPageAdController.FloatAdShowCallback floatAdShowCallback) {
        // The video path needs both the caller's flag and a video ad item. A preloaded
        // CachedVideoAd is shown directly. Any other ad shows the mask and attaches a fresh video
        // through adListener. When the video path is not taken, only a CachedNativeAd is shown, as
        // a floating ad; other ad types are ignored.
        if (isVideoAd && cachedAd.adPosItem.isVideoAd()) {
            if (cachedAd instanceof CachedVideoAd) {
                ((CachedVideoAd) cachedAd).show(this.activity);
                return;
            }
            this.activity.showMaskView();
            AdManager.getInstance().attachVideoAd(this.activity, cachedAd.adPosItem, this.adListener);
        } else if (cachedAd instanceof CachedNativeAd) {
            this.activity.showFloatNativeAd((CachedNativeAd) cachedAd, isVideoAd, floatAdShowCallback);
        }
    }

    @Override
    public void openMenu(boolean fromMenuButton) {
        if (this.activity.bookViewMenu == null) {
            // The menu manager is created on first use and then reused.
            this.activity.bookViewMenu = new MenuViewManager(this.activity, this.activity.menuViewListener);
        }
        ChapterInfo currentChapterInfo = this.activity.bookPageView.getCurrentChapterInfo();
        // Copies the current page's chapter and offset into bookInfo before opening, so the menu
        // works from where the reader actually is. This is skipped when there is no current
        // chapter.
        if (this.activity.hasCurrentChapter() && currentChapterInfo != null) {
            this.activity.bookInfo.setChapterNum(currentChapterInfo.getChapterNum());
            this.activity.bookInfo.setElementOffset(currentChapterInfo.getChapterOffset());
        }
        this.activity.bookViewMenu.openMenu(this.activity.bookInfo, this.activity.listenSwitch);
        // While the first-open preference is false, the guide overlay is inflated from its stub,
        // and both guide layouts are handed to its click listener.
        if (!PreferenceUtils.getPreferences("KEY_BOOK_VIEW_MENU_FIRST_OPEN", false)) {
            this.activity.placeholderView = ((ViewStub) this.activity.findViewById(R.id.book_view_open_menu_layout)).inflate();
            this.activity.placeholderView.setOnClickListener(new MenuToggleClickListener(this, this.activity.findViewById(R.id.rl_menu_guide2), this.activity.findViewById(R.id.rl_menu_guide1)));
        }
        // fromMenuButton marks a user tap on the menu button, so analytics are sent only then.
        if (fromMenuButton) {
            EventReporter.onEvent(AppContextHolder.globalContext, "BOOK_VIEW_MENU_BTN_CLICK");
            PageElementClickEvent.trackPageElementClickEvent("正文菜单按钮", "阅读页面");
        }
    }

    public void closeMenu() {
        if (this.activity.bookViewMenu != null) {
            this.activity.bookViewMenu.closeMenu();
        }
    }

    public void openBrowser(String url) {
        // Opens the URL in the app's browser together with the activity's user path.
        NavigationUtils.startMainBrowser(url, this.activity.getUserPath());
    }

    final void loadAdPosition(AdConfigModel.AdPosItem adPosItem) {
        // A null item only hides the mask, such as the one shown by handleNativeAd. Type 2 is
        // checked before the video test, so an item that matches both is fetched as a native ad
        // after its position is reported. Video items attach through adListener, and any other
        // type does nothing.
        if (adPosItem == null) {
            this.activity.hideMaskView();
        } else if (adPosItem.adType == 2) {
            BKEventUtils.getAdPosition(adPosItem);
            AdManager.getInstance().fetchNativeAd(this.activity, adPosItem, new NativeAdFetchListener(this, adPosItem));
        } else if (adPosItem.isVideoAd()) {
            AdManager.getInstance().attachVideoAd(this.activity, adPosItem, this.adListener);
        }
    }
}
