package com.welvodor.breader.bookstore.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.miraro.appdata.Backend;
import com.miraro.appdata.NavigationUtils;
import com.welvodor.breader.bookstore.R;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The ranking page (the discover page's 排行 button): a book of the shown ranking, tapped, opens
 * its detail page with its title; a classify without rankings opens empty.
 */
@RunWith(RobolectricTestRunner.class)
public class RankingListTest {

    @Test
    public void aRankedBookTappedOpensItsDetail() throws Exception {
        Backend.newGuest();
        Application app = RuntimeEnvironment.getApplication();
        NavigationUtils.startRankListActivity("classify", null, null);
        RankingActivity ranking = Robolectric.buildActivity(RankingActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView[] books = new RecyclerView[1];
        await(() -> {
            books[0] = ranking.findViewById(R.id.book_list_recycler_view);
            if (books[0] == null || books[0].getAdapter() == null || books[0].getAdapter().getItemCount() == 0) {
                return false;
            }
            layOut(books[0]);
            return books[0].findViewHolderForAdapterPosition(0) != null;
        });
        View first = books[0].findViewHolderForAdapterPosition(0).itemView;
        String title = ((TextView) first.findViewById(R.id.tv_title)).getText().toString();
        first.performClick();
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertNotNull("the ranked book opened no screen", detail);
        assertEquals(BookDetailActivity.class.getName(), detail.getComponent().getClassName());
        BookDetailActivity page = Robolectric.buildActivity(BookDetailActivity.class, detail).setup().get();
        RecyclerView sections = page.findViewById(R.id.recycler_view);
        await(() -> {
            layOut(sections);
            RecyclerView.ViewHolder header = sections.findViewHolderForAdapterPosition(0);
            return header != null && title.contentEquals(((TextView) header.itemView.findViewById(R.id.tv_title)).getText());
        });
    }

    /** A classify whose ranking list came empty opens as an empty page. */
    @Test
    public void aClassifyWithoutRankingsOpensEmpty() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RankListFragment page = RankListFragment.newInstance(new ArrayList<>(), "ranking/male", "");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        layOut(host.getWindow().getDecorView());
        assertEquals(0, ((RecyclerView) page.getView().findViewById(R.id.book_list_recycler_view)).getAdapter().getItemCount());
    }

    private static void layOut(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }
}
