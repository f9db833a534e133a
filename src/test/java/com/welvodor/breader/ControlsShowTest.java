package com.welvodor.breader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bikann.coolpad.R;
import com.miraro.appdata.Backend;
import com.miraro.appdata.NavigationUtils;
import com.welvodor.breader.bookview.view.BKBookViewActivity;
import com.welvodor.breader.view.BKHomeActivity;

import java.time.Duration;
import java.util.LinkedHashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * On a phone's screen (360x640dp), every control that the screens of the jobs show has a size, shows
 * a word or a shape, and lies on the screen (or in a list or scroll view that brings it there): the
 * home screen with each of its tabs, and every screen of the manifest once a user is logged in, with
 * the dialogs they show. Needs the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ControlsShowTest {

    /**
     * Faults from all screens are gathered so one run lists every one; the set keeps first-seen
     * order and drops repeats, such as a home control seen once per tab.
     */
    private final Set<String> faults = new LinkedHashSet<>();

    @Test
    public void everyShownControlHasASizeAWordOrShapeAndLiesOnTheScreen() throws Exception {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        BKHomeActivity home = StartPathTest.startAsNewUser();
        for (int tab : new int[] {R.id.home_store_rl, R.id.home_free_rl, R.id.home_task_rl, R.id.home_shelf_rl,
                R.id.home_space_rl}) {
            // tap waits out the click gap first; a click within it would be dropped and the tab
            // not change.
            StartPathTest.tap(home.findViewById(tab));
            settle(main);
            check(home, "home"); // the tabs are the pages of one pager
        }

        // the reader, with its menu that a tap in the middle of the page opens
        NavigationUtils.startBookViewActivity("10001", 0, "bookshelf", "bookshelf");
        // Built from the recorded intent, so the reader gets the extras startBookViewActivity put
        // in.
        BKBookViewActivity reader = Robolectric.buildActivity(BKBookViewActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        settle(main);
        check(reader, "reader");
        View page = reader.findViewById(com.welvodor.breader.bookview.R.id.fy_book_view);
        long t = SystemClock.uptimeMillis();
        // A down and an up at the page's centre, at the same time, make one tap; it opens the
        // menu.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            page.dispatchTouchEvent(MotionEvent.obtain(t, t, action, page.getWidth() / 2f, page.getHeight() / 2f, 0));
        }
        settle(main);
        check(reader, "reader's menu");

        Application app = RuntimeEnvironment.getApplication();
        // Logged in before the walk, so screens that need a user show their content.
        Backend.login(Backend.newPhone());
        for (ActivityInfo info : app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            if (!info.name.startsWith("com.welvodor.") && !info.name.startsWith("com.zenlalio.")) {
                continue; // outside SDKs' screens
            }
            try {
                // An explicit intent without extras; a screen that needs extras may throw and is
                // skipped by the catch.
                Activity screen = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class),
                        new Intent().setClassName(app, info.name)).setup().get();
                settle(main);
                check(screen, info.name.substring(info.name.lastIndexOf('.') + 1));
            } catch (Throwable notOpened) {
                // ScreensOpenTest tells which screens don't open; here only what they show counts
            }
        }
        // Comparing with "" makes a failure print every fault, one per line.
        assertEquals("", String.join("\n", faults));
    }

    /** Lets the stand-in's answers land and the screen lay out. */
    private static void settle(ShadowLooper main) throws InterruptedException {
        // 15 rounds: 1.5 s of looper time for delayed posts and 0.6 s of real time for answers
        // from other threads.
        for (int i = 0; i < 15; i++) {
            main.idleFor(Duration.ofMillis(100));
            Thread.sleep(40);
        }
    }

    private void check(Activity screen, String where) {
        check(screen.getWindow().getDecorView(), where);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // getShownDialogs keeps dismissed dialogs and those of earlier screens, so only this
            // screen's showing ones count.
            if (dialog.isShowing() && dialog.getOwnerActivity() == screen) {
                check(dialog.getWindow().getDecorView(), where + " dialog " + dialog.getClass().getSimpleName());
            }
        }
    }

    private void check(View root, String where) {
        // Only shown, clickable views are judged; the checks run in order, so a view is reported
        // for its first fault only.
        if (root.isShown() && root.hasOnClickListeners()) {
            String fault = root.getWidth() == 0 || root.getHeight() == 0 ? "has no size"
                    : !showsSomething(root) ? "shows no word or shape"
                    : !root.getGlobalVisibleRect(new Rect()) && !inScroller(root) ? "lies off the screen" : null;
            if (fault != null) {
                faults.add(where + ": " + name(root) + " " + fault + " (" + root.getWidth() + "x" + root.getHeight() + ")");
            }
        }
        // A hidden group's children can't be shown, so the walk stops there.
        if (root instanceof ViewGroup && root.isShown()) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                check(group.getChildAt(i), where);
            }
        }
    }

    /** A word, a picture or a shape of its own, or a child with a size that shows one. */
    private static boolean showsSomething(View view) {
        Drawable background = view.getBackground();
        // A fully transparent colour draws nothing, so it doesn't count as a shape.
        if (background != null && !(background instanceof ColorDrawable && ((ColorDrawable) background).getAlpha() == 0)) {
            return true;
        }
        // A hint counts while the text is empty, since an empty field shows it.
        if (view instanceof TextView && (((TextView) view).getText().length() > 0 || ((TextView) view).getHint() != null)) {
            return true;
        }
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null || view instanceof WebView) {
            return true;
        }
        if (drawsItself(view.getClass())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                // Only a shown child with a size counts, so a wrapper around a zero-size icon
                // fails.
                if (child.isShown() && child.getWidth() > 0 && child.getHeight() > 0 && showsSomething(child)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A view class of the app's or a library's that paints its own content. */
    private static boolean drawsItself(Class<?> type) {
        // Stops at android. classes: View itself declares onDraw, so going that far would pass
        // every view.
        for (Class<?> c = type; c != null && !c.getName().startsWith("android."); c = c.getSuperclass()) {
            try {
                c.getDeclaredMethod("onDraw", android.graphics.Canvas.class);
                return true;
            } catch (NoSuchMethodException e) {
                // look further up
            }
        }
        return false;
    }

    private static boolean inScroller(View view) {
        for (Object p = view.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (p instanceof ScrollView || p instanceof NestedScrollView || p instanceof HorizontalScrollView
                    || p instanceof RecyclerView || p instanceof AbsListView || p instanceof ViewPager) {
                return true;
            }
        }
        return false;
    }

    private static String name(View view) {
        String id = idName(view);
        // Without an id of its own, a view is named "in <id>" after its nearest ancestor that has
        // one.
        for (View v = view; id.isEmpty() && v.getParent() instanceof View; v = (View) v.getParent()) {
            id = idName((View) v.getParent());
            id = id.isEmpty() ? id : "in " + id;
        }
        return view.getClass().getSimpleName() + " " + id;
    }

    private static String idName(View view) {
        try {
            // Ids that aren't resources make getResourceEntryName throw; such a view goes unnamed.
            return view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }
}
