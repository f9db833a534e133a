package com.welvodor.breader.bookstore.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miraro.appdata.Backend;
import com.miraro.appdata.NavigationUtils;
import com.miraro.appdata.SearchHistoryDao;
import com.welvodor.breader.StartPathTest;
import com.welvodor.breader.bookstore.R;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Searching the bookstore: a keyword typed on the search page lists the stand-in's books that match
 * it, and a result opens the book's detail page with its title; the history shows two lines, which
 * its button expands and collapses.
 */
@RunWith(RobolectricTestRunner.class)
public class BookSearchTest {

    @Test
    public void aKeywordListsTheMatchingBooksAndOneOpensItsDetail() throws Exception {
        Backend.newGuest();
        Application app = RuntimeEnvironment.getApplication();
        NavigationUtils.startSearchActivity("bookstore");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        EditText input = search.findViewById(R.id.et_search_input);
        input.append("店");
        search.findViewById(R.id.tv_search_btn).performClick();

        // library.json: the two titles with 店 in them
        RecyclerView results = search.findViewById(R.id.search_result_recycler_view);
        // Waits until item 0 is of view type 1; every item is then read as a result row with a
        // title.
        await(() -> results.getAdapter().getItemCount() > 0 && results.getAdapter().getItemViewType(0) == 1);
        Set<String> titles = new HashSet<>();
        // Goes backwards, scrolling to each item and laying out so its holder is bound. Ending at
        // 0 leaves the first row bound for the tap below. A set is used because order is not
        // checked.
        for (int i = results.getAdapter().getItemCount() - 1; i >= 0; i--) {
            results.scrollToPosition(i);
            // scrollToPosition only requests a layout; this performs it.
            layOut(results);
            titles.add(((TextView) results.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_title))
                    .getText().toString());
        }
        assertEquals(new HashSet<>(Arrays.asList("灯塔旁的书店", "晴天便利店")), titles);

        View first = results.findViewHolderForAdapterPosition(0).itemView;
        first.performClick();
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertNotNull("the result opened no screen", detail);
        BookDetailActivity page = Robolectric.buildActivity(BookDetailActivity.class, detail).setup().get();
        // Read from the tapped row, then compared with the detail page's header.
        String clicked = ((TextView) first.findViewById(R.id.tv_title)).getText().toString();
        RecyclerView sections = page.findViewById(R.id.recycler_view);
        await(() -> {
            // Laid out on each round, since the header binds after the book loads.
            layOut(sections);
            RecyclerView.ViewHolder header = sections.findViewHolderForAdapterPosition(0);
            return header != null && clicked.contentEquals(((TextView) header.itemView.findViewById(R.id.tv_title)).getText());
        });
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the words' real widths
    public void theHistoryShowsTwoLinesAndItsButtonExpandsAndCollapsesIt() throws Exception {
        StartPathTest.startAsNewUser();
        SearchHistoryDao history = new SearchHistoryDao();
        // Cleared first so only these ten are shown.
        history.deleteAll();
        for (int i = 0; i < 10; i++) { // the page lists the last ten
            history.save("第" + i + "本搜过的书");
        }
        NavigationUtils.startSearchActivity("bookstore");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        ViewGroup flow = search.findViewById(R.id.flexbox_search_history);
        // Collapsed: some words and the expand button, fewer than ten children in all.
        await(() -> flow.getChildCount() > 1 && flow.getChildCount() < 10);
        int collapsed = flow.getChildCount();
        flow.getChildAt(collapsed - 1).performClick(); // 展开
        ShadowLooper.idleMainLooper();
        // Ten words plus the collapse button.
        assertEquals(11, flow.getChildCount());
        flow.getChildAt(10).performClick(); // 收起
        ShadowLooper.idleMainLooper();
        assertEquals(collapsed, flow.getChildCount());
        // Left empty for later tests.
        history.deleteAll();
    }

    private static void layOut(View list) {
        // A fixed exact size, so the list lays out its rows without a window.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 1000 rounds of 10 ms: idling runs posted main-thread work, and sleeping lets
        // background threads answer.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }
}
