package com.welvodor.breader.bookview.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.Backend;
import com.miraro.appdata.BookMarkDao;
import com.miraro.appdata.HistoryDao;
import com.miraro.appdata.NavigationUtils;
import com.miraro.appdata.WeChatPayInfoTask;
import com.welvodor.breader.bookstore.view.BookEndWebPageActivity;
import com.welvodor.breader.bookview.R;
import com.welvodor.breader.bookview.view.bookView.pageView.PageView;
import com.welvodor.breader.commonlib.external.ConfigManager;
import com.welvodor.breader.commonlib.model.PayInfo;
import com.welvodor.breader.usercenter.view.BKChargeActivity;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The reader's jobs as a new reader meets them, against the backend stand-in: menu, font size, buy view, directory, bookmarks, book end. */
@RunWith(RobolectricTestRunner.class)
public class ReaderJobsTest {

    @Test
    public void theMenuAddsTheOpenBookToTheShelf() throws Exception {
        new HistoryDao().delete("10001"); // the shelf's database outlives a test in this JVM
        BKBookViewActivity reader = open("10001", 0);
        assertNull(new HistoryDao().findHistory("10001"));
        tapMiddle(reader);
        TextView add = (TextView) reader.findViewById(R.id.tv_addBook);
        assertEquals("加入书架", add.getText().toString());
        add.performClick();
        await(() -> add.getVisibility() == View.GONE);
        assertEquals("10001", new HistoryDao().findHistory("10001").getBookId());
    }

    @Test
    public void theBuyViewShowsPriceAndBalanceAndBuysTheChapterOnceCoinsSuffice() throws Exception {
        BKBookViewActivity reader = open("10002", 3);
        await(() -> reader.buyChapterView != null && reader.buyChapterView.isShow());
        assertEquals("15书币或书券", text(reader, R.id.fy_buy_chapter_layout_tv_price));
        assertEquals("0书币 0书券", text(reader, R.id.fy_buy_chapter_layout_tv_balance));
        assertEquals(View.VISIBLE, reader.findViewById(R.id.fy_buy_chapter_layout_btn_charge).getVisibility());

        // Too few coins: buying leads to the charge screen.
        View buy = reader.findViewById(R.id.fy_buy_chapter_layout_btn_buy);
        buy.performClick();
        await(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next != null && BKChargeActivity.class.getName().equals(next.getComponent().getClassName());
        });

        // Once a recharge is paid, the same button buys the chapter and the reader opens it.
        Backend.Answer order = new Backend.Answer();
        new WeChatPayInfoTask(null, "101", false, order);
        Backend.hook("/stub/orderPaid", "orderId=" + ((PayInfo) order.await().data).getOrderId());
        buy.performClick();
        await(() -> !reader.buyChapterView.isShow() && chapter(reader) == 3);
    }

    @Test
    public void theDirectoryListsEveryChapterAndOpensTheTappedOne() throws Exception {
        BKBookViewActivity reader = open("10001", 0);
        RecyclerView list = catalogList(reader, 0);
        await(() -> list.getChildCount() == 4);
        assertEquals("第三章 潮水", ((TextView) list.getChildAt(2).findViewById(R.id.bookdirectory_adapter_tv_content)).getText().toString());
        list.getChildAt(2).performClick();
        await(() -> chapter(reader) == 3);
    }

    @Test
    public void aPullDownAddsABookmarkThatTheMarksListShowsAndOpens() throws Exception {
        BKBookViewActivity reader = open("10001", 0);
        turnInto(reader, 2);
        pullDown(reader);
        turnInto(reader, 3);
        RecyclerView marks = catalogList(reader, 1);
        await(() -> marks.getChildCount() == 1);
        assertEquals("第二章 一本没有名字的书", ((TextView) marks.getChildAt(0).findViewById(R.id.bookmark_adapter_tv_chapter)).getText().toString());
        marks.getChildAt(0).performClick();
        await(() -> chapter(reader) == 2);
    }

    @Test
    public void aPullDownOnAMarkedPageDeletesItsMark() throws Exception {
        BKBookViewActivity reader = open("10001", 0);
        pullDown(reader);
        assertEquals(1, new BookMarkDao().findChapterAll("10001", 1, 0, Integer.MAX_VALUE).size());
        pullDown(reader);
        assertEquals(0, new BookMarkDao().findChapterAll("10001", 1, 0, Integer.MAX_VALUE).size());
    }

    @Test
    public void turningPastTheLastChapterLeadsToTheBooksEndPage() throws Exception {
        BKBookViewActivity reader = open("10001", 4);
        ConfigManager.getInstance().init(); // as the home screen does on start
        await(() -> ConfigManager.getInstance().getBookEndUrl() != null);
        reader.bookPageView.nextPage();
        Intent[] end = new Intent[1];
        await(() -> (end[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && BookEndWebPageActivity.class.getName().equals(end[0].getComponent().getClassName()));
        BookEndWebPageActivity page = Robolectric.buildActivity(BookEndWebPageActivity.class, end[0]).setup().get();
        android.webkit.WebView web = ((com.welvodor.breader.bookstore.view.storecontrol.PbWebViewLay) page.findViewById(com.welvodor.breader.bookstore.R.id.book_end_web_view)).getWebView().getRefreshableView();
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains("/static/doc/bookend.html?bookId=10001&chapterNum=4"));
    }

    @Test
    public void theFontSizeAndLineSpacingSetInTheMenuAreTheOnesThePageDrawsAndStayWhenTheBookIsOpenedAgain() throws Exception {
        BKBookViewActivity reader = open("10001", 0);
        tapMiddle(reader);
        reader.findViewById(R.id.fy_menu_bottom_view_ib_setting).performClick();
        TextView size = reader.findViewById(R.id.fy_menu_bottom_view_tv_font_size);
        assertEquals(AppCommonUtils.dipToPixel(Integer.parseInt(size.getText().toString())), drawnSize(reader), 0);
        reader.findViewById(R.id.fy_menu_bottom_view_btn_font_inc).performClick();
        assertEquals("28", size.getText().toString());
        assertEquals(AppCommonUtils.dipToPixel(28), drawnSize(reader), 0);
        reader.findViewById(R.id.fy_menu_bottom_view_ib_small).performClick(); // the narrowest line spacing
        BKBookViewActivity again = open("10001", 0);
        assertEquals(AppCommonUtils.dipToPixel(28), drawnSize(again), 0);
        PageView page = again.findViewById(R.id.fy_book_view);
        assertEquals(drawnSize(again) * 0.3f, page.getPaint().lineSpace, 0.01);
    }

    /** A new reader opens the book as the shelf does, at a chapter (0: the start), and taps the first-read guide away. */
    static BKBookViewActivity open(String bookId, int chapterNum) throws Exception {
        Backend.newGuest();
        NavigationUtils.startBookViewActivity(bookId, chapterNum, "bookshelf", "bookshelf");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        BKBookViewActivity reader = Robolectric.buildActivity(BKBookViewActivity.class, intent).setup().get();
        await(() -> reader.bookPageView.getCurSrc() != null || (reader.buyChapterView != null && reader.buyChapterView.isShow()));
        View guide = reader.findViewById(R.id.book_view_guide);
        if (guide != null) {
            ((View) guide.getParent()).performClick();
            ((View) guide.getParent()).performClick();
        }
        return reader;
    }

    /** Pulls the page down past the bookmark's mark and lets go; the screen draws it back up, frame by frame, until the view hides. */
    static void pullDown(BKBookViewActivity reader) {
        View page = reader.findViewById(R.id.fy_book_view);
        View markView = reader.findViewById(R.id.fy_bookmarkview);
        long t = SystemClock.uptimeMillis();
        float x = page.getWidth() / 2f;
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 20, 0));
        for (int y = 40; y <= 260; y += 20) {
            page.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        assertEquals(View.VISIBLE, markView.getVisibility());
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x, 260, 0));
        Canvas screen = new Canvas(Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 100 && markView.getVisibility() == View.VISIBLE; i++) {
            markView.draw(screen);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertFalse(markView.isShown());
    }

    /** A tap in the middle of the page opens the menu. */
    static void tapMiddle(BKBookViewActivity reader) {
        View page = reader.findViewById(R.id.fy_book_view);
        long t = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, page.getWidth() / 2f, page.getHeight() / 2f, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, page.getWidth() / 2f, page.getHeight() / 2f, 0));
        ShadowLooper.idleMainLooper();
        assertTrue(reader.bookViewMenu.isShow());
    }

    /** Menu → 目录, then its tab (0 the chapters, 1 the bookmarks): the list on it. */
    static RecyclerView catalogList(BKBookViewActivity reader, int tab) throws InterruptedException {
        tapMiddle(reader);
        reader.findViewById(R.id.fy_menu_bottom_view_ib_menu).performClick();
        ShadowLooper.idleMainLooper();
        ViewPager pager = reader.getSupportFragmentManager().findFragmentByTag("bk_catalog_mark_fragment").getView().findViewById(R.id.moretab_viewPager);
        pager.setCurrentItem(tab);
        ShadowLooper.idleMainLooper();
        return (RecyclerView) pager.getChildAt(tab).findViewById(R.id.rv_data_list);
    }

    /** Turns the page (each chapter is one page) until the reader shows chapter n; a turn while the reader is busy goes unheeded, as on a device. */
    static void turnInto(BKBookViewActivity reader, int n) throws InterruptedException {
        for (int i = 0; i < 40 && chapter(reader) != n; i++) {
            reader.bookPageView.nextPage();
            for (int j = 0; j < 25 && chapter(reader) != n; j++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(10);
            }
        }
        assertEquals(n, chapter(reader));
    }

    /** The text size the reader's page draws with, in pixels. */
    static float drawnSize(BKBookViewActivity reader) {
        return ((PageView) reader.findViewById(R.id.fy_book_view)).getPaint().bodyPaint.getTextSize();
    }

    static int chapter(BKBookViewActivity reader) {
        return reader.bookPageView.getCurSrc() == null ? 0 : reader.bookPageView.getCurSrc().getChapter().getChapterNum();
    }

    static String text(BKBookViewActivity reader, int id) {
        return ((TextView) reader.findViewById(id)).getText().toString();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        boolean met = false;
        for (int i = 0; i < 1000 && !(met = done.getAsBoolean()); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(met);
    }
}
