package com.welvodor.breader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.bikann.coolpad.R;
import com.welvodor.breader.view.BKHomeActivity;
import com.welvodor.breader.view.BKPermissionDescribeDialog;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The first start as a user makes it: the launcher screen asks for consent, the user agrees and
 * picks a gender, the welcome goes on to the home screen, which shows its tab bar. Needs the
 * backend stand-in (stubs/server) for the guest registration.
 */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    @Test
    public void consentLeadsToHomeWithItsTabBar() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof BKApplication);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity welcome = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        main.idle();

        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent instanceof BKPermissionDescribeDialog);
        consent.findViewById(R.id.dialog_permission_desc_btn_ok).performClick();
        // a new user picks a gender first; the choice shows a second later
        main.idleFor(Duration.ofSeconds(1));
        welcome.findViewById(R.id.rl_guide_man).performClick();

        // the next screen the welcome opens (the permission request it started before is no screen of the app)
        Intent next = null;
        for (long end = System.currentTimeMillis() + 20000; next == null && System.currentTimeMillis() < end; ) {
            main.idleFor(Duration.ofMillis(100));
            for (Intent i; (i = shadowOf(welcome).getNextStartedActivity()) != null; ) {
                if (next == null && i.getComponent() != null) {
                    next = i;
                }
            }
            if (next == null) {
                Thread.sleep(50);
            }
        }
        assertNotNull("the welcome went on to no screen (is the backend stand-in running?)", next);
        assertEquals(BKHomeActivity.class.getName(), next.getComponent().getClassName());

        BKHomeActivity home = Robolectric.buildActivity(BKHomeActivity.class, next).setup().get();
        main.idle();
        View tabBar = home.findViewById(R.id.bookstore_home_indicator);
        assertTrue(tabBar.isShown());
        for (int tab : new int[] {R.id.home_store_rl, R.id.home_free_rl, R.id.home_task_rl, R.id.home_shelf_rl,
                R.id.home_space_rl}) {
            assertTrue(tabBar.findViewById(tab).isShown());
        }
        // the first start opens the bookstore
        assertTrue(tabBar.findViewById(R.id.home_store_rl).isSelected());
    }
}
