package com.welvodor.breader.bookstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.util.Log;
import android.webkit.WebView;
import android.widget.TextView;

import com.miraro.appdata.Backend;
import com.miraro.appdata.PreferenceUtils;
import com.miraro.appdata.TaskStatusRequest;
import com.welvodor.breader.bookstore.view.storecontrol.PbWebViewLay;
import com.welvodor.breader.commonlib.bus.RefreshTaskEnent;
import com.welvodor.breader.commonlib.model.TaskStatusModel;
import com.welvodor.breader.commonlib.view.dialog.BKTaskFinishDialog;
import com.welvodor.breader.usercenter.SignCalendarReminderTest;
import com.welvodor.breader.usercenter.view.BKChargeActivity;
import com.welvodor.breader.view.BKHomeActivity;

import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The task tab's calendar-reminder task against the backend stand-in: the task page's link turns the
 * reminder on, the task's coins are granted once with the reward notice, and the account shows them.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskCenterRewardTest {

    @Test
    public void theTaskPagesReminderTaskPaysItsCoinsOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR);
        Robolectric.setupContentProvider(SignCalendarReminderTest.CalendarProvider.class, "com.android.calendar");
        Backend.newGuest();
        assertEquals("success", Backend.login(Backend.newPhone()).how);
        int before = balance();
        // a first visit to the task tab today, as the lucky box opens itself on a later one
        PreferenceUtils.setPreferences("KEY_USER_FIRST_IN_TASK_CENTER", "");

        BKHomeActivity home = Robolectric.buildActivity(BKHomeActivity.class).setup().get();
        // the refresh that the calendar grant posts, before the task tab has made its page:
        // EventBus logs a subscriber's exception as an error instead of throwing it
        EventBus.getDefault().post(new RefreshTaskEnent());
        for (ShadowLog.LogItem log : ShadowLog.getLogsForTag("EventBus")) {
            assertTrue(log.msg, log.type < Log.ERROR);
        }
        home.findViewById(com.bikann.coolpad.R.id.home_task_rl).performClick();
        // the task page, once its tab has made it and loaded the stand-in's task address
        await(() -> page(home) != null && shadowOf(page(home)).getWebViewClient() != null);

        // the page's "去完成" of the reminder task is a breader:// link
        WebView web = page(home);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "breader://opencalendar"));
        await(() -> ShadowDialog.getLatestDialog() instanceof BKTaskFinishDialog);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("开启签到提醒", ((TextView) notice.findViewById(com.welvodor.breader.commonlib.R.id.task_title_tv)).getText().toString());
        assertEquals("+20金币", ((TextView) notice.findViewById(com.welvodor.breader.commonlib.R.id.task_coin_tv)).getText().toString());
        assertEquals(1, shadowOf(web).getReloadInvocations());
        TaskStatusModel.UserTaskStatus status = status();
        assertEquals(status.getMaxLimit(), status.getFinishTimes());
        assertEquals(before + 20, balance());

        // done once: a second tap grants nothing
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "breader://opencalendar");
        Thread.sleep(1000);
        ShadowLooper.idleMainLooper();
        assertSame(notice, ShadowDialog.getLatestDialog());
        assertEquals(1, shadowOf(web).getReloadInvocations());
        assertEquals(before + 20, balance());
    }

    private static WebView page(BKHomeActivity home) {
        PbWebViewLay taskPage = home.findViewById(R.id.task_pull_refresh_webview);
        return taskPage == null || taskPage.getWebView() == null ? null : taskPage.getWebView().getRefreshableView();
    }

    /** The reminder task's state as the task tab asks for it. */
    private static TaskStatusModel.UserTaskStatus status() throws InterruptedException {
        Backend.Answer answer = new Backend.Answer();
        new TaskStatusRequest(44, answer);
        return ((TaskStatusModel) answer.await().data).getUserTaskStatus();
    }

    /** The coins the charge page shows. */
    private static int balance() throws InterruptedException {
        BKChargeActivity charge = Robolectric.buildActivity(BKChargeActivity.class).setup().get();
        TextView shown = charge.findViewById(com.welvodor.breader.usercenter.R.id.tv_my_balance);
        await(() -> shown.getText().toString().matches("\\d+"));
        return Integer.parseInt(shown.getText().toString());
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }
}
