package com.welvodor.breader.bookstore.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miraro.appdata.NavigationUtils;
import com.welvodor.breader.HomeStart;
import com.welvodor.breader.bookstore.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A book's author from the program's start, on a phone's screen: the detail page's author row opens
 * the author page, whose first screen shows the author with their books under them, and a tap on a
 * book opens that book's detail page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AuthorPageTest {

    @Test
    public void theAuthorRowOpensTheAuthorsBooksAndABookOpensItsDetailPage() throws Exception {
        HomeStart.open();
        NavigationUtils.startBookDetailActivity("10002", "bookstore", "bookstore");
        // The start is recorded by the shadow application; the screen is built from its intent.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // visible() attaches the screen, so it is laid out at the configured phone size, 1080 by
        // 1920 px at xxhdpi.
        BookDetailActivity detail = Robolectric.buildActivity(BookDetailActivity.class, intent).setup().visible().get();
        RecyclerView detailList = detail.findViewById(R.id.recycler_view);
        // Waits for rows and for lay_rank, the row tapped as the author row.
        HomeStart.await(() -> detailList.getChildCount() > 0 && detail.findViewById(R.id.lay_rank) != null);
        detail.findViewById(R.id.lay_rank).performClick();

        Intent author = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AuthorListActivity.class.getName(), author.getComponent().getClassName());
        AuthorListActivity page = Robolectric.buildActivity(AuthorListActivity.class, author).setup().visible().get();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        // More than one row: the author header and at least one book.
        HomeStart.await(() -> list.getChildCount() > 1);
        assertEquals("石三", ((TextView) list.getChildAt(0).findViewById(R.id.author_name)).getText().toString());
        View book = list.getChildAt(1);
        assertEquals("星河剑歌", ((TextView) book.findViewById(R.id.tv_title)).getText().toString());
        // The first book must fit on the first screen without scrolling.
        assertTrue(book.getBottom() <= list.getHeight());

        book.performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The author's book here is the one the test started from, 10002.
        assertEquals("10002", opened.getStringExtra(NavigationUtils.KEY_BOOK_ID));
    }
}
