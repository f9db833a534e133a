package com.welvodor.breader.bookview.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miraro.appdata.Backend;
import com.miraro.appdata.NavigationUtils;
import com.welvodor.breader.HomeStart;
import com.welvodor.breader.bookshelf.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A book read in the reader shows in the reading history with the day it was read, and its row opens it. Needs the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ReadHistoryTest {

    /**
     * Runs as a new guest so the book is opened fresh before the history is checked.
     */
    @Test
    public void theHistoryShowsTheBookReadWithItsTime() throws Exception {
        Backend.newGuest();
        NavigationUtils.startBookViewActivity("10002", 0, "bookshelf", "bookshelf");
        Intent read = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<BKBookViewActivity> reader = Robolectric.buildActivity(BKBookViewActivity.class, read).setup();
        // Wait until a page source is loaded so the book has really been opened before the reader
        // is paused and the history screen starts.
        HomeStart.await(() -> reader.get().bookPageView.getCurSrc() != null);
        reader.pause();

        NavigationUtils.startHistoryActivity("bookShelf");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The history class is taken from the started intent rather than named, so the test
        // follows whichever activity the navigation starts.
        Activity history = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().visible().get();
        // Rows bind after the screen starts, so poll until the list has a child before reading row
        // 0.
        HomeStart.await(() -> {
            RecyclerView list = history.findViewById(R.id.history_recycler_view);
            return list != null && list.getChildCount() > 0;
        });
        RecyclerView list = history.findViewById(R.id.history_recycler_view);
        assertEquals("星河剑歌", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        String time = ((TextView) list.getChildAt(0).findViewById(R.id.tv_download_time)).getText().toString();
        // The shown time must begin with today's yyyy-MM-dd, its first 10 characters; the whole
        // text is the failure message.
        assertEquals(time, today, time.substring(0, 10));
        list.getChildAt(0).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Class and bookId are joined in one string so one assertion reports both when either
        // differs.
        assertEquals(BKBookViewActivity.class.getName() + " 10002", open.getComponent().getClassName() + " " + open.getStringExtra("bookId"));
    }
}
