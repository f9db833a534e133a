package com.welvodor.breader.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.miraro.appdata.Backend;
import com.welvodor.breader.StartPathTest;
import com.welvodor.breader.bookstore.view.storecontrol.PbWebViewLay;
import com.welvodor.breader.usercenter.view.BKSignActivity;
import com.welvodor.breader.usercenter.view.SignSuccessDialog;
import com.welvodor.breader.view.BKHomeActivity;

import java.io.InputStream;
import java.net.URL;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The task tab's sign task against the backend stand-in: its link opens the sign screen, the draw
 * shows the reward on the tapped card, and the day cannot be signed twice; a reward dialog left up
 * when the screen turns does not keep the next one hidden.
 */
@RunWith(RobolectricTestRunner.class)
public class SignFromTaskPageTest {

    @Test
    public void theSignTaskOpensTheSignScreenAndTheTappedCardShowsTheReward() throws Exception {
        Backend.newGuest();
        assertEquals("success", Backend.login(Backend.newPhone()).how);
        BKHomeActivity home = Robolectric.buildActivity(BKHomeActivity.class).setup().get();
        home.findViewById(com.bikann.coolpad.R.id.home_task_rl).performClick();
        await(() -> page(home) != null && shadowOf(page(home)).getLastLoadedUrl() != null);

        // the task page's "去完成" of the sign task
        WebView web = page(home);
        String html;
        try (InputStream in = new URL(shadowOf(web).getLastLoadedUrl()).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Matcher sign = Pattern.compile("每日签到[^<]*<a href=\"([^\"]+)\"").matcher(html);
        assertTrue(sign.find());
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, sign.group(1)));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BKSignActivity.class.getName(), next.getComponent().getClassName());

        BKSignActivity screen = Robolectric.buildActivity(BKSignActivity.class, next).setup().get();
        TextView button = screen.findViewById(R.id.custom_submit_tv_btn);
        // the button's word is the layout's until the week comes, with its rules under it
        TextView rules = screen.findViewById(R.id.sign_detail);
        await(() -> rules.length() > 0 && "签到".contentEquals(button.getText()));
        button.performClick();
        Dialog draw = ShadowDialog.getLatestDialog();
        draw.findViewById(R.id.draw_fl3).performClick();
        TextView third = draw.findViewById(R.id.draw_tv3);
        // a new user's first day is worth the first of the stand-in's sign rewards
        await(() -> "+10书券".contentEquals(third.getText()));
        assertNotEquals("+10书券", ((TextView) draw.findViewById(R.id.draw_tv1)).getText().toString());

        // once signed, the screen offers no second sign: on a Monday it is done, on a later day
        // the stand-in's week has earlier days missed, which the button offers to make up
        boolean monday = LocalDate.now().getDayOfWeek() == DayOfWeek.MONDAY;
        String after = monday ? "已签到" : "补签";
        draw.findViewById(R.id.exit_btn).performClick();
        await(() -> after.contentEquals(button.getText()));
        assertEquals(!monday, button.isEnabled());
    }

    @Test
    public void aSignRewardDialogLeftUpWhenTheScreenTurnsLetsTheNextOneShow() throws Exception {
        StartPathTest.startHome();
        ActivityController<BKSignActivity> screen = Robolectric.buildActivity(BKSignActivity.class).setup();
        Dialog first = new SignSuccessDialog(screen.get(), 1, "5", null);
        ShadowLooper.idleMainLooper();
        // the screen turns, and the framework closes the window its dialog left up
        screen.get().getWindowManager().removeViewImmediate(first.getWindow().getDecorView());
        screen.recreate();
        new SignSuccessDialog(screen.get(), 1, "5", null);
        assertNotEquals(first, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    private static WebView page(BKHomeActivity home) {
        PbWebViewLay taskPage = home.findViewById(com.welvodor.breader.bookstore.R.id.task_pull_refresh_webview);
        return taskPage == null || taskPage.getWebView() == null ? null : taskPage.getWebView().getRefreshableView();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }
}
