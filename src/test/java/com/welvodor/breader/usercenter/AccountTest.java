package com.welvodor.breader.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.miraro.appdata.Backend;
import com.miraro.appdata.UserInfoUploader;
import com.miraro.appdata.VipExperienceRequest;
import com.welvodor.breader.StartPathTest;
import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.UserManager;
import com.welvodor.breader.commonlib.model.UserInfo;
import com.welvodor.breader.commonlib.view.loginRegister.AuthCodeActivity;
import com.welvodor.breader.commonlib.view.loginRegister.BKLoginActivity;
import com.welvodor.breader.commonlib.view.loginRegister.BKPhoneRebindActivity;
import com.welvodor.breader.usercenter.view.BKAccountManageActivity;
import com.welvodor.breader.usercenter.view.BKCancellationActivity;
import com.welvodor.breader.usercenter.view.BKPreferenceActivity;
import com.welvodor.breader.usercenter.view.BKSettingActivity;
import com.welvodor.breader.usercenter.view.BKUserInfoActivity;
import com.welvodor.breader.view.BKHomeActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The account's jobs from the program's start (consent, 男, home, the mine tab) against the
 * backend stand-in: login, rebinding the phone, cancelling the account, the profile's gender, the
 * reading preference and the update check.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowLooper main = shadowOf(Looper.getMainLooper());
    private ActivityController<BKHomeActivity> home;

    @Test
    public void theMineTabsHeaderOpensTheLoginScreenWhereAPhoneLoginShowsTheUser() throws Exception {
        StartPathTest.tap(mineTab().findViewById(R.id.rl_usercenter_userinfo));
        BKLoginActivity login = next(BKLoginActivity.class);
        String phone = Backend.newPhone();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        TextView getCode = login.findViewById(R.id.tv_get_code);
        StartPathTest.tap(getCode);
        await(() -> !getCode.isEnabled());
        ((EditText) login.findViewById(R.id.et_verfcode)).setText(sms(phone));
        ((CheckBox) login.findViewById(R.id.cb_user_privacy)).setChecked(true);
        StartPathTest.tap(login.findViewById(R.id.btn_login));
        await(login::isFinishing);

        home.pause().resume();
        main.idle();
        assertTrue(AppConfig.isLogin());
        String name = UserManager.getInstance().getUserInfo().getNickname();
        assertEquals(name, ((TextView) home.get().findViewById(R.id.tv_user_name)).getText().toString());
    }

    @Test
    public void aRebindWithTheSentCodeMovesThePhone() throws Exception {
        BKHomeActivity mine = mineTab();
        String old = Backend.newPhone();
        assertEquals("success", Backend.login(old).how);
        String userId = UserManager.getInstance().getUserId();
        StartPathTest.tap(mine.findViewById(R.id.rl_moreinfo_setting));
        StartPathTest.tap(next(BKSettingActivity.class).findViewById(R.id.setting_account_manage_btn));
        StartPathTest.tap(next(BKAccountManageActivity.class).findViewById(R.id.account_manage_bind_phone_btn));
        BKPhoneRebindActivity rebind = next(BKPhoneRebindActivity.class);
        String phone = Backend.newPhone().replaceFirst("^139", "138");
        ((EditText) rebind.findViewById(R.id.et_rebind_phone_old_number)).setText(old);
        ((EditText) rebind.findViewById(R.id.et_rebind_phone_new_number)).setText(phone);
        StartPathTest.tap(rebind.findViewById(R.id.tv_rebind_next));
        AuthCodeActivity code = next(AuthCodeActivity.class);
        ((EditText) code.findViewById(R.id.et_auth_code)).setText(sms(phone));
        await(code::isFinishing);

        // the new number logs in to the same user, from another device
        AppConfig.loginOut();
        Backend.newGuest();
        assertEquals("success", Backend.login(phone).how);
        assertEquals(userId, UserManager.getInstance().getUserId());
    }

    @Test
    public void cancellingTheAccountRemovesTheUserAndLogsOut() throws Exception {
        BKHomeActivity mine = mineTab();
        String phone = Backend.newPhone();
        assertEquals("success", Backend.login(phone).how);
        String userId = UserManager.getInstance().getUserId();
        StartPathTest.tap(mine.findViewById(R.id.rl_moreinfo_setting));
        BKSettingActivity setting = next(BKSettingActivity.class);
        assertEquals("注销账号", ((TextView) setting.findViewById(R.id.setting_tv_cancel)).getText().toString());
        StartPathTest.tap(setting.findViewById(R.id.setting_tv_cancel));
        BKCancellationActivity cancellation = next(BKCancellationActivity.class);
        StartPathTest.tap(cancellation.findViewById(R.id.custom_submit_tv_btn));
        await(cancellation::isFinishing);
        assertFalse(AppConfig.isLogin());

        // the number now makes a new user
        Backend.newGuest();
        assertEquals("success", Backend.login(phone).how);
        assertNotEquals(userId, UserManager.getInstance().getUserId());
    }

    @Test
    public void theProfileShowsTheGenderSetThereNotTheReadingPreference() throws Exception {
        BKHomeActivity mine = mineTab();
        assertEquals("success", Backend.login(Backend.newPhone()).how);
        StartPathTest.tap(mine.findViewById(R.id.rl_usercenter_userinfo));
        BKUserInfoActivity profile = next(BKUserInfoActivity.class);
        TextView sex = profile.findViewById(R.id.usercenter_sex_right_tv);
        // the reading preference picked at the start (男) is not the profile's gender
        assertEquals("", sex.getText().toString());
        await(() -> {
            profile.findViewById(R.id.usercenter_sex_btn).performClick();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        ((NumberPicker) ShadowDialog.getLatestDialog().findViewById(R.id.options1)).setValue(1);
        StartPathTest.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_finish));
        StartPathTest.tap(profile.findViewById(R.id.custom_submit_tv_btn));
        await(profile::isFinishing);

        // the next start reads the user from the stand-in
        UserManager.getInstance().getUserInfo().setSex("");
        Robolectric.buildActivity(BKHomeActivity.class).setup();
        await(() -> "1".equals(UserManager.getInstance().getUserInfo().getSex()));
        StartPathTest.tap(mine.findViewById(R.id.rl_usercenter_userinfo));
        TextView shown = next(BKUserInfoActivity.class).findViewById(R.id.usercenter_sex_right_tv);
        await(() -> shown.getText().length() > 0);
        assertEquals("女", shown.getText().toString());
    }

    @Test
    public void theProfilesNewAvatarIsUploaded() throws Exception {
        Backend.newGuest();
        assertEquals("success", Backend.login(Backend.newPhone()).how);
        File avatar = File.createTempFile("avatar", ".jpg");
        Files.write(avatar.toPath(), new byte[] {1, 2, 3});
        Backend.Answer saved = new Backend.Answer();
        new UserInfoUploader(null, avatar.getPath(), UserManager.getInstance().getUserInfo(), saved);
        assertEquals("success", saved.await().how);
        Backend.Answer user = new Backend.Answer();
        new VipExperienceRequest(user);
        assertTrue(((UserInfo) user.await().data).getAvatarUrl().endsWith("-own.png"));
    }

    @Test
    public void theReadingPreferenceMarksTheGenderPickedAtTheStartAndSavesTheOtherOneTapped() throws Exception {
        StartPathTest.tap(mineTab().findViewById(R.id.rl_moreinfo_setting));
        BKSettingActivity setting = next(BKSettingActivity.class);
        StartPathTest.tap(setting.findViewById(R.id.setting_prference_btn));
        BKPreferenceActivity preference = next(BKPreferenceActivity.class);
        ImageView man = preference.findViewById(R.id.iv_guide_man);
        await(() -> shadowOf(man.getDrawable()).getCreatedFromResId() == R.mipmap.bk_guide_selector_male);
        ArrayList<View> girl = new ArrayList<>();
        preference.getWindow().getDecorView().findViewsWithText(girl, "女生", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(girl.get(0).isShown() && preference.findViewById(R.id.rl_guide_girl).isShown());
        StartPathTest.tap(preference.findViewById(R.id.rl_guide_girl));
        await(preference::isFinishing);
        // the bookstore tab, shown again, reloads for the new preference
        assertTrue(AppConfig.sForceRefreshBookstore);
        StartPathTest.tap(home.get().findViewById(com.bikann.coolpad.R.id.home_store_rl));
        assertFalse(AppConfig.sForceRefreshBookstore);

        // opened again, the screen marks the saved choice
        StartPathTest.tap(setting.findViewById(R.id.setting_prference_btn));
        ImageView marked = next(BKPreferenceActivity.class).findViewById(R.id.iv_guide_girl);
        await(() -> shadowOf(marked.getDrawable()).getCreatedFromResId() == R.mipmap.bk_guide_selector_female);
    }

    @Test
    public void settingsUpdateCheckOffersTheNewerVersion() throws Exception {
        StartPathTest.tap(mineTab().findViewById(R.id.rl_moreinfo_setting));
        StartPathTest.tap(next(BKSettingActivity.class).findViewById(R.id.setting_update_btn));
        // the newer version downloads, then opens in the package installer through the app's file provider
        Intent install = null;
        for (int i = 0; i < 1000 && install == null; i++) {
            main.idleFor(Duration.ofMillis(10));
            Intent started = shadowOf(app).getNextStartedActivity();
            install = started != null && Intent.ACTION_VIEW.equals(started.getAction()) ? started : null;
            Thread.sleep(10);
        }
        assertNotNull(install);
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
        assertEquals(app.getPackageName() + ".fileprovider", install.getData().getAuthority());
        assertTrue(install.getData().getPath(), install.getData().getPath().contains("1.1.0.1"));
    }

    /** From the launcher: consent, 男, the new-user page, then home on its mine tab. */
    private BKHomeActivity mineTab() throws Exception {
        home = StartPathTest.startHome();
        StartPathTest.tap(home.get().findViewById(com.bikann.coolpad.R.id.home_space_rl));
        main.idle();
        return home.get();
    }

    /** The screen of the given class the app started last (skipping others), opened. */
    private <T extends Activity> T next(Class<T> type) throws Exception {
        Intent[] found = new Intent[1];
        await(() -> {
            for (Intent i; found[0] == null && (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                found[0] = i.getComponent() != null && type.getName().equals(i.getComponent().getClassName()) ? i : null;
            }
            return found[0] != null;
        });
        T screen = Robolectric.buildActivity(type, found[0]).setup().get();
        main.idle();
        return screen;
    }

    /** The code the stand-in sent the phone, as the phone shows it. */
    private static String sms(String phone) throws Exception {
        return Backend.hook("/stub/sms", "phoneNum=" + phone).getString("authCode");
    }

    private void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            main.idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }
}
