package com.welvodor.breader;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.bikann.coolpad.R;
import com.welvodor.breader.view.BKHomeActivity;
import com.welvodor.breader.view.BKWelcomeActivity;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The program's start as a new user makes it (consent, gender), up to the home screen the welcome opens. */
public final class HomeStart {
    private HomeStart() {
    }

    public static BKHomeActivity open() throws Exception {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        Activity welcome = Robolectric.buildActivity(BKWelcomeActivity.class).setup().get();
        main.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_permission_desc_btn_ok).performClick();
        main.idleFor(Duration.ofSeconds(1));
        welcome.findViewById(R.id.rl_guide_man).performClick();
        Intent home = null;
        for (long end = System.currentTimeMillis() + 20000; home == null && System.currentTimeMillis() < end; ) {
            main.idleFor(Duration.ofMillis(100));
            for (Intent i; (i = shadowOf(welcome).getNextStartedActivity()) != null; ) {
                if (home == null && i.getComponent() != null) {
                    home = i;
                }
            }
            Thread.sleep(50);
        }
        assertNotNull("the welcome opened no screen", home);
        return Robolectric.buildActivity(BKHomeActivity.class, home).setup().visible().get();
    }

    /** Runs the main looper (and lets the stand-in answer) until done holds, or fails after 10 s. */
    public static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        org.junit.Assert.assertTrue(done.getAsBoolean());
    }
}
