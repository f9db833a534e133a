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
import com.miraro.appdata.AspectClickGap;
import com.welvodor.breader.view.BKHomeActivity;
import com.welvodor.breader.view.BKPermissionDescribeDialog;
import com.welvodor.breader.view.NewUserRecommendBookActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The first start as a user makes it: the launcher screen asks for consent, the user agrees and
 * picks a gender, the welcome goes on to the new-user recommendation page (the stand-in's group),
 * whose "进入书城" opens the home screen, which shows its tab bar. Needs the backend stand-in
 * (stubs/server) for the guest registration and the recommended books.
 */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    @Test
    public void consentLeadsThroughTheRecommendationsToHome() throws Exception {
        BKHomeActivity home = startAsNewUser();
        View tabBar = home.findViewById(R.id.bookstore_home_indicator);
        assertTrue(tabBar.isShown());
        for (int tab : new int[] {R.id.home_store_rl, R.id.home_free_rl, R.id.home_task_rl, R.id.home_shelf_rl,
                R.id.home_space_rl}) {
            assertTrue(tabBar.findViewById(tab).isShown());
        }
        // the first start opens the bookstore
        assertTrue(tabBar.findViewById(R.id.home_store_rl).isSelected());
    }

    /** The start of a new user, from the launcher to the home screen, which it returns. */
    public static BKHomeActivity startAsNewUser() throws Exception {
        // Set up but not made visible; HomeStart.open goes on to visible().
        return startHome().get();
    }

    /** The same start, handing back the home screen's controller. */
    public static ActivityController<BKHomeActivity> startHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric made the Application from the manifest; this makes sure it is the app's own,
        // whose setup ran.
        assertTrue(app instanceof BKApplication);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity welcome = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // Runs what the launcher posted, so the consent dialog is showing.
        main.idle();

        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent instanceof BKPermissionDescribeDialog);
        consent.findViewById(R.id.dialog_permission_desc_btn_ok).performClick();
        // a new user picks a gender first; the choice shows a second later
        main.idleFor(Duration.ofSeconds(1));
        tap(welcome.findViewById(R.id.rl_guide_man));

        // the next screen the welcome opens (the permission request it started before is no screen of the app)
        Intent next = nextScreen(welcome, main);
        assertNotNull("the welcome went on to no screen (is the backend stand-in running?)", next);
        assertEquals(NewUserRecommendBookActivity.class.getName(), next.getComponent().getClassName());

        // the recommendation page lists the stand-in's books; "进入书城" goes home
        NewUserRecommendBookActivity recommend = Robolectric.buildActivity(NewUserRecommendBookActivity.class, next).setup().get();
        main.idle();
        List<String> texts = StartProgram.texts(recommend.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("为你推荐") && texts.size() > 2);
        clickText(recommend.getWindow().getDecorView(), "进入书城");
        next = nextScreen(recommend, main);
        assertNotNull(next);
        assertEquals(BKHomeActivity.class.getName(), next.getComponent().getClassName());

        // The controller is returned so a caller can still make the screen visible.
        ActivityController<BKHomeActivity> home = Robolectric.buildActivity(BKHomeActivity.class, next).setup();
        main.idle();
        return home;
    }

    /** The next screen the activity opens, within 20 s. */
    public static Intent nextScreen(Activity from, ShadowLooper main) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; ) {
            main.idleFor(Duration.ofMillis(100));
            // Drains every intent started so far; ones without a component, like the permission
            // request, are skipped.
            for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null) {
                    return i;
                }
            }
            Thread.sleep(50);
        }
        // Null means nothing opened within 20 s.
        return null;
    }

    /** Taps the view as a user does: not within the app's click gap of the last tap, which the app drops. */
    public static void tap(View view) throws InterruptedException {
        // Sleeping the whole gap before each tap keeps two taps in a row from falling within it.
        Thread.sleep(AspectClickGap.CLICK_GAP_RESPONSE);
        view.performClick();
    }

    /** Taps the shown view that reads the text. */
    static void clickText(View view, String text) throws InterruptedException {
        ArrayList<View> found = new ArrayList<>();
        view.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // findViewsWithText matches any text containing the given one, ignoring case; the first
        // match must be shown.
        assertTrue(text, !found.isEmpty() && found.get(0).isShown());
        tap(found.get(0));
    }
}
