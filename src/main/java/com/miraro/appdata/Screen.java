/*
 * Models one screen of a book reader: an ordered list of PageContent lines together with the
 * chapter it belongs to, the screen's length, and bookmark and ad flags. Start and end offsets,
 * the chapter start and end tests and the progress percentage all come from the chapter's offset
 * and size, so setChapterInfo must be called before those getters. Touches are matched against the
 * first block of each line and routed to ad clicks, ad closing or chapter buttons through the
 * given listener. releaseMemory cleans and removes every line but keeps the list, whereas close
 * also drops the list and the formatter.
 */
package com.miraro.appdata;

import android.view.MotionEvent;
import android.view.ViewGroup;

import com.melrevia.common.AppContextHolder;
import com.welvodor.breader.commonlib.advertisement.model.ADClickEvent;
import com.welvodor.breader.commonlib.advertisement.model.CachedAd;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.external.ConfigManager;
import com.welvodor.breader.commonlib.model.read.ChapterInfo;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class Screen {
    private CachedAd cachedAd;
    private ChapterInfo chapter = null;
    private ArrayList<PageContent> contents;
    private boolean hasBookmark = false;
    private int screenIndex;
    /**
     * Length the screen covers, added to the chapter offset to give the end offset.
     */
    private int screenLen = 0;
    private DecimalFormat df;
    private String bookName = ""; //书名
    private boolean showAd;

    /**
     * sourceid is not stored.
     */
    public Screen(String sourceid, String bookName, int pnIndex) {
        this.bookName = bookName;
        this.screenIndex = pnIndex;
        this.df = new DecimalFormat("0.00");
        this.contents = new ArrayList();
    }

    public void addContent(PageContent content) {
        this.contents.add(content);
    }

    public void changeContent(int index, PageContent content) {
        // Replaces an existing line, so index must be below the current list size.
        this.contents.set(index, content);
    }

    /**
     * After this, methods that use contents or the formatter no longer work; getPercent then falls
     * into its catch and returns an empty string.
     */
    public void close() {
        this.df = null;
        if (this.contents != null) {
            this.contents.clear();
            this.contents = null;
        }
    }

    public String getBookName() {
        return this.bookName;
    }

    public CachedAd getCachedAd() {
        return this.cachedAd;
    }

    public ChapterInfo getChapter() {
        return this.chapter;
    }

    public PageContent getContent(int index) {
        // The bounds use size(), so trailing null lines count as absent.
        if (index >= size() || index < 0) {
            return null;
        }
        return this.contents.get(index);
    }

    public int getEndOffset() {
        return this.chapter.getChapterOffset() + this.screenLen;
    }

    public boolean getIsHaveBookMarker() {
        return this.hasBookmark;
    }

    public String getPercent() {
        try {
            float percent;
            int chapterLen = this.chapter.getSize();
            int chapterOffset = this.chapter.getChapterOffset();
            if (chapterLen > 0) {
                // Uses the screen's start offset, not its end. Example: offset 250 in a chapter of
                // size 1000 gives 25.00%. The product is computed in int before it is converted to
                // float.
                percent = (float) (chapterOffset * 100) / chapterLen;
            } else {
                percent = 0.0f;
            }
            // Clamped to 0..100, so offsets beyond the chapter size read as 100%.
            if (percent > 100.0f) {
                percent = 100.0f;
            } else if (percent < 0.0f) {
                percent = 0.0f;
            }
            return this.df.format((double) percent) + "%";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public int getPercentInt() {
        try {
            float percent;
            int chapterLen = this.chapter.getSize();
            int chapterOffset = this.chapter.getChapterOffset();
            if (chapterLen > 0) {
                percent = (float) (chapterOffset * 100) / chapterLen;
            } else {
                percent = 0.0f;
            }
            if (percent > 100.0f) {
                percent = 100.0f;
            } else if (percent < 0.0f) {
                percent = 0.0f;
            }
            // Truncates toward zero, so 33.33 becomes 33.
            return (int) percent;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public int getScreenIndex() {
        return this.screenIndex;
    }

    public int getScreenLen() {
        return this.screenLen;
    }

    public int getStartOffset() {
        return this.chapter.getChapterOffset();
    }

    public boolean isChapterEnd() {
        // Example: offset 900 plus length 100 against a size of 1000 counts as the end.
        return this.screenLen + this.chapter.getChapterOffset() >= this.chapter.getSize();
    }

    public boolean isChapterStart() {
        return this.chapter.getChapterOffset() == 0;
    }

    public boolean isShowAd() {
        // Never true on a chapter's first screen, where the offset is 0.
        return this.showAd && this.chapter != null && this.chapter.getChapterOffset() > 0;
    }

    public boolean onBaseBlockTouchEvent(MotionEvent event, ViewGroup view, BookViewManager.ChapterEndListener listener) {
        boolean bNeedToRefreshAd = false;
        ContentBlock cb = null;
        // Recorded for every event, before actions other than down and up are rejected.
        CachedNativeAd.setLastTouchPositionY(event.getY());
        float cur_x = event.getX();
        float cur_y = event.getY();
        ADClickEvent e = new ADClickEvent();
        // Only ACTION_DOWN and ACTION_UP are handled
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
                e.endX = event.getX();
                e.endY = event.getY();
                break;
            default:
                return false;
        }
        // The start coordinates come from the current event, so on an up event the start and end
        // are the same point.
        e.startX = event.getX();
        e.startY = event.getY();
        boolean isUp = event.getAction() == MotionEvent.ACTION_UP;
        for (PageContent content : this.contents) {
            if (content != null) {
                if (content.getList().size() > 0) {
                    // Only the first block of each line is hit-tested.
                    cb = content.getList().get(0);
                    if (cb != null && cb.isInRegion(cur_x, cur_y)) {
                        if (cb instanceof NativeAdBlock) {
                            // Without a listener the whole ad, close region included, acts as a
                            // click; the click fires only on up.
                            if (listener == null || !((NativeAdBlock) cb).isInCloseRegion(cur_x, cur_y)) {
                                if (isUp) {
                                    view.setTag(-1, e);
                                    ((NativeAdBlock) cb).onAdClick(view, cur_x, cur_y);
                                }
                            } else if (isUp && ConfigManager.getInstance().isCheckCompleted()) {
                                // Closing also waits for ConfigManager to report that its check is
                                // completed.
                                listener.closeAd();
                            }
                            bNeedToRefreshAd = true;
                        }
                        if (cb instanceof ChapterEndElement) {
                            if (isUp && listener != null) {
                                // Both chapter buttons report the number after the tapped block's
                                // chapter.
                                listener.chapterEndBtnClick(((ChapterEndElement) cb).getChapterInfo().getChapterNum() + 1);
                                EventReporter.onEvent(AppContextHolder.globalContext, "BOOK_VIEW_FREE_AD_BTN_CLICK");
                            }
                            bNeedToRefreshAd = true;
                        }
                        if (cb instanceof ChapterButtonBlock) {
                            if (isUp && listener != null) {
                                listener.chapterRewardBtnClick(((ChapterButtonBlock) cb).getmChapterInfo().getChapterNum() + 1);
                            }
                            bNeedToRefreshAd = true;
                        }
                    }
                }
            }
        }
        // True when a hit landed on any of the three block kinds, on down as well as up, even if
        // no action was taken.
        return bNeedToRefreshAd;
    }

    public void releaseMemory() {
        for (int k = 0; k < this.contents.size(); k++) {
            if (this.contents.get(k) != null) {
                this.contents.get(k).clean();
            }
        }
        this.contents.clear();
    }

    public void setCachedAd(CachedAd cachedAd) {
        this.cachedAd = cachedAd;
    }

    public void setChapterInfo(ChapterInfo chapter) {
        this.chapter = chapter;
    }

    public void setIsHaveBookMarker(boolean hasBookmark) {
        this.hasBookmark = hasBookmark;
    }

    public void setScreenLen(int screenLen) {
        this.screenLen = screenLen;
    }

    public void setShowAd(boolean showAd) {
        this.showAd = showAd;
    }

    // Count of lines up to and including the last non-null one
    public int size() {
        // Example: lines [a, null, b, null] give 3; an empty or all-null list gives 0.
        int pageSize = this.contents.size();
        while (true) {
            pageSize--;
            if (pageSize < 0 || this.contents.get(pageSize) != null) {
                return pageSize + 1;
            }
        }
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        int totalLen = 0;
        for (int i = 0; i < this.contents.size(); i++) {
            PageContent list = this.contents.get(i);
            sb.append(i + "行----");
            try {
                // A null line throws here and is skipped silently, adding nothing to the total.
                totalLen += list.size();
                sb.append(list.toString());
            } catch (Exception e) {
            }
            sb.append("----\n");
        }
        sb.append("总字数=" + totalLen);
        return sb.toString();
    }
}
