package com.welvodor.breader.commonlib.advertisement.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miraro.appdata.Backend;
import com.miraro.appdata.NavigationUtils;
import com.welvodor.breader.StartPathTest;
import com.welvodor.breader.bookstore.view.BookDetailActivity;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.view.dialog.NotificationPermissionDialog;
import com.welvodor.breader.commonlib.view.widget.TextProgressView;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The ad list ("look at ads for listening time") as the listening screen opens it: the backend
 * has no ads for its positions and the SDKs no fill, so after its one retry a second later the
 * list shows the app's own bottoming ads, positions 233, 234 and 235 of the bundled
 * platform_5_local_back_up_ad_data.json; a tap on one opens the book it names. Needs the backend
 * stand-in (stubs/server). Also the list's dialogs: series-fail without packet info, the
 * notification ask.
 */
@RunWith(RobolectricTestRunner.class)
public class OwnAdFallbackTest {

    @Test
    public void withNoFillTheListShowsTheAppsOwnAds() throws Exception {
        Backend.newGuest();
        Activity listening = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationUtils.startAdListActivity(listening, false, false, false, false, false, false, "", "SOURCE_LISTEN_BOOK");
        Intent next = shadowOf(listening).getNextStartedActivity();
        assertEquals(AdListActivity.class.getName(), next.getComponent().getClassName());

        AdListActivity list = Robolectric.buildActivity(AdListActivity.class, next).setup().get();
        // the list loads at once, finds nothing, and tries again a second later
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);

        // the rows as the list lays them out, on a page tall enough for all of them
        View rows = list.findViewById(R.id.rv_ad_list);
        rows.measure(View.MeasureSpec.makeMeasureSpec(rows.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, rows.getWidth(), 5000);
        StringBuilder shown = new StringBuilder();
        TextView desc = texts(rows, shown, "海边小城里，一家只在夜里开门的书店。");
        for (String title : new String[] {"好书推荐：灯塔旁的书店", "好书推荐：星河剑歌", "好书推荐：长安月下"}) {
            assertTrue(title + " not in the list: " + shown, shown.indexOf(title + "|") >= 0);
        }

        // a tap on the first one opens the book its scheme names
        desc.performClick();
        ShadowLooper.idleMainLooper();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("10001", opened.getStringExtra(NavigationUtils.KEY_BOOK_ID));
    }

    @Test
    public void theSeriesFailDialogClosesItselfWhenThePacketInfoIsMissing() {
        AdListSeriesFailDialog dialog = new AdListSeriesFailDialog(Robolectric.setupActivity(Activity.class), null);
        dialog.show();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void closingTheNotificationDialogEndsItsScrollThread() throws Exception {
        NotificationPermissionDialog dialog = new NotificationPermissionDialog(Robolectric.setupActivity(Activity.class));
        dialog.show();
        Field field = NotificationPermissionDialog.class.getDeclaredField("mScrollThread");
        field.setAccessible(true);
        Thread scroll = (Thread) field.get(dialog);
        StartPathTest.tap(dialog.findViewById(R.id.notification_close));
        scroll.join(2000);
        assertFalse(scroll.isAlive());
    }

    @Test
    public void closingTheNotificationDialogWithBackEndsItsScrollThread() throws Exception {
        NotificationPermissionDialog dialog = new NotificationPermissionDialog(Robolectric.setupActivity(Activity.class));
        dialog.show();
        Field field = NotificationPermissionDialog.class.getDeclaredField("mScrollThread");
        field.setAccessible(true);
        Thread scroll = (Thread) field.get(dialog);
        dialog.onBackPressed();
        ShadowLooper.idleMainLooper();
        scroll.join(2000);
        assertFalse(scroll.isAlive());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real pixels
    public void theTaskBarMeasuredAgainWiderDrawsItsBackgroundToTheNewWidth() {
        TextProgressView bar = new TextProgressView(Robolectric.setupActivity(Activity.class));
        bar.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        bar.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 600, 40);
        Bitmap drawn = Bitmap.createBitmap(600, 40, Bitmap.Config.ARGB_8888);
        bar.draw(new Canvas(drawn));
        // half filled: the unfilled background runs on to the right end
        assertEquals(0xFFFFB186, drawn.getPixel(550, 20));
    }

    /** Appends the texts shown under v, each followed by '|'; returns the one showing the given text. */
    private static TextView texts(View v, StringBuilder out, String wanted) {
        TextView found = null;
        if (v instanceof TextView && v.isShown()) {
            out.append(((TextView) v).getText()).append('|');
            found = wanted.contentEquals(((TextView) v).getText()) ? (TextView) v : null;
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = texts(((ViewGroup) v).getChildAt(i), out, wanted);
                found = found == null ? t : found;
            }
        }
        return found;
    }
}
