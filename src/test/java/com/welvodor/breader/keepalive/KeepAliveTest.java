package com.welvodor.breader.keepalive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.welvodor.breader.StartPathTest;
import com.welvodor.breader.bookstore.view.BookDetailActivity;
import com.welvodor.breader.view.BKHomeActivity;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

/** The heartbeat's local push from the stand-in, and the boot broadcast that restarts the heartbeat. */
@RunWith(RobolectricTestRunner.class)
public class KeepAliveTest {

    @Test
    public void heartbeatShowsTheLocalPushWhoseTapOpensItsBook() throws Exception {
        BKHomeActivity home = StartPathTest.startAsNewUser();
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // Starts the service with no flags and start id 1.
        Robolectric.buildService(HeartBeatService.class).create().startCommand(0, 1);
        // the first beat comes a minute after the start
        main.idleFor(Duration.ofSeconds(61));
        NotificationManager notifications = home.getSystemService(NotificationManager.class);
        List<Notification> shown = shadowOf(notifications).getAllNotifications();
        // The loop advances the main looper and also sleeps in real time, so work on other threads
        // can finish; it gives up after 20 s of wall clock.
        for (long end = System.currentTimeMillis() + 20000; shown.isEmpty() && System.currentTimeMillis() < end; ) {
            main.idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            shown = shadowOf(notifications).getAllNotifications();
        }
        assertEquals(1, shown.size());
        String title = shadowOf(shown.get(0)).getContentTitle().toString();
        // The title opens with 《, the mark that begins a book's name.
        assertTrue(title, title.startsWith("《"));

        // The tap goes through the home screen first, and the home screen then starts the book's
        // detail screen with its bookId.
        shown.get(0).contentIntent.send();
        main.idle();
        Intent next = StartPathTest.nextScreen(home, main);
        assertEquals(BKHomeActivity.class.getName(), next.getComponent().getClassName());
        // The detail screen is started only once the home screen has been set up with the
        // notification's intent.
        Robolectric.buildActivity(BKHomeActivity.class, next).setup();
        next = StartPathTest.nextScreen(home, main);
        assertNotNull(next);
        assertEquals(BookDetailActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(next.getStringExtra("bookId"));
    }

    @Test
    public void bootBroadcastRestartsTheHeartbeat() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowApplication shadow = shadowOf(app);
        // the start's own
        while (shadow.getNextStartedService() != null) {
        }
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Receivers run on the main looper, so the broadcast has no effect until it is idled.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadow.getNextStartedService();
        assertNotNull(started);
        assertEquals(HeartBeatService.class.getName(), started.getComponent().getClassName());
    }
}
