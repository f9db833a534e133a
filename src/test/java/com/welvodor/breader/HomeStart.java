package com.welvodor.breader;

import com.welvodor.breader.view.BKHomeActivity;

import org.robolectric.shadows.ShadowLooper;

/** The program's start as a new user makes it (consent, gender), through the new-user page to the home screen. */
public final class HomeStart {
    private HomeStart() {
    }

    public static BKHomeActivity open() throws Exception {
        // visible() attaches the window, so isShown answers true for its views.
        return StartPathTest.startHome().visible().get();
    }

    /** Runs the main looper (and lets the stand-in answer) until done holds, or fails after 10 s. */
    public static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        // 500 rounds of 20 ms make the 10 s; the last check fails if done still doesn't hold.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        org.junit.Assert.assertTrue(done.getAsBoolean());
    }
}
