/*
 * Settings screen at route /usercenter/setting that ties its rows and check boxes to preference
 * keys, system permissions, a calendar reminder, cache cleanup, update checks and logout. initView
 * sets up the status bar and title, then initViews sends every row click to onClick and every
 * check box change to onCheckedChanged, and fills the cache size, version and account rows.
 * onResume reads the push, calendar and night-mode boxes back from system state and preferences,
 * so their shown state comes from outside the activity. A check box change does its work only when
 * the user pressed the box, so code can call setChecked without running the handlers again. Logout
 * clears session data, posts EventBus events and finishes the activity, and a user fetch started
 * afterwards resets the stored user id.
 */
package com.welvodor.breader.usercenter.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.melrevia.common.AppContextHolder;
import com.melrevia.common.view.base.BaseFragmentActivity;
import com.melrevia.common.view.dialog.CustomProgressDialog;
import com.melrevia.common.view.dialog.CustomTextViewDialog;
import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.NavigationUtils;
import com.miraro.appdata.EventReporter;
import com.miraro.appdata.AppFileUtils;
import com.miraro.appdata.LoadingTask;
import com.miraro.appdata.MediaPathUtils;
import com.miraro.appdata.PreferenceUtils;
import com.miraro.appdata.RequestCallback;
import com.miraro.appdata.Route;
import com.miraro.appdata.UserInfoFetcher;
import com.gyf.immersionbar.ImmersionBar;
import com.welvodor.breader.commonlib.bus.APPLoginSuccessEvent;
import com.welvodor.breader.commonlib.bus.UserInfoRefreshEvent;
import com.welvodor.breader.commonlib.external.BKBaseFragmentActivity;
import com.welvodor.breader.commonlib.external.AppConfig;
import com.welvodor.breader.commonlib.external.UserManager;
import com.welvodor.breader.commonlib.helper.NotificationPermissionHelper;
import com.welvodor.breader.commonlib.helper.ReadRewardHelper;
import com.welvodor.breader.commonlib.model.UserInfo;
import com.welvodor.breader.commonlib.model.readMotivation.ChapterTaskListModel;
import com.welvodor.breader.commonlib.reddot.RedDotManager;
import com.welvodor.breader.commonlib.utils.CalendarReminderUtils;
import com.welvodor.breader.usercenter.R;
import com.welvodor.breader.usercenter.common.BKCacheUtil;
import com.welvodor.breader.usercenter.common.BKUpdateManager;
import com.welvodor.breader.usercenter.model.UpdateInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置页面
 * */
@Route(path = "/usercenter/setting")
public class BKSettingActivity extends BKBaseFragmentActivity implements OnClickListener, OnCheckedChangeListener {

    private CheckBox calendarCheckBox;
    private CheckBox pushCheckBox;
    private CheckBox nightModeCheckBox;
    /**
     * Kept so dismissProgressDialog can close and drop it; null when no dialog is held.
     */
    private CustomProgressDialog progressDialog;
    /**
     * Shows the size as "<double>MB" at startup and "0k" after clearCache.
     */
    private TextView cacheSizeText;//缓存尺寸
    private TextView updateVersionText;
    private TextView spacePointText;
    /**
     * Blocks overlapping update checks: onClick sets it before checkUpdate, and checkUpdate resets
     * it on the downloading early return, on success and on fail.
     */
    private boolean isUpdating = false;

    /**
     * Both account buttons are shown and get click listeners only while logged in; see
     * refreshAccountButtons.
     */
    private View logoutButton;
    private View cancelAccountButton;

    @Override
    protected boolean isInmmersiveWindows() {
        return false;
    }

    @Override
    protected View getLayoutView() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_layout;
    }


    @Override
    protected void initView() {
        // The status bar colour follows isNightMode from the base class. The bar is fully opaque
        // (alpha 0) with dark status text, and fitsSystemWindows keeps the content below it.
        ImmersionBar.with(this).
                statusBarColor(isNightMode ? R.color.activity_statusbar_night : R.color.white).
                statusBarAlpha(0).
                statusBarDarkFont(true, 0.2f).
                fitsSystemWindows(true).
                init();

        TextView titleText = findViewById(R.id.nva_title);
        titleText.setText(R.string.usercenter_mysetting_text);
        initViews();

        // Reports the page view once each time initView runs.
        EventReporter.onEvent(AppContextHolder.globalContext, "PAGE_USER_SET");
    }

    private void initViews() {
        findViewById(R.id.nva_back).setOnClickListener(this);
        findViewById(R.id.setting_prference_btn).setOnClickListener(this);
        findViewById(R.id.setting_night_mode_btn).setOnClickListener(this);
        findViewById(R.id.setting_catch_btn).setOnClickListener(this);
        findViewById(R.id.setting_feedback_btn).setOnClickListener(this);
        findViewById(R.id.setting_about_btn).setOnClickListener(this);
        findViewById(R.id.setting_user_agreement).setOnClickListener(this);
        findViewById(R.id.setting_privacy_agreement).setOnClickListener(this);
        findViewById(R.id.setting_privacy_set).setOnClickListener(this);
        findViewById(R.id.setting_account_manage_btn).setOnClickListener(this);

        CheckBox autoUpdateCheckBox = findViewById(R.id.setting_auto_update_silent_checkbox);
        // The silent-update preference defaults to true when the key was never written. The box is
        // set before its listener is attached, so this first setChecked writes nothing.
        autoUpdateCheckBox.setChecked(PreferenceUtils.getPreferences("KeyAutoUpdateSilent", true));
        autoUpdateCheckBox.setOnCheckedChangeListener(this);

        // The night, push and calendar boxes get no state here; onResume sets all three each time
        // the screen resumes.
        nightModeCheckBox = findViewById(R.id.setting_night_mode_checkbox);
        nightModeCheckBox.setOnCheckedChangeListener(this);

        pushCheckBox = findViewById(R.id.setting_open_push_checkbox);
        pushCheckBox.setOnCheckedChangeListener(this);

        calendarCheckBox = findViewById(R.id.setting_open_calendar_checkbox);
        calendarCheckBox.setOnCheckedChangeListener(this);

        logoutButton = findViewById(R.id.custom_submit_tv_btn);
        cancelAccountButton = findViewById(R.id.setting_tv_cancel);
        // Must run after both account button fields are assigned, since it uses them directly.
        refreshAccountButtons();

        cacheSizeText = findViewById(R.id.setting_catch_tv);
        double cacheSize = BKCacheUtil.getInstance().getCacheSize(this);
        // The raw double goes straight into the text, e.g. 12.5 is shown as "12.5MB".
        cacheSizeText.setText(cacheSize + "MB");
        findViewById(R.id.setting_update_btn).setOnClickListener(this);
        spacePointText = findViewById(R.id.space_point_tv);
        updateVersionText = findViewById(R.id.setting_update_tv);
        // Hidden by default; refreshUpdateVersion shows it only when a stored newer version
        // differs from the running one.
        spacePointText.setVisibility(View.INVISIBLE);
        refreshUpdateVersion();
    }

    @Override
    @SensorsDataInstrumented
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // setChecked calls from code (onResume or the branches below) leave isPressed false. They
        // are only tracked and do nothing more, so setting a box cannot start its own handler
        // again.
        if (!buttonView.isPressed()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            return;
        }
        // The silent-update box writes isChecked directly. The push box stores nothing: it opens
        // the notification permission screen, and onResume later sets the box from the
        // permission's real state.
        if (buttonView.getId() == R.id.setting_auto_update_silent_checkbox) {
            PreferenceUtils.setPreferences("KeyAutoUpdateSilent", isChecked);
        } else if (buttonView.getId() == R.id.setting_open_push_checkbox) {
            //打开应用的通知权限
            NotificationPermissionHelper.openNotificationPermission(BKSettingActivity.this);
        } else if (buttonView.getId() == R.id.setting_open_calendar_checkbox) {
            //开启日历提醒
            if (isChecked) {
                // From API 23 calendar access is a runtime permission. The event is added here
                // only when fetchPermission returns true; request code 1 matches the check in
                // onRequestPermissionsResult, which adds the event once access is granted.
                if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
                    if (CalendarReminderUtils.fetchPermission(BKSettingActivity.this, 1)) {
                        CalendarReminderUtils.addCalendarEvent(this);
                    }
                }else {
                    // Below API 23 the permission is granted at install time, so the event is
                    // added at once.
                    CalendarReminderUtils.addCalendarEvent(this);
                    calendarCheckBox.setChecked(true);
                }

            } else {
                //删除日历提醒
                CalendarReminderUtils.deleteCalendarEvent(this, "\u5fc5\u770b\u6bcf\u65e5\u7b7e\u5230\u63d0\u9192");
                // This setChecked does not run the delete again, because isPressed is false for
                // calls from code.
                calendarCheckBox.setChecked(false);
            }
        } else if (buttonView.getId() == R.id.setting_night_mode_checkbox) {
            // Both branches differ only in the boolean. The SettingThemeNight preference is
            // written before changeNightMode and handleImmersionBar run, and onResume reads the
            // same key to restore the box.
            if (isChecked) {
                PreferenceUtils.setPreferences("SettingThemeNight", true);
                changeNightMode();
                handleImmersionBar();
                nightModeCheckBox.setChecked(true);
            } else {
                PreferenceUtils.setPreferences("SettingThemeNight", false);
                changeNightMode();
                handleImmersionBar();
                nightModeCheckBox.setChecked(false);
            }

        }

        // Each pressed change is tracked once here; unpressed changes were tracked and returned
        // above.
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Dispatches on the clicked view id. Each branch ends by falling through to the single
        // tracking call at the bottom.
        if (v.getId() == R.id.nva_back) {
            finish();
        } else if (v.getId() == R.id.setting_catch_btn) {
            //清除缓存
            final CustomTextViewDialog dialog = new CustomTextViewDialog(this,false);
            // The cancel button only dismisses the dialog; the confirm button dismisses it and
            // then runs clearCache.
            dialog.setCanceledOnTouchOutside(true);
            dialog.setMessage("\u786e\u5b9a\u6e05\u9664\u7f13\u5b58\u5417?");
            dialog.setCancelButton("\u53d6\u6d88", new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    dialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            dialog.setCertainButton("\u786e\u5b9a", new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    dialog.dismiss();
                    clearCache();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else if (v.getId() == R.id.setting_feedback_btn) {
            //意见反馈
            startActivity(BKFeedbackActivity.class, false, BaseFragmentActivity.AnimType.ANIM_RIGHT_TO_LEFT);
        } else if (v.getId() == R.id.setting_account_manage_btn) {
            //账号管理
            startActivity(new Intent(BKSettingActivity.this, BKAccountManageActivity.class));
        } else if (v.getId() == R.id.setting_about_btn) {
            //关于我们
            NavigationUtils.startAboutActivity(false);
        } else if (v.getId() == R.id.custom_submit_tv_btn) {
            final CustomTextViewDialog dialog = new CustomTextViewDialog(this,false);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setMessage("\u786e\u5b9a\u9000\u51fa\u767b\u5f55\u5417?");
            dialog.setCertainButton("\u53d6\u6d88", new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    dialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // The button set through setCancelButton runs logoutAndResetUser; the one set through
            // setCertainButton only dismisses the dialog.
            dialog.setCancelButton("\u786e\u5b9a", new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    dialog.dismiss();
                    // Also finishes this activity, through logout.
                    logoutAndResetUser(dialog);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else if (v.getId() == R.id.setting_prference_btn) {
            startActivity(new Intent(BKSettingActivity.this, BKPreferenceActivity.class));
        } else if (v.getId() == R.id.setting_update_btn) {//检测更新
            // A second tap while a check is running does nothing until checkUpdate clears the
            // flag.
            if (!isUpdating) {
                isUpdating = true;
                checkUpdate();
            }
        } else if (v.getId() == R.id.setting_user_agreement) {
            // Both agreement URLs are read from preference keys; no default is given here.
            NavigationUtils.startMainBrowser(PreferenceUtils.getPreferences("KEY_USER_PROTOCAL_URL"), "");
        } else if (v.getId() == R.id.setting_privacy_agreement) {
            NavigationUtils.startMainBrowser(PreferenceUtils.getPreferences("KEY_SECRET_PROTOCAL_URL"), "");
        } else if (v.getId() == R.id.setting_tv_cancel) {
            NavigationUtils.startCancellationActivity();
            EventReporter.onEvent(AppContextHolder.globalContext, "ACCOUNT_CANCELLATION_CLICK");
        } else if (v.getId() == R.id.setting_privacy_set) {
            //隐私设置
            startActivity(new Intent(BKSettingActivity.this, BKPrivacySetActivity.class));
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, as a single calendar permission was asked for with
        // code 1.
        if (requestCode == 1) {//日历权限请求
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                CalendarReminderUtils.addCalendarEvent(this);
            } else {
                // 判断权限被拒绝时是否勾选了不再提醒
                boolean showLocation = ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.WRITE_CALENDAR);
                // shouldShowRequestPermissionRationale returns false once the user has denied with
                // "don't ask again", so this toast sends them to the system settings instead of
                // asking again.
                if (!showLocation) {
                    Toast.makeText(BKSettingActivity.this, "\u83b7\u53d6\u65e5\u5386\u6743\u9650\u5931\u8d25,\u8bf7\u5230\u8bbe\u7f6e\u754c\u9762\u624b\u52a8\u6388\u6743", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume, so returning from the notification settings updates the box.
        pushCheckBox.setChecked(NotificationPermissionHelper.isPermissionOpened(this));
        // The event title must match the one passed to deleteCalendarEvent in onCheckedChanged, or
        // the box and the stored event disagree.
        calendarCheckBox.setChecked(CalendarReminderUtils.checkCalendarEvent(this, "\u5fc5\u770b\u6bcf\u65e5\u7b7e\u5230\u63d0\u9192"));
        nightModeCheckBox.setChecked(PreferenceUtils.getPreferences("SettingThemeNight", false));
    }

    private void checkUpdate() {
        // While a download is running, shows a toast and resets isUpdating so the button works
        // again.
        if (BKUpdateManager.isDownLoading()) {
            AppCommonUtils.showToast("\u6b63\u5728\u4e0b\u8f7d\u6700\u65b0\u7248\u672c", true);
            isUpdating = false;
            return;
        }
        LoadingTask loadingTask = new LoadingTask(BKSettingActivity.this, "\u83b7\u53d6\u4fe1\u606f..", new RequestCallback() {
            @Override
            public void success(Object o) {
                isUpdating = false;
                // info may be null; the checks below then leave fileExist false.
                UpdateInfo info = (UpdateInfo) o;
                boolean fileExist = false;
                // fileExist is true only when a non-empty download URL is present and
                // BKUpdateManager reports that file as existing. Both it and info are passed to
                // setFyUpdateSetting.
                if (info != null && info.getSoftwareUpdateVO() != null && !TextUtils.isEmpty(info.getSoftwareUpdateVO().getDownloadUrl())) {
                    fileExist = BKUpdateManager.isFileExist(info.getSoftwareUpdateVO().getDownloadUrl());
                }
                BKUpdateManager mUpdateManager = new BKUpdateManager();
                mUpdateManager.setFyUpdateSetting(BKSettingActivity.this, info, true, fileExist, true);
                // Updates the version row from the lastUpdateVersion preference.
                refreshUpdateVersion();
            }

            @Override
            public void fail(String msg) {
                isUpdating = false;
                // An empty or null message shows no toast.
                if (!TextUtils.isEmpty(msg)) {
                    AppCommonUtils.showToast("" + msg, false);
                }
            }
        });
    }

    /**
     * 关闭加载对话框
     */
    private void dismissProgressDialog() {
        // Dismisses only a showing dialog; the reference is then dropped, so showClearProgress
        // creates a new one next time.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * logout runs first and finishes the activity, so the fetch callback runs after the screen is
     * closing. The callback only touches preferences and ReadRewardHelper, not views.
     */
    private void logoutAndResetUser(final CustomTextViewDialog dialog) {
        logout();
        new UserInfoFetcher(null, new RequestCallback() {
            @Override
            public void success(Object o) {
                // Every non-null result and every fail clears KEY_USER_ID; a null result leaves it
                // unchanged.
                if (o != null) {
                    try {
                        ChapterTaskListModel userInfo = (ChapterTaskListModel) o;
                        if (userInfo.userInfoBO != null && userInfo.userInfoBO.userId != 0) {
                            // Compares the stored id with the fetched id as strings. For example,
                            // stored "" and fetched 123 give "" vs "123", so the read tasks are
                            // cleaned and rebuilt before the key is cleared; matching ids only
                            // clear the key.
                            if (!PreferenceUtils.getPreferences("KEY_USER_ID", "").equals("" + userInfo.userInfoBO.userId)) {
                                ReadRewardHelper.getInstance().cleanReadTask();
                                ReadRewardHelper.getInstance().initReadTaskList();
                                PreferenceUtils.setPreferences("KEY_USER_ID", "");
                            } else {
                                PreferenceUtils.setPreferences("KEY_USER_ID", "");
                            }
                        } else {
                            PreferenceUtils.setPreferences("KEY_USER_ID", "");
                        }
                    } catch (Exception e) {
                        // Covers a failed cast or any other error while reading the result, and
                        // still clears the stored id.
                        PreferenceUtils.setPreferences("KEY_USER_ID", "");
                    }
                }
            }

            @Override
            public void fail(String msg) {
                PreferenceUtils.setPreferences("KEY_USER_ID", "");
            }
        });
    }

    /**
     * All steps run one after another on the calling thread: show progress, clear the image cache
     * and two directories, toast, dismiss.
     */
    private void clearCache() {
        final Context context = this;
        showClearProgress(context);
        BKCacheUtil.getInstance().clearImageAllCache(context);
        AppFileUtils.deleteFile(AppCommonUtils.getRootPath() + "/breader/");
        AppFileUtils.deleteFile(MediaPathUtils.getMediaCachePath());
        AppCommonUtils.showToast("\u6e05\u9664\u6210\u529f", false);
        dismissProgressDialog();
        // The no-argument Handler posts to this thread's looper, and the label changes to "0k"
        // 1000 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                cacheSizeText.setText("0k");
            }
        }, 1000);
    }

    private void showClearProgress(Context context) {
        // Any earlier dialog is dismissed first, so at most one is held in progressDialog.
        dismissProgressDialog();
        progressDialog = new CustomProgressDialog(context, "\u6e05\u9664\u4e2d...", false, null);
    }

    /**
     * Clears login state, session, sign and gift preference keys and the saved user (an empty
     * UserInfo). It then hides the account row, resets red dots, posts APPLoginSuccessEvent with 6
     * and a UserInfoRefreshEvent, clears the phone number and closes the screen.
     */
    private void logout() {
        AppConfig.loginOut();
        UserManager.getInstance().sendSignOffEvent();
        UserManager.setSession("");
        PreferenceUtils.setPreferences("lastSignKey", "");
        PreferenceUtils.setPreferences("fy_gift_key", "");
        PreferenceUtils.setPreferences("fy_gift_scroll_key", "");
        PreferenceUtils.setPreferences("shelf_sign_key", "");
        UserManager.getInstance().saveUser(new UserInfo());
        findViewById(R.id.setting_account_manage_btn).setVisibility(View.GONE);
        RedDotManager.getInstance().resetRedDot(this);
        EventBus.getDefault().post(new APPLoginSuccessEvent(6));
        EventBus.getDefault().post(new UserInfoRefreshEvent());
        UserManager.getInstance().clearPhoneNum();
        finish();
    }

    /**
     * Shows lastUpdateVersion when it is set and differs from the running version name, and
     * reveals the point. For example, running "2.1.0" and stored "2.2.0" shows "2.2.0". Otherwise
     * the fixed up-to-date text is shown, and any exception leaves the row as it was.
     */
    private void refreshUpdateVersion() {
        try {
            if (!TextUtils.isEmpty(PreferenceUtils.getPreferences("lastUpdateVersion"))) {
                if (!AppCommonUtils.getVersionName().equals(PreferenceUtils.getPreferences("lastUpdateVersion"))) {
                    updateVersionText.setText("" + PreferenceUtils.getPreferences("lastUpdateVersion"));
                    spacePointText.setVisibility(View.VISIBLE);
                } else {
                    updateVersionText.setText("\u5df2\u662f\u6700\u65b0\u7248\u672c");
                }
            } else {
                updateVersionText.setText("\u5df2\u662f\u6700\u65b0\u7248\u672c");
            }

        } catch (Exception e) {
        }
    }

    /**
     * Login state is read once, during initViews. The exposure event is reported only when the
     * cancel-account button is shown.
     */
    private void refreshAccountButtons() {
        if (AppConfig.isLogin()) {
            logoutButton.setVisibility(View.VISIBLE);
            logoutButton.setOnClickListener(this);
            cancelAccountButton.setVisibility(View.VISIBLE);
            cancelAccountButton.setOnClickListener(this);

            EventReporter.onEvent(AppContextHolder.globalContext, "ACCOUNT_CANCELLATION_EXPOSURE");
        } else {
            logoutButton.setVisibility(View.GONE);
            cancelAccountButton.setVisibility(View.GONE);
        }
    }
}
