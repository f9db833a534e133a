package com.welvodor.breader.bookview.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.miraro.appdata.Backend;
import com.miraro.appdata.NavigationUtils;
import com.miraro.appdata.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Reading as the shelf opens a book: the reader fetches the chapter from the backend stand-in and lays out its first page. */
@RunWith(RobolectricTestRunner.class)
public class BookReadingTest {

    @Test
    public void aShelfBookOpensOnItsFirstChapterPage() throws Exception {
        Backend.newGuest();
        NavigationUtils.startBookViewActivity("10001", 0, "bookshelf", "bookshelf");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        BKBookViewActivity reader = Robolectric.buildActivity(BKBookViewActivity.class, intent).setup().get();
        // Polls up to 500 times with 20 ms sleeps, idling the main looper, while the chapter is
        // fetched and laid out.
        for (int i = 0; i < 500 && reader.bookPageView.getCurSrc() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        Screen page = reader.bookPageView.getCurSrc();
        assertNotNull("no page laid out", page);
        // Opening at 0 must show chapter number 1.
        assertEquals(1, page.getChapter().getChapterNum());
    }
}
