/*
 * Drives text-to-speech listening of a book by composing pages and handing their text to the
 * TtsManager singleton. openBook picks a start chapter and offset, then openChapter either renders
 * a locally cached chapter or requests it from the network and retries through
 * responseChapterInfoCallback. When a chapter render finishes, the chapter title or first page is
 * spoken, and each later listenNextPage call advances the PageComposer one screen while keeping
 * the current and next page text in two fields. Opening a cached chapter also starts a chained
 * prefetch of the following chapters, guarded by shared lock flags and a counter. The permission
 * methods gate opening and play actions.
 */
package com.welvodor.breader.bookview.listenBook.manager;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.miraro.appdata.AddHistoryTask;
import com.miraro.appdata.AdCacheEventReporter;
import com.miraro.appdata.AdProvider;
import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.BookActions;
import com.miraro.appdata.BookFileManager;
import com.miraro.appdata.ChapterRenderer;
import com.miraro.appdata.ChapterRequest;
import com.miraro.appdata.EventReporter;
import com.miraro.appdata.ListenBookDao;
import com.miraro.appdata.PageComposer;
import com.miraro.appdata.Screen;
import com.melrevia.common.AppContextHolder;
import com.welvodor.breader.bookview.listenBook.service.ListenBookService;
import com.welvodor.breader.bookview.listenBook.utils.TtsListenUtils;
import com.welvodor.breader.bookview.view.bookView.pageView.BookPaint;
import com.welvodor.breader.bookview.view.menuView.ReaderSettings;
import com.welvodor.breader.commonlib.advertisement.model.CachedAd;
import com.welvodor.breader.commonlib.external.ActivityStackManager;
import com.welvodor.breader.commonlib.log.sensorDataEvent.ListenBookChapterEvent;
import com.welvodor.breader.commonlib.model.read.BookInfo;
import com.welvodor.breader.commonlib.model.read.ChapterInfo;

import java.io.File;

public class ListenBookManager {
    /**
     * Built in the constructor with an ad provider that reports no ad chapters and no ready ads.
     */
    public PageComposer bookManage;
    private Handler mHandler;
    public BookPaint bookPaint;
    public BookInfo bookInfo;
    public String mBookId;
    /**
     * Starts as the chapter given to the constructor and is later overwritten with the chapter
     * being heard; openBook uses it while bookInfo is still null.
     */
    public int mChapterNum;
    /**
     * Page index handed to the lazy openBook call; the constructor default of -1 is clamped to 0
     * there.
     */
    public int mOffset;
    /**
     * One-shot flag: listenNextPage stops playback at the next chapter boundary and clears it.
     */
    public boolean listenPauseAtChapterEnd;
    private boolean openChaptering;
    /**
     * Separate permission class that shares this class's simple name, hence the fully qualified
     * type.
     */
    private com.miraro.appdata.ListenBookManager mListenPermissionManager;
    /**
     * Text of the screen being spoken; listenNextPage replaces it with nextListenPageStr on each
     * advance.
     */
    private String curListenPageStr;
    /**
     * Text of the screen after the current one; empty or null makes the next listenNextPage call
     * stop playback.
     */
    private String nextListenPageStr;
    public ListenAndReadCallback mListenAndReadCallback;
    private ListenBookPageCallback mListenBookCallback;

    /**
     * Copies the composer's current chapter number, name and offset into bookInfo and persists it
     * locally. Nothing is saved until a chapter with a number above 0 and a non-empty book id has
     * rendered, because getCurrentChapterNum returns 0 when no chapter exists.
     */
    public void saveListenRecord() {
        if (this.bookInfo != null && this.getCurrentChapterNum() > 0 && this.hasRenderSuccess()) {
            ChapterInfo chapterInfo = this.getCurrentChapterInfo();
            String chapterName = chapterInfo.getChapterName();
            int chapterNum = chapterInfo.getChapterNum();
            int pageIndex = chapterInfo.getChapterOffset();
            this.bookInfo.setChapterNum(chapterNum);
            this.bookInfo.setElementOffset(pageIndex);
            this.bookInfo.setChapterName(chapterName);
            this.bookInfo.setReadChapterNum(chapterNum);
            ListenBookDao listenBookDao = new ListenBookDao();
            listenBookDao.save(this.bookInfo, true);
        }

    }

    /**
     * A chapter only counts as rendered when the composer returns one with a non-empty book id.
     */
    private boolean hasRenderSuccess() {
        ChapterInfo chapterInfo = this.getCurrentChapterInfo();
        return chapterInfo != null && !TextUtils.isEmpty(chapterInfo.getBookID());
    }

    private int getCurrentChapterNum() {
        return this.getCurrentChapterInfo() != null ? this.getCurrentChapterInfo().getChapterNum() : 0;
    }

    public void setmListenAndReadCallback(ListenAndReadCallback listenAndReadCallback) {
        this.mListenAndReadCallback = listenAndReadCallback;
    }

    public ListenAndReadCallback getmListenAndReadCallback() {
        return this.mListenAndReadCallback;
    }

    /**
     * Same copy into bookInfo as saveListenRecord, but without the chapter-number check; the
     * updated fields are then handed to a new AddHistoryTask.
     */
    public void addListenHistoryToServer() {
        if (this.bookInfo != null && this.hasRenderSuccess()) {
            ChapterInfo chapterInfo = this.getCurrentChapterInfo();
            String chapterName = chapterInfo.getChapterName();
            int chapterNum = chapterInfo.getChapterNum();
            int pageIndex = chapterInfo.getChapterOffset();
            this.bookInfo.setChapterNum(chapterNum);
            this.bookInfo.setElementOffset(pageIndex);
            this.bookInfo.setChapterName(chapterName);
            this.bookInfo.setReadChapterNum(chapterNum);
            new AddHistoryTask(this.bookInfo.getBookId(), this.bookInfo.getChapterNum(),
                    this.bookInfo.getElementNum(), this.bookInfo.getElementOffset(), 0L, "2", null);
        }

    }

    /**
     * Only stores the book id, chapter and offset for a later openBook call; no book is opened
     * here. The paint is created from the top activity on the stack and takes the reader's
     * font-size and line-height scales.
     */
    public ListenBookManager(String bookId, int bookMaxChapterNum, int pageIndex, ListenBookPageCallback listenBookCallback) {
        this.mHandler = new Handler(Looper.getMainLooper());
        this.mBookId = "";
        this.mChapterNum = 1;
        this.mOffset = -1;
        // Caps one prefetch chain at six chapters.
        this.MaxCacheIndex = 6;
        this.cacheIndex = 0;
        this.isCacheLock = false;
        this.mListenBookCallback = listenBookCallback;
        this.mBookId = bookId;
        this.mChapterNum = bookMaxChapterNum;
        this.mOffset = pageIndex;
        Activity topActivity = ActivityStackManager.getStack().peek();
        this.bookPaint = new BookPaint(topActivity);
        this.mListenPermissionManager = new com.miraro.appdata.ListenBookManager();
        this.bookPaint.setFontLine(ReaderSettings.getFontSizeScale(), ReaderSettings.getLineHightScale());
        this.bookManage = new PageComposer(new AdProvider() {
            public CachedAd getAd(boolean bo) {
                return null;
            }

            public boolean isAdChapter(int chapterNum) {
                return false;
            }

            public boolean isAdReady(int i, boolean flag, int position) {
                return false;
            }
        });
    }

    /**
     * A chapter below 1 means no explicit position: the saved listen history is restored, or else
     * listening starts at chapter 1 offset 0. Otherwise the given chapter opens at max(0,
     * pageIndex), so the default -1 becomes 0. Every path builds bookInfo before calling
     * openChapter, which needs it, and none asks to open at the chapter end.
     */
    public void openBook(String bookId, int bookMaxChapterNum, int pageIndex) {
        int start;
        if (bookMaxChapterNum < 1) {
            ListenBookDao listenBookDao = new ListenBookDao();
            this.bookInfo = listenBookDao.findHistory(bookId);
            if (this.bookInfo != null) {
                this.openChapter(this.bookInfo.getChapterNum(), this.bookInfo.getElementOffset(), false);
            } else {
                this.bookInfo = new BookInfo();
                this.bookInfo.setBookId(bookId);
                this.bookInfo.setChapterNum(1);
                this.bookInfo.setElementNum(0);
                this.bookInfo.setElementOffset(0);
                this.openChapter(1, 0, false);
            }
        } else {
            start = Math.max(0, pageIndex);
            this.bookInfo = new BookInfo();
            this.bookInfo.setBookId(bookId);
            this.bookInfo.setChapterNum(bookMaxChapterNum);
            this.bookInfo.setElementNum(0);
            this.bookInfo.setElementOffset(start);
            this.openChapter(bookMaxChapterNum, start, false);
        }

    }

    /**
     * A chapter is usable locally only if its .bz file exists and BookFileManager has a record
     * whose timestamp passes checkChapterTimestamp. Any other result sends openChapter to the
     * network. bookInfo must already be set.
     */
    private boolean checkChapterIsHave(int chapterNum) {
        File testFile = new File(BookActions.getChapterPath(this.bookInfo.getBookId(), chapterNum, ".bz"));
        if (!testFile.exists()) {
            return false;
        } else {
            BookFileManager chapterDao = new BookFileManager();
            ChapterInfo chapterInfo = chapterDao.find(this.bookInfo.getBookId(), chapterNum);
            return chapterInfo != null && this.checkChapterTimestamp(chapterInfo);
        }
    }

    /**
     * With no book timestamp, any cached chapter is accepted; otherwise the timestamps must be
     * equal, so a changed book timestamp forces cached chapters to be fetched again.
     */
    private boolean checkChapterTimestamp(ChapterInfo chapterInfo) {
        if (TextUtils.isEmpty(this.bookInfo.getTimestamp())) {
            return true;
        } else {
            return this.bookInfo.getTimestamp().equals(chapterInfo.getTimestamp());
        }
    }

    /**
     * Set when prefetch reaches a chapter that needs payment; it blocks all prefetching until a
     * chapter request in openChapter succeeds.
     */
    private boolean lockCacheUntilGetChapterSuccess;
    /**
     * A locally valid chapter takes its ad flag from the stored record, starts prefetching, then
     * renders. A missing or stale chapter is requested instead, and the success callback re-runs
     * this method through responseChapterInfoCallback. Exceptions are printed and only clear
     * openChaptering.
     */
    public void openChapter(final int bookMaxChapterNum, final int pageIndex, final boolean pageToEnd) {
        this.openChaptering = true;

        try {
            if (this.checkChapterIsHave(bookMaxChapterNum)) {
                BookFileManager chapterDao = new BookFileManager();
                ChapterInfo chapterInfo = chapterDao.find(this.bookInfo.getBookId(), bookMaxChapterNum);

                this.bookInfo.setAd(chapterInfo.isAd());
                this.bookInfo.setChapterNum(bookMaxChapterNum);
                // Prefetch starts at the chapter after the one being opened; the second argument
                // is a chapter number despite its name.
                this.startCacheChapter(bookMaxChapterNum, bookMaxChapterNum + 1);
                this.openChapterContentData(this.bookInfo.bookName, this.bookInfo.bookId, bookMaxChapterNum, pageIndex, pageToEnd);
                this.openChaptering = false;
            } else {
                ChapterRequest.newChapterInfoRequest(this.bookInfo.getBookId(), bookMaxChapterNum, false, null,
                        0, "", "", "", bookMaxChapterNum, "", new ChapterRequest.ChapterErrorListener() {
                            public void fail(String errorMsg) {
                                openChaptering = false;
                                AppCommonUtils.showToast(errorMsg, true);
                            }

                            // Unlike the other outcomes, this one leaves openChaptering set.
                            public void noBook(int i, String s) {
                                AppCommonUtils.showToast(s, false);
                            }

                            public void noMore(String s) {
                                openChaptering = false;
                            }

                            public void success(Object data) {
                                openChaptering = false;
                                lockCacheUntilGetChapterSuccess = false;
                                responseChapterInfoCallback(data, bookMaxChapterNum, pageIndex, pageToEnd);
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.openChaptering = false;
        }
    }

    /**
     * Null data does nothing. The response is merged into bookInfo first, so its new timestamp
     * governs the local check on retry. The chapter is reopened only when it is unpaid or the book
     * is free; a paid, non-free chapter stops here.
     */
    private void responseChapterInfoCallback(Object data, int bookMaxChapterNum, int pageIndex, boolean pageToEnd) {
        BookInfo chapterInfo;
        if (data != null) {
            chapterInfo = (BookInfo) data;
            chapterInfo.setBookId(this.bookInfo.getBookId());
            this.bookInfo.setAd(chapterInfo.isAd());
            this.updateBookInfo(chapterInfo, true);
            if (!chapterInfo.isPay() || chapterInfo.isFree()) {
                this.openChapter(bookMaxChapterNum, pageIndex, pageToEnd);
            }
        }
    }

    /**
     * Name, author, total chapter count and cover are only overwritten when the response has a
     * value. The serial, file type, free and bought flags and the timestamp are always replaced,
     * even with empty values.
     */
    private void updateBookInfo(BookInfo data, boolean hasChapterContent) {
        if (!TextUtils.isEmpty(data.getBookName())) {
            this.bookInfo.setBookName(data.getBookName());
        }

        if (!TextUtils.isEmpty(data.getAuthor())) {
            this.bookInfo.setAuthor(data.getAuthor());
        }

        if (data.getChapterTotalNum() > 0) {
            this.bookInfo.setChapterTotalNum(data.getChapterTotalNum());
        }

        if (!TextUtils.isEmpty(data.getBookCoverUrl())) {
            this.bookInfo.setBookCoverUrl(data.getBookCoverUrl());
        }

        this.bookInfo.setSerial(data.isSerial());
        this.bookInfo.setFileType(data.getFileType());
        this.bookInfo.setFree(data.isFree());
        this.bookInfo.setBuyBook(data.isBuyBook());
        this.bookInfo.setTimestamp(data.getTimestamp());
        if (hasChapterContent) {
            this.bookInfo.setChapterNum(data.getChapterNum());
            this.bookInfo.setChapterUrl(data.getChapterUrl());
            if (!TextUtils.isEmpty(data.getChapterName())) {
                this.bookInfo.setChapterName(data.getChapterName());
            }
        }
    }

    /**
     * Counts chapters visited in the current prefetch chain; reset at the cap, on failure, or when
     * payment is needed.
     */
    private int cacheIndex;
    private final int MaxCacheIndex;
    /**
     * True while one prefetch request is in flight, so overlapping chains are dropped.
     */
    private boolean isCacheLock;
    /**
     * Walks forward from chapter pageIndex: chapters already cached are skipped by recursing at
     * once, and the first missing one is requested, with the chain continuing from its success
     * callback. Example: opening chapter 10 prefetches from 11; calls count 1 to 6 over chapters
     * 11 to 16, and the seventh call resets the count and stops. While a request is in flight, a
     * new call returns without counting.
     */
    private synchronized void startCacheChapter(final int bookMaxChapterNum, final int pageIndex) {
        if (!this.isCacheLock && !this.lockCacheUntilGetChapterSuccess) {
            ++this.cacheIndex;
            if (this.cacheIndex <= this.MaxCacheIndex) {
                if (this.checkChapterIsHave(pageIndex)) {
                    this.startCacheChapter(bookMaxChapterNum, pageIndex + 1);
                } else {
                    this.isCacheLock = true;
                    ChapterRequest.newCacheChapterRequest(this.bookInfo.getBookId(), pageIndex,
                            null, "", "", bookMaxChapterNum, "", new ChapterRequest.PayRequiredListener() {
                                public void fail(String errorMsg) {
                                    ListenBookManager.this.isCacheLock = false;
                                    // Failure ends the chain; the next openChapter starts a fresh
                                    // one.
                                    ListenBookManager.this.cacheIndex = 0;
                                }

                                public void onNeedPay() {
                                    ListenBookManager.this.lockCacheUntilGetChapterSuccess = true;
                                    ListenBookManager.this.isCacheLock = false;
                                    ListenBookManager.this.cacheIndex = 0;
                                }

                                public void success(Object s) {
                                    ListenBookManager.this.isCacheLock = false;
                                    ListenBookManager.this.startCacheChapter(bookMaxChapterNum, pageIndex + 1);
                                }
                            });
                }
            } else {
                this.cacheIndex = 0;
            }
        }
    }

    /**
     * Renders the chapter through the composer; the renderer callbacks below supply chapter names
     * and file paths and react when rendering ends. Render errors are ignored, so nothing is
     * spoken for that chapter.
     */
    public void openChapterContentData(final String bookName, final String bookId, final int bookMaxChapterNum, int pageIndex, boolean pageToEnd) {

        this.bookManage.openBook(this.bookPaint, bookName, bookId, bookMaxChapterNum, pageIndex,
                pageToEnd, new ChapterRenderer() {
                    public void renderError(String errorMsg) {
                    }

                    public void renderFinish() {
                        // Runs only when a current screen exists. It records the chapter and
                        // notifies mListenBookCallback, which must be non-null here. It then
                        // reports the event tagged 首次 (listenNextPage tags 非首次), refreshes the
                        // playback service and updates the reading view. Finally it speaks the
                        // chapter name as a tip, or the page itself when the name is empty.
                        Screen currScreen = ListenBookManager.this.bookManage.getCurSrc();
                        if (currScreen != null) {
                            String chapterNameStr = currScreen.getChapter().getChapterName();
                            int chapterNum = currScreen.getChapter().getChapterNum();
                            ListenBookManager.this.mChapterNum = chapterNum;
                            ListenBookManager.this.mListenBookCallback.listenToNewChapter(chapterNum, chapterNameStr);
                            EventReporter.onEvent(AppContextHolder.globalContext, "LISTEN_BOOK_LISTEN_NEW_CHAPTER", "type", "首次");
                            ListenBookChapterEvent.trackListenBookChapterEvent(false);
                            ListenBookManager.this.startListenBookService(chapterNameStr);
                            if (ListenBookManager.this.mListenAndReadCallback != null) {
                                ListenBookManager.this.mListenAndReadCallback.listenToNewPage(currScreen);
                            }

                            if (!TextUtils.isEmpty(chapterNameStr)) {
                                TtsManager.getInstance().listenOtherTipStr = chapterNameStr;
                                TtsManager.getInstance().listenOtherTipContent(chapterNameStr);
                            } else {
                                ListenBookManager.this.listenCurrentPage();
                            }
                        }

                    }

                    public String getChapterName(String bookId, int bookMaxChapterNum) {
                        return ListenBookManager.this.getCurrentChapterName(bookMaxChapterNum);
                    }

                    // Returns a path only for chapters that pass checkChapterIsHave and whose file
                    // still exists; otherwise null.
                    public String getChapterPath(String bookId, int bookMaxChapterNum) {
                        if (ListenBookManager.this.checkChapterIsHave(bookMaxChapterNum)) {
                            String chapterPath = BookActions.getChapterPath(bookId, bookMaxChapterNum, ".bz");
                            File chatperFile = new File(chapterPath);
                            if (chatperFile.exists()) {
                                return chapterPath;
                            }
                        }

                        return null;
                    }
                });
    }

    /**
     * Playback service details come from TtsManager's mInitBookInfo; the call is skipped when that
     * is null, and any throwable is reported instead of propagated.
     */
    private void startListenBookService(String chapterNameStr) {
        try {
            Activity topActivity = ActivityStackManager.getStack().peek();
            if (TtsManager.getInstance().mInitBookInfo != null) {
                ListenBookService.startPlaying(topActivity, TtsManager.getInstance().mInitBookInfo.getBookCoverUrl(), chapterNameStr, TtsManager.getInstance().mInitBookInfo.getAuthor());
            }
        } catch (Throwable throwable) {
            AdCacheEventReporter.commonExceptionEvent("startListenBookService", throwable.getMessage());
        }
    }

    /**
     * Posts the composer flush to the main looper, so it can be called from any thread; its
     * exceptions are swallowed.
     */
    public void reCompose() {
        this.mHandler.post(new Runnable() {
            public void run() {
                try {
                    ListenBookManager.this.bookManage.flushSrc();
                } catch (Exception e) {
                }

            }
        });
    }

    public void openChapterToListen(int chapterNum, int nextOffset, boolean pageToEnd) {
        if (this.checkHasListenPermision()) {
            this.openChapter(chapterNum, nextOffset, pageToEnd);
        }
    }

    public void btnChangeListenStatus() {
        if (this.checkHasListenPermision()) {
            this.clickBtnToListenBook();
        }
    }

    /**
     * Listening is allowed for VIP users or when TtsManager already holds permission; otherwise
     * the purchase dialog is shown and false is returned.
     */
    public boolean checkHasListenPermision() {
        if (!this.mListenPermissionManager.checkVipPermission() && !TtsManager.getInstance().hasListenPermission) {
            this.mListenPermissionManager.showListenBookDialog();
            return false;
        } else {
            return true;
        }
    }

    /**
     * The first click opens the book lazily with the constructor's position; later clicks go to
     * TtsManager.
     */
    public void clickBtnToListenBook() {
        if (this.bookInfo == null) {
            this.openBook(this.mBookId, this.mChapterNum, this.mOffset);
        } else {
            TtsManager.getInstance().clickListenBook();
        }

    }

    public void pageResumeListenBook() {
        if (this.bookInfo == null) {
            this.openBook(this.mBookId, this.mChapterNum, this.mOffset);
        } else {
            TtsManager.getInstance().pageResumeListenBook();
        }

    }

    /**
     * Free-time result: a positive value grants permission, resumes, then starts a timer for that
     * amount; -1 grants permission and cancels any timer; 0 or any other negative value, or a
     * failed lookup, revokes permission and shows the dialog.
     */
    public void pageResumeCheckPermissionToListen() {
        if (this.mListenPermissionManager.checkVipPermission()) {
            TtsManager.getInstance().hasListenPermission = true;
            this.pageResumeListenBook();
        } else {
            this.mListenPermissionManager.getFreeListenTime(new com.miraro.appdata.ListenBookManager.FreeListenTimeListener() {
                public void onGetFreeTime(long listenFreeTimeLong) {
                    if (listenFreeTimeLong > 0L) {
                        TtsManager.getInstance().hasListenPermission = true;
                        ListenBookManager.this.pageResumeListenBook();
                        TtsManager.getInstance().startPermissionTimer(listenFreeTimeLong);
                    } else if (listenFreeTimeLong == -1L) {
                        TtsManager.getInstance().hasListenPermission = true;
                        TtsManager.getInstance().cancelPermissionTimer();
                        ListenBookManager.this.pageResumeListenBook();
                    } else {
                        TtsManager.getInstance().hasListenPermission = false;
                        ListenBookManager.this.mListenPermissionManager.showListenBookDialog();
                    }

                }

                public void onGetFreeTimeFail() {
                    TtsManager.getInstance().hasListenPermission = false;
                    ListenBookManager.this.mListenPermissionManager.showListenBookDialog();
                }
            });
        }

    }

    public void showListenLimitTimeEndDialog() {
        this.mListenPermissionManager.showListenBookDialog("听书时长已用完");
    }

    /**
     * Advances the composer one screen and returns the screen after the new current one, which may
     * be null.
     */
    public Screen composeNext() throws Exception {
        this.bookManage.composeNext();
        return this.bookManage.getNextSrc();
    }

    @Nullable
    public ChapterInfo getCurrentChapterInfo() {
        return this.bookManage != null ? this.bookManage.getCurChapterInfo() : null;
    }

    /**
     * Prefers the stored chapter record's name. Otherwise it falls back to bookInfo's name, but
     * only when bookInfo is on that same chapter and the name is non-empty, else "". bookInfo must
     * be non-null.
     */
    public String getCurrentChapterName(int chapterNum) {
        String bookId = this.bookInfo.getBookId();
        BookFileManager chapterDao = new BookFileManager();
        ChapterInfo chapterInfo = chapterDao.find(bookId, chapterNum);
        return chapterInfo != null ? chapterInfo.getChapterName() : (this.bookInfo.chapterNum == chapterNum && !TextUtils.isEmpty(this.bookInfo.chapterName) ? this.bookInfo.chapterName : "");
    }

    /**
     * Formats the current and next screens for TTS, with a missing next screen giving "". Nothing
     * is spoken or saved when there is no current screen or its text is empty.
     */
    public void listenCurrentPage() {
        Screen curScreenInfo = this.bookManage.getCurSrc();
        Screen nextRenderScreenInfo = this.bookManage.getNextSrc();
        if (curScreenInfo != null) {
            this.curListenPageStr = TtsListenUtils.formatScreenInfoToStr(curScreenInfo);
            if (nextRenderScreenInfo != null) {
                this.nextListenPageStr = TtsListenUtils.formatScreenInfoToStr(nextRenderScreenInfo);
            } else {
                this.nextListenPageStr = "";
            }

            if (!TextUtils.isEmpty(this.curListenPageStr)) {
                TtsManager.getInstance().listenBookContent(this.curListenPageStr, this.nextListenPageStr);
                this.saveListenRecord();
            }
        }

    }

    public void listenNextPage() {
        try {
            if (!TextUtils.isEmpty(this.nextListenPageStr)) {
                String curChapterNumStr;
                // Both chapter numbers are read before composing, because composeNext shifts the
                // current and next screens. A null screen throws, and the catch below stops
                // playback.
                int curChapterNum = this.bookManage.getCurSrc().getChapter().getChapterNum();
                int nextChapterNum = this.bookManage.getNextSrc().getChapter().getChapterNum();
                // A chapter-end pause stops before the move, so play goes on with the next chapter's title and first page.
                if (nextChapterNum > curChapterNum && this.listenPauseAtChapterEnd) {
                    TtsManager.getInstance().stopListenBook();
                    this.listenPauseAtChapterEnd = false;
                    return;
                }
                // After the shift the old next text becomes current, and a null new screen sets
                // the next text to null, so the following call stops.
                Screen nextRenderNext = this.composeNext();
                this.curListenPageStr = this.nextListenPageStr;
                if (nextRenderNext != null) {
                    this.nextListenPageStr = TtsListenUtils.formatScreenInfoToStr(nextRenderNext);
                } else {
                    this.nextListenPageStr = null;
                }

                if (this.mListenAndReadCallback != null) {
                    this.mListenAndReadCallback.listenToNewPage(this.bookManage.getCurSrc());
                }

                // Entering a higher chapter announces the chapter and speaks its name instead of
                // this screen.
                if (nextChapterNum > curChapterNum) {
                    // Example: current screen in chapter 3, next in chapter 4 takes this branch;
                    // if chapter 4 has no name, playback falls through and speaks the page
                    // instead.
                    curChapterNumStr = this.getCurrentChapterName(nextChapterNum);
                    this.mChapterNum = nextChapterNum;
                    this.mListenBookCallback.listenToNewChapter(nextChapterNum, curChapterNumStr);
                    EventReporter.onEvent(AppContextHolder.globalContext, "LISTEN_BOOK_LISTEN_NEW_CHAPTER", "type", "非首次");
                    ListenBookChapterEvent.trackListenBookChapterEvent(true);
                    this.startListenBookService(curChapterNumStr);
                    if (!TextUtils.isEmpty(curChapterNumStr)) {
                        TtsManager.getInstance().listenOtherTipStr = curChapterNumStr;
                        TtsManager.getInstance().listenOtherTipContent(curChapterNumStr);
                        return;
                    }
                }

                // Passes both texts to TtsManager, as listenCurrentPage does.
                TtsManager.getInstance().listenBookContent(this.curListenPageStr, this.nextListenPageStr);
            } else {
                TtsManager.getInstance().stopListenBook();
            }
        } catch (Exception e) {
            TtsManager.getInstance().stopListenBook();
            e.printStackTrace();
        }

    }

    /**
     * Replaces the listener used by renderFinish and listenNextPage, which call it without a null
     * check.
     */
    public void setListenBookPageCallback(ListenBookPageCallback listenBookCallback) {
        this.mListenBookCallback = listenBookCallback;
    }
}
