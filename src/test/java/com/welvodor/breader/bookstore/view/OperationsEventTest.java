package com.welvodor.breader.bookstore.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miraro.appdata.Backend;
import com.miraro.appdata.NavigationUtils;
import com.welvodor.breader.HomeStart;
import com.welvodor.breader.bookstore.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The discover tab's events entry lists the stand-in's events of every channel. Needs the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OperationsEventTest {

    @Test
    public void theEventsListShowsTheStandInsEvents() throws Exception {
        // Each run starts as a new guest on the Backend.
        Backend.newGuest();
        NavigationUtils.navigation("/bookstore/operationList");
        // navigation only records the intent, so the activity is built from it here.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // visible() attaches the window, so the list gets a layout pass and has children to count.
        OperationsEventActivity events = Robolectric.buildActivity(OperationsEventActivity.class, intent).setup().visible().get();
        RecyclerView list = events.findViewById(R.id.recycler_view);
        HomeStart.await(() -> list.getChildCount() > 0);
        // Child 0 is expected to be the first event row.
        assertEquals("新书上架", ((TextView) list.getChildAt(0).findViewById(R.id.tv_operation_item_title)).getText().toString());
        assertEquals("本周新书免费读", ((TextView) list.getChildAt(0).findViewById(R.id.tv_operation_item_subtitle)).getText().toString());
    }
}
