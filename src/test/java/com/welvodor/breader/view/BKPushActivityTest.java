package com.welvodor.breader.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.welvodor.breader.StartPathTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A vendor-channel push's tap: the system opens BKPushActivity, whose message opens home with its scheme. */
@RunWith(RobolectricTestRunner.class)
public class BKPushActivityTest {

    @Test
    public void pushOpensHomeWithItsScheme() throws Exception {
        BKHomeActivity home = StartPathTest.startAsNewUser();
        Intent tap = new Intent(home, BKPushActivity.class);
        // Only a declared activity can be opened by the system; building it directly below would
        // not show that.
        assertNotNull("no BKPushActivity in the manifest", home.getPackageManager().resolveActivity(tap, 0));
        BKPushActivity push = Robolectric.buildActivity(BKPushActivity.class, tap).setup().get();

        // the push SDK hands the message over (a tap without one opens home as it is)
        String scheme = "breader://bookstore/bookDetails?bookId=10001";
        push.onMessage(new Intent().putExtra("scheme", scheme).putExtra("id", "1").putExtra("type", "1"));
        Bundle opened = null;
        // Every started screen must be home. The loop stops at the first one that carries the
        // bundle and ends with opened still null if the started screens run out.
        for (Intent next; opened == null && (next = StartPathTest.nextScreen(push, shadowOf(Looper.getMainLooper()))) != null; ) {
            assertEquals(BKHomeActivity.class.getName(), next.getComponent().getClassName());
            opened = next.getBundleExtra("home_bundle_key");
        }
        assertNotNull("home opened with no scheme", opened);
        assertEquals(scheme, opened.getString("scheme"));
        assertTrue(push.isFinishing());
    }
}
