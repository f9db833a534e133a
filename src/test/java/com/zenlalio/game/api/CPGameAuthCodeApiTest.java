package com.zenlalio.game.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.miraro.appdata.Backend;
import com.zenlalio.account.api.CPErrInfo;
import com.zenlalio.account.api.CPServiceInfo;
import com.zenlalio.account.common.dialog.CustomPromptDialog;
import com.zenlalio.account.utils.SPUtils;
import com.zenlalio.game.view.verify.VerifyActivity;

import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The bundled game account SDK as a game calls it, after the app's start has set up the account SDK,
 * against the backend stand-in: SMS login in the SDK's dialog, the account-info page, info
 * authorisation and the real-name bind.
 */
@RunWith(RobolectricTestRunner.class)
public class CPGameAuthCodeApiTest {
    private Activity game;
    private CPGameAuthCodeApi api;
    private final Result result = new Result();
    private String phone;

    @Before
    public void theGameStarts() throws Exception {
        // a fresh install: the SDK's store opens this test's preferences, not an earlier test's
        Field store = SPUtils.class.getDeclaredField("mInstance");
        store.setAccessible(true);
        store.set(null, null);
        // A new backend user for each test, so a token from an earlier test doesn't skip the login
        // dialog.
        Backend.newGuest();
        game = Robolectric.buildActivity(Activity.class).setup().get();
        api = CPGameAuthCodeApi.createGameApi(game, "game1");
    }

    @Test
    public void theLoginDialogOpensOnTheSmsTabAndItsSentCodeGetsTheGameAnAuthCode() throws Exception {
        api.getAuthCode(result);
        View dialog = loginDialog();
        RadioButton smsTab = find(dialog, "rb_game_sms_login_title");
        // The dialog opens on the SMS tab, with the password inputs hidden.
        assertTrue(smsTab.isChecked());
        assertEquals("短信登录", text(smsTab));
        assertEquals("密码登录", text(find(dialog, "rb_game_pwd_login_title")));
        assertEquals("请输入手机号", ((TextView) find(dialog, "et_input_tel")).getHint().toString());
        assertEquals("请输入验证码", ((TextView) find(dialog, "et_input_smscode")).getHint().toString());
        assertEquals("获取验证码", text(find(dialog, "tv_get_sms_code")));
        assertEquals("验证码登录", text(find(dialog, "btn_game_login")));
        assertEquals(View.GONE, find(dialog, "ll_game_pwd_input_container").getVisibility());

        VerifyActivity verify = logIn(dialog);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        await(verify::isFinishing);
        // Handing the verify screen's result back under 6480 is what makes the SDK call the
        // listener.
        api.onCPActivityResult(6480, shadowOf(verify).getResultCode(), shadowOf(verify).getResultIntent());
        // The "code " prefix means onResult ran. An error or a cancel leaves another value, shown
        // in the failure message.
        assertTrue(result.code, result.code.startsWith("code "));
    }

    @Test
    public void theAccountInfoPageShowsTheUser() throws Exception {
        api.getAuthCode(result);
        VerifyActivity verify = logIn(loginDialog());
        View loading = ((DialogFragment) verify.getFragmentManager().findFragmentByTag("LoginLoadingDialog"))
                .getDialog().getWindow().getDecorView();
        assertEquals("切换账号", text(find(loading, "tv_switch")));
        TextView accountInfo = find(loading, "tv_account_info");
        assertEquals("账号信息", text(accountInfo));
        accountInfo.performClick();

        // The shadow web view only records the URL, so the page is fetched from that URL directly.
        String page = page(shadowOf(web(open(verify))).getLastLoadedUrl());
        CPServiceInfo user = verify.getIntent().getParcelableExtra("key_service_info");
        assertTrue(page, page.contains(user.getCoolId()));
        // The masked number keeps the first three digits and digits from index 7, e.g. 13800138000
        // shows as 138****8000.
        assertTrue(page, page.contains(phone.substring(0, 3) + "****" + phone.substring(7)));
    }

    @Test
    public void infoAuthorisationWithAScopeHandsTheGameACode() throws Exception {
        api.getAuthCode(result);
        VerifyActivity verify = logIn(loginDialog());
        await(verify::isFinishing);
        api.onCPActivityResult(6480, shadowOf(verify).getResultCode(), shadowOf(verify).getResultIntent());

        Result auth = new Result();
        api.getInfoAuthCode(Collections.singletonMap("userinfo", Arrays.asList("nickname", "avatar")), auth);
        Activity authPage = open(game);
        WebView web = web(authPage);
        // the user taps the page's authorise link
        Matcher link = Pattern.compile("href=\"([^\"]*infoAuthCode=(\\w+)[^\"]*)\"").matcher(page(shadowOf(web).getLastLoadedUrl()));
        assertTrue(link.find());
        // True means the page's client handled the link itself, closing the page with the code as
        // its result.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link.group(1)));
        assertTrue(authPage.isFinishing());
        // 6496 carries the authorisation page's result, as 6480 does the login's.
        api.onCPActivityResult(6496, shadowOf(authPage).getResultCode(), shadowOf(authPage).getResultIntent());
        assertEquals("code " + link.group(2), auth.code);
    }

    @Test
    public void aBindWithAValidNameAndIdReportsSuccess() throws Exception {
        api.getAuthCode(result);
        VerifyActivity verify = logIn(loginDialog());
        // what the real-name check answers a new user in a game build (this build's GAME_TYPE skips it)
        verify.showGetIsRealNameSuccess(false);
        // Lets the dialog fragment commit before it is looked up by tag.
        ShadowLooper.idleMainLooper();
        View bind = ((DialogFragment) verify.getFragmentManager().findFragmentByTag("BindCardDialog"))
                .getDialog().getWindow().getDecorView();
        TextView name = find(bind, "et_input_name");
        TextView idCard = find(bind, "et_input_card");
        assertEquals("请输入真实姓名", name.getHint().toString());
        assertEquals("请输入身份证号", idCard.getHint().toString());
        TextView submit = find(bind, "btn_summit");
        assertEquals("提交", text(submit));
        name.setText("王小明");
        idCard.setText("11010519491231002X");
        submit.performClick();

        // the anti-addiction config follows: a notice, or the online reports start. The clock stands
        // still meanwhile, so this build's own countdown can't close the screen first.
        ShadowAlarmManager alarms = shadowOf(verify.getSystemService(AlarmManager.class));
        // Unlike await, idleMainLooper() here runs only what is due now and never moves the clock.
        // The loop ends at the first scheduled alarm or shown notice, within about 10 s.
        for (int i = 0; i < 1000 && alarms.peekNextScheduledAlarm() == null && notice() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertEquals("实名认证成功", ShadowToast.getTextOfLatestToast());
        assertNull(notice());
        assertNotNull(alarms.peekNextScheduledAlarm());
        // Only now is the clock allowed to run, so the screen can finish.
        await(verify::isFinishing);
        api.onCPActivityResult(6480, shadowOf(verify).getResultCode(), shadowOf(verify).getResultIntent());
        assertTrue(result.code, result.code.startsWith("code "));
    }

    /** The SMS/password dialog the SDK opens for a user it has no token of. */
    private View loginDialog() throws InterruptedException {
        await(() -> game.getFragmentManager().findFragmentByTag("GameSmsAndPwdDialogFrag") != null);
        return ((DialogFragment) game.getFragmentManager().findFragmentByTag("GameSmsAndPwdDialogFrag"))
                .getDialog().getWindow().getDecorView();
    }

    /** A new number logs in with the code it was sent; the SDK goes on to its verify screen. */
    private VerifyActivity logIn(View dialog) throws Exception {
        phone = Backend.newPhone();
        ((TextView) find(dialog, "et_input_tel")).setText(phone);
        find(dialog, "tv_get_sms_code").performClick();
        // The button disables once the code is sent. Waiting for that means the backend holds the
        // code the hook reads next.
        await(() -> !find(dialog, "tv_get_sms_code").isEnabled());
        ((TextView) find(dialog, "et_input_smscode")).setText(
                Backend.hook("/stub/sms", "phoneNum=" + phone).getString("authCode"));
        find(dialog, "btn_game_login").performClick();
        await(() -> shadowOf(game).peekNextStartedActivity() != null);
        // Built from the started intent, so the screen gets the SDK's extras, key_service_info
        // among them.
        return Robolectric.buildActivity(VerifyActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
    }

    /** The anti-addiction notice, when one shows. */
    private static Dialog notice() {
        // Only a notice still showing counts, since dismissed dialogs remain in this list.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof CustomPromptDialog && dialog.isShowing()) {
                return dialog;
            }
        }
        return null;
    }

    /** The web screen the activity opened. */
    private static Activity open(Activity from) throws Exception {
        Intent web = shadowOf(from).getNextStartedActivity();
        // The web screen's class is taken from the intent, so the same code opens either page.
        return Robolectric.buildActivity(Class.forName(web.getComponent().getClassName())
                .asSubclass(Activity.class), web).setup().get();
    }

    private static WebView web(Activity screen) {
        return find(screen.getWindow().getDecorView(), "webview");
    }

    /** The page as the web view gets it. */
    private static String page(String url) throws Exception {
        return new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static <T extends View> T find(View root, String name) {
        // Ids are looked up by name in the running package; the assert names any id the layout
        // lacks.
        T view = root.findViewById(root.getResources().getIdentifier(name, "id", root.getContext().getPackageName()));
        assertNotNull(name, view);
        return view;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Runs the main looper, its clock too, until done. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            // Each round moves the looper's clock 10 ms, so delayed posts and timers run as well;
            // 1000 rounds cover about 10 s.
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private static final class Result implements CPOnGameAuthCodeListener {
        /**
         * Starts empty, so a startsWith check fails when no callback came at all.
         */
        String code = "";

        @Override public void onResult(String authCode) { code = "code " + authCode; }
        @Override public void onError(CPErrInfo info) { code = "error " + info.getMsg(); }
        @Override public void onCancel() { code = "cancel"; }
    }
}
