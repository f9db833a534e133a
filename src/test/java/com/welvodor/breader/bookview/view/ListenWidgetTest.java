package com.welvodor.breader.bookview.view;

import static com.welvodor.breader.bookview.view.ReaderJobsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.miraro.appdata.Backend;
import com.miraro.appdata.WeChatPayInfoTask;
import com.welvodor.breader.StartPathTest;
import com.welvodor.breader.bookview.R;
import com.welvodor.breader.bookview.listenBook.ListenBookActivity;
import com.welvodor.breader.bookview.listenBook.manager.TtsManager;
import com.welvodor.breader.commonlib.external.UserManager;
import com.welvodor.breader.commonlib.listenbook.view.ListenBookCommonDialog;
import com.welvodor.breader.commonlib.model.PayInfo;
import com.welvodor.breader.view.BKHomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The listening widget: once the reader's menu → 听书 has started a chapter (with the VIP the
 * listening dialog offers), the home screen shows the widget with the book's cover; a tap on it
 * opens the listening page, its status icon pauses and resumes, its close button ends the
 * listening. Needs the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ListenWidgetTest {

    @After
    public void tearDown() {
        TtsManager.getInstance().destoryListenBook();
        TtsManager.getInstance().hasListenPermission = false; // the manager outlives the test in this JVM
        UserManager.getInstance().clearUserInfo();
    }

    @Test
    public void whileAChapterIsListenedToTheHomeShowsTheWidgetThatOpensPausesAndEndsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TtsManager tts = TtsManager.getInstance();
        // The home screen is started first, so it is there to resume after the reader.
        ActivityController<BKHomeActivity> home = StartPathTest.startHome();
        BKBookViewActivity reader = ReaderJobsTest.open("10001", 0);
        ReaderJobsTest.tapMiddle(reader);
        StartPathTest.tap(reader.findViewById(R.id.fy_menu_bottom_view_listen_book_tv));
        ActivityController<ListenBookActivity> listening =
                Robolectric.buildActivity(ListenBookActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        // a new reader has no listening time: the dialog's 开通会员 opens the VIP screen, whose monthly
        // order is paid (the stand-in's hook) and reported back
        await(() -> ShadowDialog.getLatestDialog() instanceof ListenBookCommonDialog && ShadowDialog.getLatestDialog().isShowing());
        StartPathTest.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_left_btn));
        // The for-result intent is kept, because receiveResult must match that request.
        Intent vip = shadowOf(listening.get()).getNextStartedActivityForResult().intent;
        Backend.Answer order = new Backend.Answer();
        // order.await blocks until the order answer arrives; its orderId is what the hook marks as
        // paid.
        new WeChatPayInfoTask(null, "201", true, order);
        Backend.hook("/stub/orderPaid", "orderId=" + ((PayInfo) order.await().data).getOrderId());
        shadowOf(listening.get()).receiveResult(vip, Activity.RESULT_OK, new Intent());
        // The listening page is expected to check the purchase again on resume and then start.
        listening.pause().resume();
        await(tts::isListening);

        // back on the home screen
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the screens opened so far
        }
        View[] shown = new View[1];
        await(() -> { // the widget shows on the resume after the listening permission has come
            // Each poll resumes home again, since the widget appears only on a resume.
            home.pause().resume();
            return (shown[0] = home.get().findViewById(R.id.layout_listen_book)) != null;
        });
        View widget = shown[0];
        assertTrue(widget.isShown());
        assertTrue(widget.findViewById(R.id.iv_book_cover).isShown());

        tap(widget.findViewById(R.id.rl_listen_widget));
        Intent listen = shadowOf(app).getNextStartedActivity();
        assertEquals(ListenBookActivity.class.getName(), listen.getComponent().getClassName());

        tap(widget.findViewById(R.id.iv_listen_status));
        await(() -> !tts.isListening());
        tap(widget.findViewById(R.id.iv_listen_status));
        await(tts::isListening);

        tap(widget.findViewById(R.id.iv_listen_book_close));
        assertFalse(widget.isShown());
        assertFalse(tts.isCanListen());
    }

    /** A tap a second after the last one: the app drops a tap within its click gap of the one before. */
    private static void tap(View view) {
        // One simulated second passes first, so the click-gap check does not drop a tap.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        view.performClick();
    }
}
