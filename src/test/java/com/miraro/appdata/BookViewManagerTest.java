package com.miraro.appdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.welvodor.breader.bookview.R;
import com.welvodor.breader.bookview.view.bookView.bookmark.BookMarkView;
import com.welvodor.breader.bookview.view.bookView.pageView.PageView;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.model.CachedAd;
import com.welvodor.breader.commonlib.model.read.ChapterInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPOutputStream;

@RunWith(RobolectricTestRunner.class)
public class BookViewManagerTest {
    private static final String BOOK = "b7";

    private final List<String> calls = new ArrayList<>();
    private final List<Integer> stored = new ArrayList<>();
    private BookViewManager manager;
    private PageView pageView;
    private boolean menuShown;

    /** The host side of the reader as the activity is: chapters it has stored, no ads. */
    private final BookViewHost host = new BookViewHost() {
        public void addBookMark(String str, int i, int i2, String str2) { }
        public boolean bookViewMenuIsShow() { return menuShown; }
        public void chapterRewardBtnClick(int i) { calls.add("reward " + i); }
        public void clickBottomDownloadAd() { }
        public void clickBottomStrongOperationAd() { }
        public void closeAd(String str) { calls.add("closeAd"); }
        public void closeBookViewMenu() { menuShown = false; }
        public void deleteBookMark(int i, int i2, int i3, int i4, int i5) { }
        public void effectiveRead(boolean z) { calls.add("effectiveRead " + z); }
        public CachedAd getCachedAd(boolean z) { return null; }
        public String getChapterName(int i) { return "chapter " + i; }
        public void handleNativeAd(CachedAd cachedAd, boolean z, FloatPageAdController.FloatAdShowCallback callback) { }
        public boolean interceptFlipEvent(View view, MotionEvent motionEvent) { return false; }
        public boolean isAdChapter(int i) { return false; }
        public boolean isAdReady(int i, boolean z, int i2) { return false; }
        public boolean isChapterAvailable(int i) { return stored.contains(i); }
        public boolean isHaveBookmark(int i, int i2, int i3, int i4, int i5) { return false; }
        public boolean isOpenChaptering() { return false; }
        public void openMenu(boolean z) { calls.add("menu"); }
        public void openNewChapter(int i, boolean z, boolean z2) { calls.add("open " + i + " " + z + " " + z2); }
        public void openNewChapter(boolean z, int i) { }
        public void openToNewChapter(int i) { calls.add("cache " + i); }
        public void renderFinish() { calls.add("rendered"); }
        public void showBuyChapterView(int i) { calls.add("buy " + i); }
        public void startAutoAnimToNextChapter(int i, boolean z) { calls.add("entered " + i); }
        public void taskFinishNoAd() { }
    };

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        pageView = new PageView(activity, null);
        pageView.setId(R.id.fy_book_view);
        BookMarkView markView = new BookMarkView(activity, null);
        markView.setId(R.id.fy_bookmarkview);
        FrameLayout reader = new FrameLayout(activity);
        reader.addView(pageView);
        reader.addView(markView);
        activity.setContentView(reader);
        ShadowLooper.idleMainLooper();
        manager = new BookViewManager(activity, null, BOOK, host);
    }

    /** Paragraphs of CJK text (no punctuation, so no glyph is squeezed or moved). */
    private static String chapterText(int num, int paragraphs) {
        StringBuilder sb = new StringBuilder();
        for (int p = 0; p < paragraphs; p++) {
            sb.append("\u3000\u3000");
            for (int i = 0; i < 60; i++) {
                sb.append((char) ('\u4e00' + (num * 997 + p * 61 + i) % 20000));
            }
            sb.append('\n');
        }
        return sb.toString();
    }

    private void storeChapter(int num, String text, int lock) throws Exception {
        File file = new File(BookActions.getChapterPath(BOOK, num, ".bz"));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_16LE));
        }
        ChapterInfo info = new ChapterInfo();
        info.setBookID(BOOK);
        info.setChapterNum(num);
        info.setChapterName("chapter " + num);
        info.setIsLuckyPrizeLock(lock);
        new BookFileManager().save(info, true);
        stored.add(num);
    }

    private void open(int chapterNum, int offset, boolean toEnd) throws Exception {
        manager.openChapter("book", BOOK, chapterNum, offset, toEnd);
        long end = System.currentTimeMillis() + 10000;
        while (!calls.contains("rendered") && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue("laid out", calls.contains("rendered"));
    }

    private static String text(Screen screen) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < screen.size(); i++) {
            sb.append(screen.getContent(i).toString());
        }
        return sb.toString();
    }

    private static String glyphs(String text) {
        return text.replace("\u3000", "").replace("\n", "");
    }

    @Test
    public void chapterSplitsIntoPagesThatCoverItInOrderAndFlipIntoTheNextChapter() throws Exception {
        String one = chapterText(1, 40);
        storeChapter(1, one, 0);
        storeChapter(2, chapterText(2, 3), 0);
        open(1, 0, false);

        Screen page = manager.getCurSrc();
        assertEquals(1, manager.getCurrentChapterInfo().getChapterNum());
        assertNull("nothing before the first chapter", manager.getPreSrc());
        StringBuilder all = new StringBuilder();
        int pages = 0;
        int expectedStart = 0;
        while (page.getChapter().getChapterNum() == 1) {
            assertEquals(expectedStart, page.getStartOffset());
            assertTrue(page.getScreenLen() > 0);
            all.append(text(page));
            expectedStart += page.getScreenLen();
            pages++;
            manager.composeNext();
            manager.flipNextPage();
            page = manager.getCurSrc();
        }
        assertTrue("several pages", pages > 2);
        assertEquals(one.length(), expectedStart);
        assertEquals(glyphs(one), all.toString());

        // Turning past the last page entered chapter 2 at its start; chapter 1 was read through.
        assertEquals(2, manager.getCurrentChapterInfo().getChapterNum());
        assertEquals(0, manager.getCurrentChapterInfo().getChapterOffset());
        assertTrue(calls.contains("effectiveRead true"));
        assertTrue(calls.contains("entered 2"));
        assertTrue(calls.contains("cache 2"));
        assertFalse(calls.contains("buy 2"));

        // Back again: the last page of chapter 1.
        manager.composePre();
        manager.flipBeforePage();
        assertEquals(1, manager.getCurrentChapterInfo().getChapterNum());
        assertTrue(manager.getCurSrc().isChapterEnd());
    }

    @Test
    public void chapterEdgesWithoutAStoredNeighbourAskTheHostToOpenIt() throws Exception {
        storeChapter(1, chapterText(1, 2), 0);
        open(1, 0, false);
        assertNull(manager.getNextSrc());

        // The page turns (volume keys, float ad) find no page that way.
        assertNotNull(manager.getCurSrc());
        manager.nextPage();
        manager.perPage();
        assertTrue(calls.contains("open 2 false true"));
        // Before the first chapter the host is asked for chapter 0, which it refuses.
        assertTrue(calls.contains("open 0 true false"));
    }

    @Test
    public void lockedChapterIsOfferedForSaleWhenReached() throws Exception {
        storeChapter(1, chapterText(1, 2), 0);
        storeChapter(2, chapterText(2, 2), 1);
        open(1, 0, false);
        assertFalse(calls.contains("buy 1"));
        assertNotNull(manager.getNextSrc());

        manager.composeNext();
        manager.flipNextPage();
        assertEquals(2, manager.getCurrentChapterInfo().getChapterNum());
        assertTrue(calls.contains("buy 2"));
    }

    @Test
    public void openingAtTheEndShowsTheChaptersLastPage() throws Exception {
        String one = chapterText(1, 40);
        storeChapter(1, one, 0);
        open(1, 0, true);
        Screen page = manager.getCurSrc();
        assertTrue(page.isChapterEnd());
        assertEquals(one.length(), page.getEndOffset());
        assertTrue(glyphs(one).endsWith(text(page)));
    }

    @Test
    public void tapThatClosesTheMenuLeavesThePage() throws Exception {
        storeChapter(1, chapterText(1, 40), 0);
        open(1, 0, false);
        menuShown = true;
        float x = pageView.getWidth() - 1, y = pageView.getHeight() / 2f;
        pageView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        pageView.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
        assertFalse("menu closed", menuShown);
        assertFalse("the release reached the page view", pageView.isFlipPageAnimation);
        assertEquals(0, manager.getCurSrc().getStartOffset());
    }

    @Test
    public void gzipChapterIsCountedAndReadInCharacters() throws Exception {
        String text = chapterText(3, 48);
        File file = new File(BookActions.getChapterPath(BOOK, 3, ".txt"));
        file.getParentFile().mkdirs();
        try (GZIPOutputStream out = new GZIPOutputStream(new FileOutputStream(file))) {
            out.write(text.getBytes(StandardCharsets.UTF_16LE));
        }
        // The buffer reads ".txt" chapters as gzip; opened at 1000 it reads back to 0, then forward from 1000.
        CountDownLatch loaded = new CountDownLatch(1);
        ChapterBuffer buffer = new ChapterBuffer();
        buffer.openBook(BOOK, 3, 1000, false, new ChapterSource() {
            public String getChapterPath(String bookId, int chapterNum) { return chapterNum == 3 ? file.getPath() : null; }
            public String getChapterName(String bookId, int chapterNum) { return "chapter " + chapterNum; }
            public void fail(Exception e) { loaded.countDown(); }
            public void finish() { loaded.countDown(); }
        });
        assertTrue(loaded.await(10, TimeUnit.SECONDS));
        BufferChapterInfo info = buffer.getChapterInfoFromChapterNum(3);
        assertEquals(text.length(), info.getSize());
        info.setChapterOffset(1000);
        buffer.setVernier(info);
        assertEquals(text.charAt(1000), ((TextChar) buffer.readCur()).getChar());
    }

    @Test
    public void aDrawnAdBlockReleasesItsAdWhenCleaned() {
        AdConfigModel.AdPosItem item = new AdConfigModel.AdPosItem();
        item.opAdInfo = new AdConfigModel.OpAdInfo();
        item.opAdInfo.title = "title";
        item.opAdInfo.description = "description";
        NativeAdInfo ad = new NativeAdInfo(item);
        ad.mBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        NativeAdBlock block = new NativeAdBlock(ad);
        block.setWidth(600);
        block.setHeight(200);
        block.draw(new Canvas(Bitmap.createBitmap(720, 400, Bitmap.Config.ARGB_8888)), new Paint());
        block.clean();
        assertNull(ad.mBitmap);
    }
}
