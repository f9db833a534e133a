package com.welvodor.breader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the program the way its host does: the Application the manifest names, then the activity
 * the launcher intent resolves to; prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartProgram {

    @Test
    public void startsTheProgramTheWayItsHostDoes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Resolves the MAIN/LAUNCHER activity of the manifest; null when there is none.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("no MAIN/LAUNCHER activity in the manifest", launch);
        String launcher = launch.getComponent().getClassName();
        System.out.println("Application: " + app.getClass().getName());
        System.out.println("Launcher: " + launcher);

        Activity activity = Robolectric.buildActivity(Class.forName(launcher).asSubclass(Activity.class), launch)
                .setup().get();
        // Runs what the screen posted while starting, so its dialogs show before the texts are
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Screen: " + texts(activity.getWindow().getDecorView()));
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Shown dialogs include dismissed ones; only those still showing are printed.
            if (dialog.isShowing()) {
                System.out.println("Dialog " + dialog.getClass().getSimpleName() + ": "
                        + texts(dialog.getWindow().getDecorView()));
            }
        }
        // The built screen must be the launcher class itself.
        assertEquals(launcher, activity.getClass().getName());
    }

    /** The text of the visible TextViews (buttons included) under the view, in layout order. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Buttons are TextViews, so their labels come out too; a child of a hidden group is itself
        // not shown and is left out.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(texts(group.getChildAt(i)));
            }
        }
        return out;
    }
}
