package com.welvodor.breader.bookshelf.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvodor.breader.HomeStart;
import com.welvodor.breader.bookshelf.R;
import com.welvodor.breader.view.BKHomeActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The shelf's edit mode from the program's start: the "more" menu's 编辑书架 (and a long press on a
 * cover) enters it, two picked books are deleted, the others stay. Needs the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ShelfEditTest {

    @Test
    public void editModeDeletesThePickedBooks() throws Exception {
        BKHomeActivity home = HomeStart.open();
        // Opens the shelf tab; the shelf list exists only after this tap.
        home.findViewById(com.bikann.coolpad.R.id.home_shelf_rl).performClick();
        // a new user's shelf holds the books the stand-in recommends to it
        HomeStart.await(() -> home.findViewById(R.id.recycleView) != null && titles(home).size() >= 3);
        RecyclerView shelf = home.findViewById(R.id.recycleView);
        // The two picked rows are this list's first two, so afterwards the shelf must equal the
        // rest of it, in the same order.
        List<String> before = titles(home);

        home.findViewById(R.id.bk_shelf_more).performClick();
        ViewGroup menu = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Checked before the tap, so a reordered menu fails here rather than tapping another
        // entry.
        assertEquals("编辑书架", ((TextView) menu.getChildAt(1)).getText().toString());
        menu.getChildAt(1).performClick();
        assertTrue(home.findViewById(R.id.shelf_submit).isShown());

        // Called only to lay the rows out again in edit mode; the titles are not needed.
        titles(home);
        shelf.getChildAt(0).findViewById(R.id.history_scroll_edit_iv).performClick();
        shelf.getChildAt(1).findViewById(R.id.history_scroll_edit_iv).performClick();
        PopupWindow delete = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("删除(2)", ((TextView) delete.getContentView()).getText().toString());
        delete.getContentView().performClick();
        home.findViewById(R.id.shelf_submit).performClick();
        // With before = [A, B, C, D], the shelf must become [C, D].
        HomeStart.await(() -> titles(home).equals(before.subList(2, before.size())));

        // a long press on a cover enters edit mode too
        titles(home);
        shelf.getChildAt(0).findViewById(R.id.history_scroll_iv).performLongClick();
        assertTrue(home.findViewById(R.id.shelf_selectall).isShown());
    }

    /** The titles of the shelf's book rows, as laid out. */
    private static List<String> titles(BKHomeActivity home) {
        View root = home.getWindow().getDecorView();
        // Laying out at 480 by 800 makes the list bind its rows; unlaid, it has none to read.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        List<String> titles = new ArrayList<>();
        RecyclerView shelf = home.findViewById(R.id.recycleView);
        // The list is null until the shelf page is made, and the result is then empty.
        for (int i = 0; shelf != null && i < shelf.getChildCount(); i++) {
            View edit = shelf.getChildAt(i).findViewById(R.id.history_scroll_edit_iv);
            if (edit != null) {
                titles.add(((TextView) shelf.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
            }
        }
        return titles;
    }
}
