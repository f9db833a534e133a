/*
 * Declares the calls a book view makes on its host: bookmarks, chapter opening and availability,
 * ad lookup and display, menu state and touch interception.
 */
package com.miraro.appdata;

import android.view.MotionEvent;
import android.view.View;

import com.welvodor.breader.commonlib.advertisement.model.CachedAd;

public interface BookViewHost {
    void addBookMark(String chapterName, int chapterNum, int elementOffset, String firstLine);

    boolean bookViewMenuIsShow();

    void chapterRewardBtnClick(int chapterNum);

    void clickBottomDownloadAd();

    void clickBottomStrongOperationAd();

    void closeAd(String openSource);

    void closeBookViewMenu();

    /**
     * Takes the same five ints in the same order as isHaveBookmark, so one set of bookmark
     * coordinates serves both.
     */
    void deleteBookMark(int chapterNum, int i2, int startOffset, int i4, int endOffset);

    void effectiveRead(boolean isEffective);

    CachedAd getCachedAd(boolean bottom);

    String getChapterName(int chapterNum);

    void handleNativeAd(CachedAd cachedAd, boolean isVideoAd, FloatPageAdController.FloatAdShowCallback floatAdShowCallback);

    boolean interceptFlipEvent(View view, MotionEvent motionEvent);

    boolean isAdChapter(int chapterNum);

    boolean isAdReady(int chapterNum, boolean bottom, int screenIndex);

    boolean isChapterAvailable(int chapterNum);

    boolean isHaveBookmark(int chapterNum, int i2, int startOffset, int i4, int endOffset);

    boolean isOpenChaptering();

    void openMenu(boolean fromMenuButton);

    /**
     * Overloaded with the boolean-first form below; the two are told apart only by parameter types
     * and order.
     */
    void openNewChapter(int chapterNum, boolean fromStart, boolean showBookEnd);

    void openNewChapter(boolean isReadResult, int value);

    void openToNewChapter(int chapterNum);

    void renderFinish();

    void showBuyChapterView(int chapterNum);

    void startAutoAnimToNextChapter(int chapterNum, boolean markRead);

    void taskFinishNoAd();
}
