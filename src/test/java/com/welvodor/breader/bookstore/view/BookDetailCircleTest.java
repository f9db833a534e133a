package com.welvodor.breader.bookstore.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miraro.appdata.NavigationUtils;
import com.welvodor.breader.HomeStart;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.commonlib.external.AppStaticConfigManager;

import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A book's detail page from the program's start: its list lays out the header with the book's name,
 * and the comment bar of the 书评 tab opens the book's circle page, which lists its comments.
 */
@RunWith(RobolectricTestRunner.class)
public class BookDetailCircleTest {

    @Test
    public void theCommentBarOpensTheBookCircleWithItsComments() throws Exception {
        HomeStart.open();
        // the home screen fetches the app's config, which gives the book circle's address
        HomeStart.await(() -> !AppStaticConfigManager.getInstance().getBookCircleUrl().isEmpty());
        NavigationUtils.startBookDetailActivity("10001", "bookstore", "bookstore");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // visible() attaches the screen so its list lays its rows out.
        BookDetailActivity page = Robolectric.buildActivity(BookDetailActivity.class, intent).setup().visible().get();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        // Row 0 is the header with the book's name.
        HomeStart.await(() -> list.getChildCount() > 0
                && "灯塔旁的书店".contentEquals(((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText()));

        // Opens the 书评 tab; its comment bar shows after this, hence the await.
        page.findViewById(R.id.lay_book_review_top).performClick();
        HomeStart.await(() -> page.findViewById(R.id.lay_book_review_bar).isShown());
        page.findViewById(R.id.lay_book_review_bar).performClick();
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BKMainBrowserActivity.class.getName(), browser.getComponent().getClassName());
        // Fetches the page at the given address and reads it as UTF-8 instead of rendering it; the
        // blocking read runs on the test thread.
        String circle = new String(new URL(browser.getStringExtra("url")).openStream().readAllBytes(), StandardCharsets.UTF_8);
        // The page text is the message, so a failure shows what was served.
        assertTrue(circle, circle.contains("灯塔旁的书店") && circle.contains("很安静的故事，适合睡前读。"));
    }
}
