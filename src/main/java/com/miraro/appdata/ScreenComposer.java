/*
 * Splits buffered chapter text into Screen objects made of positioned lines. It keeps a window of
 * three screens (previous, current and next) around the reading position, and inserts native ads
 * and chapter-end elements where the AdProvider allows. flushScreen anchors the window at the
 * chapter and offset held in chapterInfo. It composes the current screen forward with
 * composeScreen or backward with composeScreenWithAd, then fills the neighbours through
 * computePreScreen and computeNextScreen. composeNext and composePre shift the window by one
 * screen and compose only the neighbour that becomes exposed. Both composition paths build lines
 * through composeLine, which reads ContentBlocks by moving the vernier of the shared
 * ChapterBuffer, so buffer, bookPaint and the book info must be set before any composing call.
 */
package com.miraro.appdata;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;

import androidx.annotation.Nullable;

import com.melrevia.common.AppContextHolder;
import com.welvodor.breader.bookview.R;
import com.welvodor.breader.bookview.view.bookView.pageView.BookPaint;
import com.welvodor.breader.bookview.view.bookView.parser.exception.ComposeException;
import com.welvodor.breader.commonlib.advertisement.model.CachedAd;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.external.ConfigManager;
import com.welvodor.breader.commonlib.model.read.ChapterInfo;

import java.util.ArrayList;

public class ScreenComposer {

    private String bookId;
    private String bookName = "";
    /**
     * Reading position used by flushScreen and the chapter getters; after every page turn or flush
     * it is replaced by cloneChapterinfo() of the current screen's chapter.
     */
    private ChapterInfo chapterInfo = null;
    /**
     * The three screens form a sliding window; composeNext and composePre shift it and release the
     * memory of the screen that drops out, while close closes all three.
     */
    private Screen curScreen;
    private Screen nextScreen;
    private Screen preScreen;
    private BookPaint bookPaint;
    private ChapterBuffer buffer;

    /**
     * Checked when a character overflows the line: if the overflowing character is one of these,
     * composeLine keeps it on the current line instead of starting the next line with it.
     */
    private char breakChars[] = {'、', '，', '。', '.', '；', ';', '：', ':', '？', '?', '！', '!', '）', ')', '”', '"', '-', '】', ']', '}', '’'};
    /**
     * If the character before an overflowing one is one of these, composeLine moves both to the
     * next line so the line does not end on it.
     */
    private char openingChars[] = {'(', '（', '“', '"', '【', '[', '{', '‘'};

    private char indentChar = '\u3000';
    private char spaceChar = ' ';
    private char newlineChar = '\n';
    private char tabChar = '\t';
    private char carriageReturnChar = '\r';
    private char hyphenChar = '-';

    /**
     * Set by composeScreen when a chapter's last line leaves no room for the chapter-end content;
     * the next computeNextScreen call consumes it by building an ad-only screen.
     */
    private boolean pendingNewChapter;
    /**
     * Height of the last text line composeScreen produced, passed to the native ad's
     * insert-position calculation for the following screen.
     */
    private float lastScreenHeight;

    private AdProvider adProvider;

    /**
     * chapterInfo starts empty and must be filled before flushScreen; a null provider switches off
     * every ad and chapter-end element, since each use of it on the composing paths is guarded.
     */
    public ScreenComposer(AdProvider provider) {
        chapterInfo = new ChapterInfo();
        adProvider = provider;
    }

    // ================================================================
    //  Navigation: find next / previous screens
    // ================================================================

    private Screen computeNextScreen(Screen refScreen) throws Exception {
        // Builds the screen that follows refScreen from cloneChapterinfo() of its chapter. The
        // screen index counts up from curScreen but restarts at 0 after an ad screen or a chapter
        // end, and the result is null when the next chapter is not in the buffer.
        ChapterInfo chapterInfo = refScreen.getChapter().cloneChapterinfo();

        int nextIndex = 0;
        if (null != curScreen) {
            if (!curScreen.isShowAd() && !curScreen.isChapterEnd()) {
                nextIndex = curScreen.getScreenIndex() + 1;
            }
        }

        Screen resultScreen = null;

        // A pending chapter end means the last text screen lacked room for the ad and chapter-end
        // line, so an ad-only screen at the chapter's last offset comes first and the flag is
        // cleared so it appears once.
        if (pendingNewChapter) {
            chapterInfo.setChapterOffset(chapterInfo.getSize() - 1);
            resultScreen = buildAdOnlyScreen(chapterInfo);
            pendingNewChapter = false;
        } else {
            // The next screen starts right after refScreen's characters: start 1200 plus length
            // 450 gives 1650, and when the chapter size is 1650 or less the next chapter is opened
            // at offset 0 instead.
            int offset = chapterInfo.getChapterOffset() + refScreen.getScreenLen();
            if (offset >= chapterInfo.getSize()) {
                ChapterInfo newChapterInfo = buffer.getChapterInfoFromChapterNum(chapterInfo.getChapterNum() + 1);
                if (null != newChapterInfo) {
                    newChapterInfo.setChapterOffset(0);
                    resultScreen = composeScreen(newChapterInfo, nextIndex);
                }
            } else {
                chapterInfo.setChapterOffset(offset);
                resultScreen = composeScreen(chapterInfo, nextIndex);
            }
        }

        return resultScreen;
    }

    private Screen computePreScreen(Screen refScreen) throws Exception {
        // Builds the screen that ends right before refScreen by composing backward to a target
        // offset. Unlike computeNextScreen, only an ad screen resets the index to 0.
        ChapterInfo chapterInfo = refScreen.getChapter().cloneChapterinfo();

        int nextIndex = 0;
        if (null != curScreen) {
            if (!curScreen.isShowAd()) {
                nextIndex = curScreen.getScreenIndex() + 1;
            }
        }

        Screen resultScreen = null;
        // composeScreenWithAd can fall back to composeScreen, which may set pendingNewChapter;
        // saving and restoring the flag keeps building the previous page from changing what the
        // next forward turn does.
        boolean pending = pendingNewChapter;

        // At a chapter start the target is the previous chapter's last offset (size - 1);
        // otherwise it is the offset just before the current screen's first character, so the
        // composed screen ends exactly where refScreen begins.
        if (chapterInfo.getChapterOffset() == 0) {
            ChapterInfo newChapterInfo = buffer.getChapterInfoFromChapterNum(chapterInfo.getChapterNum() - 1);
            if (null != newChapterInfo) {
                newChapterInfo.setChapterOffset(newChapterInfo.getSize() - 1);
                resultScreen = composeScreenWithAd(newChapterInfo, nextIndex);
            }
        } else {
            chapterInfo.setChapterOffset(chapterInfo.getChapterOffset() - 1);
            resultScreen = composeScreenWithAd(chapterInfo, nextIndex);
        }
        pendingNewChapter = pending;

        return resultScreen;
    }

    /**
     * Height of the chapter-end element: 44dp once the config check is completed, else 0, in which
     * case composeScreenWithAd reserves no space for it and buildChapterEndLine produces a
     * zero-height line.
     */
    private int getCheckBarHeight() {
        return ConfigManager.getInstance().isCheckCompleted()
                ? AppCommonUtils.dipToPixel(44.0F)
                : 0;
    }

    /**
     * Used by buildChapterEndLine as the width of the chapter-end element.
     */
    private int getAdPlaceholderHeight() {
        return AppCommonUtils.dipToPixel(150.0F);
    }

    public void close() {
        // Unlike the page-turning methods this is not synchronized; it closes each screen in the
        // window and clears the references.
        if (null != curScreen) {
            curScreen.close();
        }
        curScreen = null;
        if (null != preScreen) {
            preScreen.close();
        }
        preScreen = null;
        if (null != nextScreen) {
            nextScreen.close();
        }
        nextScreen = null;
    }

    // ================================================================
    //  Page turning methods
    // ================================================================

    public synchronized boolean composeNext() {
        // Moves forward one screen: the old previous screen is released, current becomes previous
        // and next becomes current, then only the new next screen is composed. It returns false
        // with no change when there is no next screen, and false after an exception, by which
        // point the window has already shifted and nextScreen is null.
        try {
            if (null == nextScreen) {
                return false;
            }
            if (null != preScreen) {
                preScreen.releaseMemory();
            }
            preScreen = null;
            preScreen = curScreen;
            curScreen = nextScreen;
            nextScreen = null;
            // Keeps the reading position in step with the screen now shown.
            chapterInfo = curScreen.getChapter().cloneChapterinfo();
            nextScreen = computeNextScreen(curScreen);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public synchronized boolean composePre() {
        // Mirror of composeNext in the backward direction: the old next screen is released and
        // only the new previous screen is composed.
        try {
            if (null == preScreen) {
                return false;
            }
            if (null != nextScreen) {
                nextScreen.releaseMemory();
            }
            nextScreen = null;
            nextScreen = curScreen;
            curScreen = preScreen;
            preScreen = null;
            chapterInfo = curScreen.getChapter().cloneChapterinfo();
            preScreen = computePreScreen(curScreen);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public synchronized void flushScreen(boolean chapterEnd) throws Exception {
        try {
            // Rebuilds the whole window around chapterInfo's chapter and offset. The chapter must
            // be in the buffer or a ComposeException is thrown, and an offset past the chapter end
            // is clamped to its last character (size - 1).
            BufferChapterInfo chapterBufferInfo = buffer.getChapterInfoFromChapterNum(chapterInfo.getChapterNum());
            if (chapterBufferInfo == null) {
                throw new ComposeException("get chapterInfo null");
            }
            if (chapterInfo.getChapterOffset() > chapterBufferInfo.getSize() - 1) {
                chapterInfo.setChapterOffset(chapterBufferInfo.getSize() - 1);
            }
            if (chapterInfo.getChapterOffset() < chapterBufferInfo.getChapterOffset() &&
                chapterInfo.getChapterOffset() > chapterBufferInfo.getChapterOffset() + chapterBufferInfo.getBufferLen()) {
                throw new ComposeException("chapter offset is illegal");
            }
            // With chapterEnd the current screen is the chapter's last, composed backward from the
            // final offset; otherwise it is composed forward from the requested offset. In both
            // cases the old screen's index is carried over.
            if (chapterEnd) {
                chapterBufferInfo.setChapterOffset(chapterBufferInfo.getSize() - 1);
                int screenIndex = 0;
                if (null != curScreen) {
                    curScreen.releaseMemory();
                    screenIndex = curScreen.getScreenIndex();
                }
                curScreen = composeScreenWithAd(chapterBufferInfo, screenIndex);
            } else {
                chapterBufferInfo.setChapterOffset(chapterInfo.getChapterOffset());
                int screenIndex = 0;
                if (null != curScreen) {
                    curScreen.releaseMemory();
                    screenIndex = curScreen.getScreenIndex();
                }
                curScreen = composeScreen(chapterBufferInfo, screenIndex);
            }
            // chapterInfo now holds the start the composer actually chose, which in the backward
            // case may differ from the requested offset.
            chapterInfo = curScreen.getChapter().cloneChapterinfo();
            // Failures while building a neighbour are only printed, so the current screen is kept
            // even when the previous or next screen cannot be built.
            try {
                if (null != preScreen) {
                    preScreen.releaseMemory();
                }
                preScreen = null;
                preScreen = computePreScreen(curScreen);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (null != nextScreen) {
                    nextScreen.releaseMemory();
                }
                nextScreen = null;
                nextScreen = computeNextScreen(curScreen);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Every failure leaves this method as a ComposeException; other exceptions are wrapped
            // with their message.
            if (!(e instanceof ComposeException))
                throw new ComposeException("compse exception" + e.getMessage());
            throw e;
        }
    }

    // ================================================================
    //  Book info getters / setters
    // ================================================================

    public String getBookID() { return bookId; }

    public String getBookName() { return bookName; }

    public BookPaint getBookPaint() { return bookPaint; }

    public ChapterBuffer getBuffer() { return buffer; }

    public String getChapterID() { return chapterInfo.getChapterId(); }

    public ChapterInfo getChapterInfo() { return chapterInfo; }

    public int getChapterNum() { return chapterInfo.getChapterNum(); }

    public int getChapterOffset() { return chapterInfo.getChapterOffset(); }

    public float getCharWidth(char ch, float fontSizeChange) {
        // Measures one character with a copy of the body paint, so the text-size change never
        // alters the shared paint; for example, a body size of 40 with a change of 4 is measured
        // at 44.
        char[] buffer = new char[1];
        buffer[0] = ch;
        Paint paint = new Paint(bookPaint.bodyPaint);
        paint.setTextSize(paint.getTextSize() + fontSizeChange);
        return paint.measureText(buffer, 0, buffer.length);
    }

    public synchronized Screen getCurScreen() { return curScreen; }

    public synchronized Screen getNextScreen() { return nextScreen; }

    public synchronized Screen getPreScreen() { return preScreen; }

    public int getScrCharNum() {
        // Estimates how many characters fit on a screen from the width of a fixed sample
        // character. lineSpace is added to paintHeight because the last line needs no trailing
        // gap: paintHeight 1000, lineSpace 10 and fontSize 40 give 1010 / 50 = 20 lines, and
        // paintWidth 800 over a width of 40 gives 20 per line, so 400.
        float charWidth = getCharWidth('\u5b34', 0.0F);
        float fontHeight = getStringHeight(0.0F);
        float paintHeight = bookPaint.paintHeight + bookPaint.lineSpace;
        float lineHeight = fontHeight + bookPaint.lineSpace;
        int lineCount = (int) (paintHeight / lineHeight);
        int charsPerLine = (int) (bookPaint.paintWidth / charWidth);
        return lineCount * charsPerLine;
    }

    public float getStringHeight(float fontSizeChange) {
        // The line height is the font size plus the change, not a measured ascent and descent.
        return bookPaint.fontSize + fontSizeChange;
    }

    public float getStringWidth(String text, float fontSizeChange) {
        // Uses a copied paint like getCharWidth, so the size change stays local.
        Paint paint = new Paint(bookPaint.bodyPaint);
        paint.setTextSize(paint.getTextSize() + fontSizeChange);
        return paint.measureText(text);
    }

    public void resetChapterInfo() {
        // Starts a fresh position; chapter ID, number and offset must be set again before
        // flushScreen.
        chapterInfo = null;
        chapterInfo = new ChapterInfo();
    }

    public void setBookID(String bookId) { this.bookId = bookId; }

    public void setBookInfo(String bookId, String bookName) {
        this.bookId = bookId;
        this.bookName = bookName;
    }

    public void setBookName(String bookName) { this.bookName = bookName; }

    public void setBookPaint(BookPaint bookPaint) { this.bookPaint = bookPaint; }

    public void setBuffer(ChapterBuffer buffer) { this.buffer = buffer; }

    public void setChapterID(String chapterId) { chapterInfo.setChapterId(chapterId); }

    public void setChapterInfo(String chapterId, int chapterNum, int chapterOffset) {
        this.setChapterID(chapterId);
        this.setChapterNum(chapterNum);
        this.setChapterOffset(chapterOffset);
    }

    public void setChapterNum(int chapterNum) { chapterInfo.setChapterNum(chapterNum); }

    public void setChapterOffset(int chapterOffset) { chapterInfo.setChapterOffset(chapterOffset); }

    // ================================================================
    //  Composition: pagination
    // ================================================================

    private Screen composeScreenWithAd(ChapterInfo chapterInfo, int screenIndex) throws Exception {
        // Composes the screen that ends at chapterInfo's offset, used when moving backward. It
        // finds a paragraph start somewhat before a screen's worth of text, composes forward from
        // there to the end position and keeps only the trailing lines that fit. If everything
        // fits, composeScreen composes forward instead.
        Screen screen = new Screen(bookId, bookName, screenIndex);
        BufferChapterInfo chapterBufferInfo = buffer.getChapterInfoFromChapterNum(chapterInfo.getChapterNum());
        ChapterInfo screenChapterInfo = chapterBufferInfo.cloneChapterinfo();
        screen.setScreenLen(0);
        // bufferPos is the buffer position of the target offset; composeLine uses it as the end
        // marker that flags the last line.
        int bufferPos = buffer.getBufferposFromChapterOffset(chapterInfo.getChapterOffset(), screenChapterInfo);
        // Number of characters from the start of the buffered region to the target, inclusive: a
        // target of 900 with the buffer starting at 100 gives 801.
        int screenSize = (chapterInfo.getChapterOffset() - chapterBufferInfo.getChapterOffset()) + 1;
        screenChapterInfo.setBookID(bookId);
        screen.setChapterInfo(screenChapterInfo);

        // True only when the target is the chapter's last character, as when coming back from the
        // next chapter or flushing with chapterEnd.
        boolean isChapterEnd = (screenChapterInfo.getSize() - 1) <= chapterInfo.getChapterOffset();

        boolean hasTopAd = adProvider != null && adProvider.isAdReady(chapterInfo.getChapterNum(), false, screenIndex);
        boolean hasBottomAd = isChapterEnd && adProvider != null && adProvider.isAdReady(chapterInfo.getChapterNum(), true, screenIndex);

        // A chapter-end ad takes precedence, so a screen never carries both a top ad and a bottom
        // ad.
        if (hasBottomAd) {
            hasTopAd = false;
        }

        screen.setShowAd(hasTopAd || hasBottomAd);

        // Caps how far the backward search for a paragraph start may go. With showMaxWord 500 and
        // screenSize 800 the cap is 800 - 500 = 300, which keeps the search inside the buffer;
        // from screenSize 1500 upward it is fixed at 1000.
        int loopCount = (screenSize < bookPaint.showMaxWord * 3) ? (screenSize - bookPaint.showMaxWord) : bookPaint.showMaxWord * 2;
        int chapterEndPosition = 0;
        // Short spans start composing at the buffer start. Longer ones start showMaxWord
        // characters before the target and then step back to a newline or blank block, so wrapping
        // begins at a paragraph boundary rather than mid-paragraph.
        if (screenSize > bookPaint.showMaxWord) {
            ContentBlock block = null;
            screenChapterInfo.setChapterOffset(chapterInfo.getChapterOffset() - bookPaint.showMaxWord);
            buffer.setVernier(screenChapterInfo);
            boolean loop = true;
            // walk backwards until a paragraph break or blank block is reached
            for (int i = 0; i < loopCount && loop; ++i) {
                // Counts every block inspected; the last one (a break or the cap) is not stepped
                // over, so one is subtracted afterward. If a break is found on the fourth block,
                // the start moves back 3 to that block.
                ++chapterEndPosition;
                boolean go = true;
                block = buffer.readCur();
                if (null != block) {
                    if (block instanceof TextChar) {
                        TextChar charBlock = (TextChar) block;
                        if ('\n' == charBlock.getChar() || charBlock.getIsBlankSpace()) {
                            loop = false;
                            go = false;
                        }
                    }
                } else {
                    loop = false;
                    go = false;
                }
                if (go) {
                    buffer.pre();
                }
            }
            chapterEndPosition = chapterEndPosition - 1;
            screenChapterInfo.setChapterOffset(screenChapterInfo.getChapterOffset() - chapterEndPosition);
        } else {
            screenChapterInfo.setChapterOffset(chapterBufferInfo.getChapterOffset());
        }

        ArrayList<PageContent> lines = new ArrayList<>();
        boolean isFirstLine = (screenChapterInfo.getChapterOffset() == 0);
        float contentY = bookPaint.startY;
        float contentX = bookPaint.startX;
        boolean finished = false;
        buffer.setVernier(screenChapterInfo);
        float contentHeight = 0.0F;
        // Composes every line from the chosen start until composeLine reports the end line at
        // bufferPos; contentHeight sums the line heights plus a lineSpace after each non-blank
        // line except the last.
        while (!finished) {
            PageContent line = composeLine(contentX, contentY, isFirstLine, bufferPos, screenChapterInfo);
            contentHeight = contentHeight + line.getConHeight();
            lines.add(line);
            if (line.getIsEndLine()) {
                finished = true;
            } else if (!line.getIsBlankSpaceLine()) {
                contentHeight = contentHeight + bookPaint.lineSpace;
            }
            isFirstLine = false;
        }

        // Calculate max lines for native ad insertion position
        float maxLineHeight = bookPaint.paintHeight - getAdHeight();
        // Number of lines of fontSize + lineSpace that fit once the ad height is removed, for
        // example 1000 / (40 + 10) = 20; the native ad picks its insert line from this count.
        int maxLineCount = (int) (maxLineHeight / (bookPaint.fontSize + bookPaint.lineSpace));

        int pageOffset = -1;
        CachedAd cachedAd = null;
        if (hasTopAd && adProvider != null) {
            cachedAd = adProvider.getAd(false);
            if (cachedAd != null) {
                if (cachedAd instanceof CachedNativeAd && ((CachedNativeAd) cachedAd).isSinglePageAd()) {
                    screen.setCachedAd(cachedAd);
                    pageOffset = -1;
                }  else if (cachedAd instanceof CachedNativeAd) {
                    CachedNativeAd nativeAd = (CachedNativeAd) cachedAd;
                    pageOffset = nativeAd.calculateInsertPosition(maxLineCount) - 1;
                    pageOffset = Math.max(pageOffset, 1);
                }
            }
        }

        boolean isAdChapter = adProvider != null && adProvider.isAdChapter(chapterInfo.getChapterNum());
        // The check bar and reward button take space only on the last screen of a chapter that the
        // provider marks as an ad chapter.
        int chapterEndHeight = (isChapterEnd && isAdChapter) ? getCheckBarHeight() : 0;
        int rewardBtnHeight = (isChapterEnd && isAdChapter) ? getRewardBtnHeight() : 0;
        int adHeight = 0;
        // Ad space (ad height plus a lineSpace on each side) is reserved only when an ad line will
        // actually be placed, either inline or at the chapter end.
        if (screen.isShowAd() && (pageOffset != -1 || isChapterEnd)) {
            adHeight = (int) (getAdHeight() + bookPaint.lineSpace * 2);
        }

        // Check if we have enough space for the additional content
        if (contentHeight >= bookPaint.paintHeight
            - (float)adHeight
            - (float) chapterEndHeight
            - (float) rewardBtnHeight
            - (rewardBtnHeight>0 ? bookPaint.lineSpace : 0f)) {

            // backtrack to fit content within screen
            float totalHeight = 0F;
            // When the text does not fit beside the reserved space, lines are dropped from the
            // top. Walking up from the bottom, lines of 40 with a lineSpace of 10 reach 890 after
            // 18 lines and 940 after 19, so against 900 the first kept line is the one below the
            // 19th. If the space is met exactly, that line is kept; if the loop never breaks, all
            // lines are kept.
            int firstLine = 0;

            int i = 0;
            for (i = lines.size() - 1; i >= 0; --i) {
                PageContent line2 = lines.get(i);
                totalHeight += line2.getConHeight();
                if (totalHeight > bookPaint.paintHeight
                    - (float)adHeight
                    - (float) chapterEndHeight
                    - (float) rewardBtnHeight
                    - (rewardBtnHeight>0 ? bookPaint.lineSpace : 0f)) {
                    firstLine = i + 1;
                    break;
                } else if (totalHeight == bookPaint.paintHeight
                                        - (float)adHeight
                                        - (float) chapterEndHeight
                                        - (float) rewardBtnHeight
                                        - (rewardBtnHeight>0 ? bookPaint.lineSpace : 0f)) {
                    firstLine = i;
                    break;
                }

                if (!line2.getIsBlankSpaceLine()) {
                    totalHeight += bookPaint.lineSpace;
                }
            }

            int lineOffset = 0;
            // Kept lines are repositioned from the top of the page, each placed below the previous
            // one's height plus lineSpace.
            float startY = bookPaint.startY;

            int lineIndex = 0;

            // The extra iteration lets a top ad be inserted after the last kept line.
            int maxLineCount2 = hasTopAd ? (lines.size() + 1) : lines.size(); // extra one position for ad
            for (i = firstLine; i < maxLineCount2; ++i) {
                lineIndex += 1;
                // lineIndex counts visible lines, with blank lines subtracted. The ad goes before
                // the line whose count reaches pageOffset and takes up an index itself.
                if (lineIndex == pageOffset && hasTopAd && cachedAd != null && (cachedAd instanceof CachedNativeAd)) {
                    // Insert compact native ad block into line flow
                    lineIndex += 1;
                    PageContent nativeAdLine = buildAdLine(contentX, startY, (CachedNativeAd) cachedAd);
                    if (nativeAdLine != null) {
                        startY += nativeAdLine.getConHeight() + bookPaint.lineSpace;
                        screen.addContent(nativeAdLine);
                    }
                }
                if (i >= lines.size()) {
                    break;
                }
                PageContent line2 = lines.get(i);
                // lineOffset sums the characters of every kept line, blank ones included, and
                // becomes the screen length.
                lineOffset += line2.getOffsetLen();
                if (!line2.getIsBlankSpaceLine()) {
                    line2.setStartY(startY);
                    line2.resetY();
                    startY += line2.getConHeight() + bookPaint.lineSpace;
                    screen.addContent(line2);
                } else {
                    --lineIndex;
                }
            }

            if (hasBottomAd) {
                // Insert bottom native ad block
                cachedAd = adProvider.getAd(true);
                if (cachedAd instanceof CachedNativeAd) {
                    PageContent adLine = buildAdLine(contentX, startY, (CachedNativeAd) cachedAd);
                    if (adLine != null) {
                        startY += adLine.getConHeight() + bookPaint.lineSpace;
                        screen.addContent(adLine);
                    }
                }
            }

            // The chapter-end element goes below any bottom ad, and only when getCheckBarHeight
            // gave it a nonzero height.
            if (chapterEndHeight > 0) {
                PageContent chapterEndLine = buildChapterEndLine(contentX, startY, screenChapterInfo);
                if (chapterEndLine != null) {
                    screen.addContent(chapterEndLine);
                }
            }

            // The screen start is derived back from its end: a target of 900 with 300 characters
            // kept gives 601, so the screen covers 601 through 900.
            screenChapterInfo.setChapterOffset(chapterInfo.getChapterOffset() - lineOffset + 1);
            screen.setScreenLen(lineOffset);
        } else {
            // Everything fits, so the screen is recomposed forward from the chosen start, which
            // may also take in text past the target.
            screen = composeScreen(screenChapterInfo, screenIndex);
        }
        return screen;
    }

    private Screen buildAdOnlyScreen(ChapterInfo chapterInfo) {
        // Shown between a chapter's last text screen and the next chapter when pendingNewChapter
        // was set. Its length of 2 at the chapter's last offset makes computeNextScreen's offset +
        // length pass the size and move to the next chapter.
        int screenIndex = 0;
        if (null != preScreen) {
            if (!preScreen.isShowAd()) {
                screenIndex = preScreen.getScreenIndex() + 1;
            }
        }
        Screen screen = new Screen(bookId, bookName, screenIndex);
        try {
            ChapterInfo screenChapterInfo = chapterInfo.cloneChapterinfo();
            screen.setScreenLen(2);
            screen.setChapterInfo(screenChapterInfo);
            float startX = bookPaint.startX;
            // The ad starts a third of the way down the text area.
            float startY = bookPaint.startY + bookPaint.paintHeight / 3f;
            boolean hasAd = adProvider.isAdReady(chapterInfo.getChapterNum(), true, 0);
            if (hasAd) {
                // For native ad in ad-only screen
                CachedAd cachedAd = adProvider.getAd(true);
                if (cachedAd instanceof CachedNativeAd) {
                    PageContent nativeAdLine = buildAdLine(startX, startY, (CachedNativeAd) cachedAd);
                    if (nativeAdLine != null) {
                        screen.addContent(nativeAdLine);
                        float adHeight = getAdHeight();
                        float adY2 = startY + adHeight + bookPaint.lineSpace;
                    }
                }
            }
        } catch (Exception e) {
            // Any exception while building the content is printed, and the screen is still
            // returned, possibly empty.
            e.printStackTrace();
        }
        return screen;
    }

    private Screen composeScreen(ChapterInfo chapterInfo, int screenIndex) throws Exception {
        // Composes a screen forward from chapterInfo's offset, stacking lines until the text area
        // is full or the buffered text ends. Its length is the number of characters consumed,
        // which computeNextScreen adds to the start to find the next screen.
        Screen screen = new Screen(bookId, bookName, screenIndex);

        // Determine if this screen should have an ad
        boolean showAd = false;
        if (null != adProvider && adProvider.isAdReady(chapterInfo.getChapterNum(), false, screenIndex)) {
            showAd = true;
        }
        screen.setShowAd(showAd);

        BufferChapterInfo chapterBufferInfo = buffer.getChapterInfoFromChapterNum(chapterInfo.getChapterNum());
        ChapterInfo screenChapterInfo = chapterBufferInfo.cloneChapterinfo();
        screenChapterInfo.setChapterOffset(chapterInfo.getChapterOffset());
        screen.setScreenLen(0);
        screenChapterInfo.setBookID(bookId);
        screen.setChapterInfo(screenChapterInfo);

        // The end of the buffered region is the marker at which composeLine flags the end line.
        int bufferPos = chapterBufferInfo.getBufferEnd();
        boolean isFirstLine = (screenChapterInfo.getChapterOffset() == 0);

        float contentY = bookPaint.startY;
        float contentX = bookPaint.startX;

        int lineOffset = 0;
        buffer.setVernier(screenChapterInfo);

        // Calculate max lines for native ad insertion position
        float maxLineHeight = bookPaint.paintHeight - getAdHeight();
        int maxLineCount = (int) (maxLineHeight / (bookPaint.fontSize + bookPaint.lineSpace));

        int pageOffset = -1;
        CachedAd cachedAd = null;
        if (showAd  && null != adProvider) {
            cachedAd = adProvider.getAd(false);
            if (cachedAd != null) {
                // Video ads and single-page native ads are attached to the whole screen; only
                // other native ads get an inline position, computed from the page geometry and the
                // previous line height.
                if (cachedAd.adPosItem.isVideoAd()) {
                    screen.setCachedAd(cachedAd);
                    pageOffset = -1;
                } else if (cachedAd instanceof CachedNativeAd && ((CachedNativeAd) cachedAd).isSinglePageAd()) {
                    screen.setCachedAd(cachedAd);
                    pageOffset = -1;
                }  else if (cachedAd instanceof CachedNativeAd) {
                    CachedNativeAd nativeAd = (CachedNativeAd) cachedAd;
                    pageOffset = nativeAd.calculateInsertPosition(
                            maxLineCount,
                            bookPaint.startY,
                            bookPaint.paintHeight,
                            lastScreenHeight,
                            bookPaint.lineSpace,
                            getAdHeight());
                }
            }
        }

        int lineNumber = 0;
        int newlineRead = 1;
        boolean insertedAd = false;
        // Each pass composes one line, or inserts the ad line when lineNumber reaches pageOffset;
        // if buildAdLine returns null, a text line is composed in its place.
        while (newlineRead != 0) {
            lineNumber++;
            PageContent line = null;
            if (lineNumber == pageOffset) {
                // Insert compact native ad block into line flow
                line = buildAdLine(contentX, contentY, (CachedNativeAd) cachedAd);
                if (line != null) {
                    insertedAd = true;
                } else {
                    line = composeLine(contentX, contentY, isFirstLine, bufferPos, screenChapterInfo);
                    lastScreenHeight = line.getConHeight();
                    isFirstLine = false;
                }
            } else {
                line = composeLine(contentX, contentY, isFirstLine, bufferPos, screenChapterInfo);
                lastScreenHeight = line.getConHeight();
                isFirstLine = false;
            }
            contentY = contentY + line.getConHeight();
            // The page bottom is startY + paintHeight. With startY 50 and paintHeight 1000, a line
            // ending at 1060 is dropped and its characters are left for the next screen, a line
            // ending exactly at 1050 is kept and ends the page, and a line ending earlier is kept
            // and composing continues.
            if (contentY > bookPaint.startY + bookPaint.paintHeight) {
                newlineRead = 0;
            } else if (contentY != bookPaint.startY + bookPaint.paintHeight) {
                lineOffset += line.getOffsetLen();
                // Blank lines still advance the offset but are not added as content.
                if (!line.getIsBlankSpaceLine()) {
                    screen.addContent(line);
                }
            } else {
                lineOffset += line.getOffsetLen();
                screen.addContent(line);
                newlineRead = 0;
            }
            // Blank lines do not count toward pageOffset, so the inline ad lands after the
            // intended number of visible lines.
            if (line.getIsBlankSpaceLine()) {
                lineNumber--;
            }
            if (newlineRead != 0) {
                // On the chapter's last line, if a chapter-end ad is ready and no inline ad was
                // placed, the ad and the chapter-end element are added; otherwise an ad chapter
                // gets only the chapter-end element. In either case, when less than check-bar
                // height plus lineSpace remains, pendingNewChapter is set instead to defer them to
                // an ad-only screen.
                if (line.getIsEndLine()) {
                    if (adProvider != null) {
                        if (!insertedAd && adProvider.isAdReady(chapterInfo.getChapterNum(), true, screenIndex)) {
                            if (contentY > bookPaint.startY + bookPaint.paintHeight - getCheckBarHeight() - bookPaint.lineSpace) {
                                pendingNewChapter = true;
                            } else {
                                // Get and add bottom native ad
                                cachedAd = adProvider.getAd(true);
                                if (cachedAd instanceof CachedNativeAd) {
                                    contentY += bookPaint.lineSpace;
                                    PageContent adLine = buildAdLine(contentX, contentY, (CachedNativeAd) cachedAd);
                                    screen.addContent(adLine);
                                    float adHeight = getAdHeight();
                                    contentY += adHeight;
                                }
                                contentY += bookPaint.lineSpace;
                                PageContent chapterEndLine = buildChapterEndLine(contentX, contentY, chapterInfo);
                                screen.addContent(chapterEndLine);
                            }
                        } else if (adProvider.isAdChapter(chapterInfo.getChapterNum())) {
                            if (contentY > bookPaint.startY + bookPaint.paintHeight - getCheckBarHeight() - bookPaint.lineSpace) {
                                pendingNewChapter = true;
                            } else {
                                contentY += bookPaint.lineSpace;
                                PageContent chapterEndLine = buildChapterEndLine(contentX, contentY, chapterInfo);
                                screen.addContent(chapterEndLine);
                            }
                        }
                    }
                    newlineRead = 0;
                } else if (!line.getIsBlankSpaceLine()) {
                    // lineSpace separates non-blank lines only.
                    contentY += bookPaint.lineSpace;
                }
            }
        }
        screen.setScreenLen(lineOffset);
        return screen;
    }

    /**
     * Build an ad line (compact native ad block).
     */
    @Nullable
    private PageContent buildAdLine(float x, float y, CachedNativeAd cachedAd) {
        // Wraps a native ad in a PageContent sized like a line (full text width, getAdHeight tall)
        // so the screen lays it out with the text lines; it returns null only for a null ad.
        if (cachedAd == null) {
            return null;
        }
        NativeAdBlock nativeAdBlock = new NativeAdBlock(cachedAd);
        int adHeight = getAdHeight();
        int adWidth = getPaintWidthInt();
        nativeAdBlock.setHeight(adHeight);
        nativeAdBlock.setWidth(adWidth);
        nativeAdBlock.setX(x);
        nativeAdBlock.setY(y);

        PageContent line = new PageContent();
        line.setStartX(x);
        line.setStartY(y);
        line.setLineWidth(bookPaint.paintWidth);
        line.setLineHeight(adHeight);
        line.setConHeight(adHeight);
        line.setConWidth(bookPaint.paintWidth);
        line.addList(nativeAdBlock);

        return line;
    }

    /**
     * Height reserved for an inline native ad.
     */
    private int getAdHeight() {
        // Because this returns 0, ad lines take no height and the space reserved in
        // composeScreenWithAd comes to the two lineSpace gaps.
        return 0;
    }

    private int getPaintWidthInt() {
        return (int) bookPaint.paintWidth;
    }

    private PageContent buildChapterEndLine(float x, float y, ChapterInfo chapterInfo) {
        // Picks the night or day bitmap through ThemeManager and centres the element on the full
        // screen width: a screen 1080 wide with an element 450 wide gives x 315. Its height is
        // getCheckBarHeight and its width getAdPlaceholderHeight.
        Bitmap pic = ThemeManager.getInstance().isNight() ?
            BitmapFactory.decodeResource(AppContextHolder.globalContext.getResources(), R.mipmap.bk_chapter_end_remove_ad_night) :
            BitmapFactory.decodeResource(AppContextHolder.globalContext.getResources(), R.mipmap.bk_chapter_end_remove_ad_w);
        ChapterEndElement v = new ChapterEndElement(pic, chapterInfo);

        int showHeight = getCheckBarHeight();
        int showWidth = getAdPlaceholderHeight();

        v.setHeight(showHeight);
        v.setWidth(showWidth);
        v.setX((AppCommonUtils.getScreenWidth() - showWidth) / 2);
        v.setY(y);

        PageContent line = new PageContent();
        line.setStartX(x);
        line.setStartY(y);
        line.setLineWidth(bookPaint.paintWidth);
        line.setLineHeight(showHeight);
        line.setConHeight(showHeight);
        line.setConWidth(bookPaint.paintWidth);
        line.addList(v);

        return line;
    }

    /**
     * Composes a single line of text starting at the buffer's current vernier.
     */
    private PageContent composeLine(float x, float y, boolean hasFirstLine,
                                    int endVernier, ChapterInfo chapterInfo) throws Exception {
        // Composes one line from the buffer's vernier and leaves the vernier on the first block of
        // the next line. Runs of Latin letters are collected in sb and added as one TextChar so
        // words are measured whole, while other characters are added as their own blocks. The
        // offset length counts the blocks the line consumed.
        PageContent line = new PageContent();
        line.setStartX(x);
        line.setStartY(y);
        line.setLineWidth(bookPaint.paintWidth);
        line.setLineSpace(bookPaint.blockSpace);
        float currentWidth = 0.0F;
        StringBuilder sb = new StringBuilder();
        float currentHeight = 0.0F;
        String fontUrl = "";
        float defaultFontSizeChange = 0.0F;
        boolean bold = false;
        boolean underline = false;
        int composeNum = 1;
        int bufferPos = 0;

        // A line that follows a newline is treated as a paragraph's first line and is indented.
        if (!hasFirstLine) {
            ContentBlock pph = buffer.readPre();
            if (pph != null && (pph instanceof TextChar) && (newlineChar == ((TextChar) pph).getChar())) {
                hasFirstLine = true;
            }
        }

        if (hasFirstLine) {
            line.setIsFirstLine(true);
            // The indent is two indent characters plus blockSpace each: a width of 40 with
            // blockSpace 2 gives 84.
            float w = (getCharWidth(indentChar, 0) + bookPaint.blockSpace) * 2;
            currentWidth += w;
            line.setMarginLeft(w);
        } else {
            // When the previous and current blocks are both Latin letters, a word was split at the
            // previous line's end, so this line starts with a hyphen.
            ContentBlock pph = buffer.readPre();
            if (pph != null && (pph instanceof TextChar) && isAsciiLetter(((TextChar) pph).getChar())) {
                pph = buffer.readCur();
                if (pph != null && (pph instanceof TextChar) && isAsciiLetter(((TextChar) pph).getChar())) {
                    TextChar charObj = (TextChar) pph;
                    // a word continues from the previous line: start with a hyphen
                    sb.append(hyphenChar);
                    currentWidth = currentWidth + getCharWidth(hyphenChar, charObj.getFontSizeChange());
                }
            }
        }

        while (composeNum != 0) {
            ContentBlock block = buffer.readCur();
            if (null == block) {
                // Running out of blocks before the end marker is an error.
                throw new ComposeException("block is null");
            }
            bufferPos++;
            if (block instanceof TextChar) {
                TextChar charObj = (TextChar) block;
                // A blank-space block forms a line by itself and takes its height from the block.
                if (charObj.getIsBlankSpace()) {
                    line.setIsBlankSpaceLine(true);
                    composeNum = 0;
                    currentHeight = charObj.getHeight();
                } else if (newlineChar == charObj.getChar()) {
                    if (line.getAlign() == 0) {
                        line.setAlign(1);
                    }
                    composeNum = 0;
                } else {
                    // A non-letter ends a pending letter run, which is flushed as one TextChar
                    // styled like its last letter, and the style is then reset.
                    if (!isAsciiLetter(charObj.getChar()) && sb.length() > 0) {
                        TextChar tc = new TextChar();
                        tc.setString(sb.toString());
                        tc.setUrl(fontUrl);
                        tc.setFontSizeChange(defaultFontSizeChange);
                        tc.setIsBold(bold);
                        tc.setIsUnderline(underline);
                        tc.setWidth(getStringWidth(tc.getString(), defaultFontSizeChange));
                        sb.setLength(0);
                        line.addList(tc);
                        fontUrl = "";
                        defaultFontSizeChange = 0.0F;
                        bold = false;
                        underline = false;
                    }
                    // Carriage returns and tabs are dropped, and spaces or indent characters count
                    // only once the line holds a block, so leading ones are skipped.
                    if ((carriageReturnChar != charObj.getChar()) && (tabChar != charObj.getChar())
                            && ((indentChar != charObj.getChar() && spaceChar != charObj.getChar()) || line.size() != 0)) {
                        // Gravities 0 and 1 cancel a first-line indent already applied; gravity 2
                        // keeps it.
                        switch (block.getGravityLine()) {
                            case 0:
                                line.setAlign(1);
                                if (line.getIsFirstLine() && currentWidth > 0) {
                                    line.setIsFirstLine(false);
                                    float w = (getCharWidth(indentChar, 0) + bookPaint.blockSpace) * 2;
                                    currentWidth -= w;
                                    line.setMarginLeft(0);
                                }
                                break;
                            case 1:
                                line.setAlign(3);
                                if (line.getIsFirstLine() && currentWidth > 0) {
                                    line.setIsFirstLine(false);
                                    float w = (getCharWidth(indentChar, 0) + bookPaint.blockSpace) * 2;
                                    currentWidth -= w;
                                    line.setMarginLeft(0);
                                }
                                break;
                            case 2:
                                line.setAlign(2);
                                break;
                        }
                        float s = getCharWidth(charObj.getChar(), charObj.getFontSizeChange());
                        block.setWidth(s);
                        currentWidth = currentWidth + s;
                        // On overflow the character is taken back out of the width and the count,
                        // and the break rules below decide where the line ends.
                        if (currentWidth > bookPaint.maxTextWidth) {
                            currentWidth -= s;
                            bufferPos -= 1;
                            int chReset = 0;
                            // chReset 1 keeps the overflowing punctuation on this line. chReset 2
                            // means more punctuation follows it, so the preceding character moves
                            // down with it. chReset 3 means the preceding character is an opening
                            // bracket, which also moves down. 0 is a plain break before the
                            // character.
                            for (int t = 0; (t < breakChars.length) && (chReset == 0); ++t) {
                                if (charObj.getChar() == breakChars[t]) {
                                    ContentBlock nextBlock = buffer.readNext();
                                    if (nextBlock == null || !(nextBlock instanceof TextChar)) {
                                        chReset = 1;
                                        continue;
                                    }
                                    char tChar = ((TextChar) nextBlock).getChar();
                                    chReset = 1;
                                    for (int m = 0; (m < breakChars.length) && (1 == chReset); ++m) {
                                        if (tChar == breakChars[m]) {
                                            chReset = 2;
                                        }
                                    }
                                }
                            }
                            if (chReset == 0) {
                                ContentBlock prevBlock = buffer.readPre();
                                if (prevBlock != null && (prevBlock instanceof TextChar)) {
                                    char tChar = ((TextChar) prevBlock).getChar();
                                    for (int k = 0; (k < openingChars.length) && (chReset == 0); ++k) {
                                        if (tChar == openingChars[k]) {
                                            chReset = 3;
                                        }
                                    }
                                }
                            }
                            if (chReset != 0) {
                                switch (chReset) {
                                    case 1:
                                        // Kept punctuation is converted to half width, re-measured
                                        // and added; its width is not checked against maxTextWidth
                                        // again.
                                        charObj.setChar(toHalfWidth(charObj.getChar()));
                                        s = getCharWidth(charObj.getChar(), charObj.getFontSizeChange());
                                        block.setWidth(s);
                                        currentWidth = currentWidth + s;
                                        bufferPos += 1;
                                        line.addList(block);
                                        break;
                                    case 2:
                                    case 3:
                                        if (sb.length() > 0) {
                                            char lastChar = sb.charAt(sb.length() - 1);
                                            sb.deleteCharAt(sb.length() - 1);
                                            currentWidth -= getCharWidth(lastChar, defaultFontSizeChange);
                                        } else {
                                            currentWidth -= line.getBlock((line.size() - 1)).getWidth();
                                            line.removeList(line.size() - 1);
                                        }
                                        bufferPos -= 1;
                                        // Two steps back plus the loop's closing next() leave the
                                        // vernier on the removed character, so the next line
                                        // starts there.
                                        buffer.pre();
                                        buffer.pre();
                                        break;
                                    default:
                                        buffer.pre();
                                        break;
                                }
                            } else {
                                // One step back plus the closing next() leaves the vernier on the
                                // overflowing character, which then starts the next line.
                                buffer.pre();
                            }
                            // A letter right after the break while a letter run is pending means a
                            // word is split, so a hyphen is appended and counted in the width.
                            ContentBlock nBlock = buffer.readNext();
                            if (null != nBlock && (nBlock instanceof TextChar)) {
                                char tChar = ((TextChar) nBlock).getChar();
                                if (isAsciiLetter(tChar) && sb.length() > 0) {
                                    currentWidth = currentWidth + getCharWidth(hyphenChar, defaultFontSizeChange);
                                    sb.append(hyphenChar);
                                }
                            }
                            composeNum = 0;
                        } else {
                            float h = getStringHeight(charObj.getFontSizeChange());
                            if (h > currentHeight) {
                                currentHeight = h;
                            }
                            // Letters go to sb, and the whole run takes the style and URL of its
                            // last letter.
                            if (isAsciiLetter(charObj.getChar())) {
                                sb.append(charObj.getChar());
                                defaultFontSizeChange = charObj.getFontSizeChange();
                                bold = charObj.getIsBold();
                                underline = charObj.getIsUnderline();
                                fontUrl = block.getUrl();
                            } else {
                                line.addList(block);
                            }
                        }
                    }
                }
            }
            // Reaching the end marker ends the line and flags it as the last; an empty end line is
            // also marked blank.
            if (buffer.getVernier() == endVernier) {
                line.setIsEndLine(true);
                if (line.size() == 0) {
                    line.setIsBlankSpaceLine(true);
                }
                composeNum = 0;
            }
            // Advances past the block just handled; the break paths above step back first to make
            // up for this.
            buffer.next();
        }

        // Flushes a letter run that is still pending.
        if (sb.length() > 0) {
            TextChar textChunk = new TextChar();
            textChunk.setString(sb.toString());
            textChunk.setUrl(fontUrl);
            textChunk.setFontSizeChange(defaultFontSizeChange);
            textChunk.setIsBold(bold);
            textChunk.setIsUnderline(underline);
            textChunk.setWidth(getStringWidth(textChunk.getString(), defaultFontSizeChange));
            sb.setLength(0);
            line.addList(textChunk);
        }

        if (line.size() == 0) {
            line.setIsBlankSpaceLine(true);
        }
        line.setConHeight(currentHeight);
        // The content width excludes the left margin used for the indent.
        line.setConWidth(currentWidth - line.getMarginLeft());
        line.lineComposing();
        line.setOffsetLen(bufferPos);
        return line;
    }

    private char toHalfWidth(char ch) {
        // Maps the ideographic space U+3000 to a plain space and the full-width forms U+FF01 to
        // U+FF5E to ASCII by subtracting 65248, so 65281 becomes 33; other characters pass through
        // unchanged.
        if (ch == 12288) {
            return (char) 32;
        } else if (ch > 65280 && ch < 65375) {
            return (char) (ch - 65248);
        } else {
            return ch;
        }
    }

    private boolean isAsciiLetter(char ch) {
        return ((ch >= 'A' && ch <= 'Z') || (ch >= 'a' && ch <= 'z'));
    }

    public static int getRewardBtnHeight() {
        // Returns a constant 0, so the reward-button term and its extra lineSpace never reduce the
        // available height.
        return 0;
    }

}
