package com.welvodor.breader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bikann.coolpad.R;
import com.miraro.appdata.AppEventInfo;
import com.miraro.appdata.Backend;
import com.miraro.appdata.LocalEventHandler;
import com.welvodor.breader.view.BKHomeActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Home's events reach the stand-in: the app-data event of a tab's exposure at /api/appdata/upload,
 * the analytics events at /sa (the SDK flushes them on its interval).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeEventsTest {

    @Test
    public void homeEventsReachTheDataServices() throws Exception {
        // a normal permission, granted at install on a device
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        JSONObject before = Backend.hook("/stub/received", "");
        BKHomeActivity home = StartPathTest.startAsNewUser();
        home.findViewById(R.id.home_shelf_rl).performClick();

        ShadowLooper main = shadowOf(Looper.getMainLooper());
        JSONObject now = before;
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end
                && (now.getInt("appdata") == before.getInt("appdata") || now.getInt("sa") == before.getInt("sa")); ) {
            main.idleFor(Duration.ofSeconds(1));
            Thread.sleep(100);
            now = Backend.hook("/stub/received", "");
        }
        assertTrue(now.toString(), now.getInt("appdata") > before.getInt("appdata"));
        assertTrue(now.toString(), now.getInt("sa") > before.getInt("sa"));
    }

    @Test
    public void eventsQueuedBeforeOneFlushAreAllSentOn() {
        List<Object> sent = new ArrayList<>();
        LocalEventHandler local = new LocalEventHandler(Looper.getMainLooper());
        local.setTargetHandler(new Handler(Looper.getMainLooper(), m -> sent.add(m.obj)));
        local.sendMessage(Message.obtain(local, 1, new AppEventInfo()));
        local.sendMessage(Message.obtain(local, 1, new AppEventInfo()));
        ShadowLooper.idleMainLooper();
        assertEquals(2, sent.size());
    }
}
