package com.welvodor.breader.bookstore.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvodor.breader.HomeStart;
import com.welvodor.breader.StartPathTest;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.view.adapter.viewholder.VerticalRecommendBookListViewHolder;
import com.welvodor.breader.view.BKHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The bookstore's 精选 channel, as the first start opens it: its list lays out every block, and a
 * book of the vertical block (the stand-in's 高分好书) opens its detail page. Needs the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class FeaturedChannelTest {

    @Test
    public void everyBlockLaysOutAndABookOfTheVerticalBlockOpensItsDetail() throws Exception {
        BKHomeActivity home = HomeStart.open();
        // A one-element array lets the lambda hand out the holder, since a captured local must be
        // effectively final.
        VerticalRecommendBookListViewHolder[] block = new VerticalRecommendBookListViewHolder[1];
        // Polls until some list holds a vertical block; verticalBlock returns null until then.
        HomeStart.await(() -> (block[0] = verticalBlock(home.getWindow().getDecorView())) != null);
        assertEquals("高分好书", block[0].title.getText().toString());
        String book = block[0].title2.getText().toString();

        Application app = RuntimeEnvironment.getApplication();
        // Drains the started-activity queue, so the next getNextStartedActivity after the tap
        // returns the detail intent and not a screen the start opened. The empty body is intended.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the screens the start opened
        }
        StartPathTest.tap(block[0].bookinfoLayout2);
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertNotNull("the book opened no screen", detail);
        assertEquals(BookDetailActivity.class.getName(), detail.getComponent().getClassName());
        BookDetailActivity page = Robolectric.buildActivity(BookDetailActivity.class, detail).setup().get();
        RecyclerView sections = page.findViewById(R.id.recycler_view);
        // The list is measured and laid out again on every poll, because the holder for position 0
        // only exists after a layout pass that follows the data's arrival.
        HomeStart.await(() -> {
            layOut(sections);
            RecyclerView.ViewHolder header = sections.findViewHolderForAdapterPosition(0);
            return header != null && book.contentEquals(((TextView) header.itemView.findViewById(R.id.tv_title)).getText());
        });
    }

    /**
     * Scrolls the first channel list through all its blocks, each laid out in turn, and back to
     * its vertical block, which it returns (null until such a list has loaded).
     */
    private static VerticalRecommendBookListViewHolder verticalBlock(View view) {
        // The search is depth-first. A list without a vertical block yields null here, and the
        // caller's loop then goes on to the next sibling. A list's own children are never
        // searched.
        if (view instanceof RecyclerView) {
            RecyclerView list = (RecyclerView) view;
            int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
            int vertical = -1;
            // Each position is scrolled to and laid out in turn, so every block gets bound once. A
            // position with no holder fails the test. If several blocks are vertical, the last one
            // wins.
            for (int i = 0; i < count; i++) {
                list.scrollToPosition(i);
                layOut(list);
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                assertNotNull("block " + i + " laid out", holder);
                vertical = holder instanceof VerticalRecommendBookListViewHolder ? i : vertical;
            }
            if (vertical < 0) {
                return null;
            }
            // Scrolling through later blocks may recycle the vertical holder, so the list scrolls
            // back and lays out again before returning it.
            list.scrollToPosition(vertical);
            layOut(list);
            return (VerticalRecommendBookListViewHolder) list.findViewHolderForAdapterPosition(vertical);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            VerticalRecommendBookListViewHolder found = verticalBlock(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The list on a phone's screen, 360 x 640 dp. */
    private static void layOut(View list) {
        // Sizes are in dp and scaled to pixels. For example, at density 2.0 the list is 720 x 1280
        // px.
        float dp = list.getResources().getDisplayMetrics().density;
        list.measure(View.MeasureSpec.makeMeasureSpec((int) (360 * dp), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec((int) (640 * dp), View.MeasureSpec.EXACTLY));
        list.layout(0, 0, (int) (360 * dp), (int) (640 * dp));
    }
}
