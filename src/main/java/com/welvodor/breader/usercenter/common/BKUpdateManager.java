/*
 * Drives in-app updates: it shows an update prompt, downloads the new package, and hands it to the
 * installer. Optional updates download in the background with progress in a system notification.
 * Forced updates download behind a blocking progress dialog that can only exit the app, and a
 * failure opens a retry-or-exit dialog. The static downLoading flag is set when a download starts
 * and cleared by its callbacks, so a second download request is ignored while one is running.
 * Every path stores and reads the package under the root path plus "/breader/" plus the last
 * segment of the download URL.
 */
package com.welvodor.breader.usercenter.common;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.melrevia.common.AppContextHolder;
import com.miraro.appdata.AdDownloadCallback;
import com.miraro.appdata.AdImageDownloadTask;
import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.EventReporter;
import com.miraro.appdata.PreferenceUtils;
import com.welvodor.breader.commonlib.external.HomeLaunchManager;
import com.welvodor.breader.usercenter.R;
import com.welvodor.breader.usercenter.model.UpdateInfo;
import com.welvodor.breader.usercenter.view.update.BKUpdateBarDialog;
import com.welvodor.breader.usercenter.view.update.BKUpdateDialog;
import com.welvodor.breader.usercenter.view.update.BKUpdateNewDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;

/**
 * Keeps one activity, dialog, download task and notification at a time, so each new download
 * overwrites the previous references in this instance.
 */
public class BKUpdateManager {
    private static final int NOTIFICATION_ID = 1;
    /**
     * Static, so it blocks a second download across all instances. Both download methods check it
     * and return early while it is true.
     */
    private static boolean downLoading = false;
    private Activity activity;
    private BKUpdateBarDialog dialog;
    private AdImageDownloadTask downloadThread;
    /**
     * When true, the confirm button installs the file already on disk instead of starting a
     * download. It is set by the caller or by a finished silent download.
     */
    private boolean isDownloadCompleted;
    private Notification.Builder notification;
    private NotificationManager notificationManager;
    private String url;

    private String fyExit = "退出";

    private String fyCancel = "取消";

    private String fyUpdate = "必看小说最新版下载中";

    private String fileName = "";
    /**
     * Last time, in milliseconds, a progress update was pushed. It throttles progress callbacks
     * and is shared by the notification path and the dialog path.
     */
    private long lastUpdateTime = 0;

    public static boolean isDownLoading() {
        return downLoading;
    }

    /**
     * Takes everything after the last slash; with no slash, lastIndexOf gives -1, so the whole
     * string is returned. For example, "a/b/app.apk" yields "app.apk".
     */
    private static String getFileNameFromUrl(String url) {
        return url.substring(url.lastIndexOf("/") + 1, url.length());
    }

    /**
     * Returns true only when the file for this URL exists, is not empty, and parses as an archive
     * with a non-empty package name. Any exception, including a null url, yields false.
     */
    public static boolean isFileExist(String url) {
        try {
            String path = AppCommonUtils.getRootPath() + "/breader/" + getFileNameFromUrl(url);
            File file = new File(path);
            if (file.exists() && file.length() > 0L) {
                // A null result means the file is not a readable package, for example a partial
                // download, so the method falls through to false.
                PackageInfo packageArchiveInfo = AppContextHolder.globalContext.getPackageManager().getPackageArchiveInfo(path, 1);
                if (packageArchiveInfo != null) {
                    return !TextUtils.isEmpty(packageArchiveInfo.applicationInfo.packageName);
                }
            }
        } catch (Exception e) {
            // any failure counts as no usable package on disk
        }
        return false;
    }

    /**
     * Builds the progress notification into the notification field and, except on the excluded
     * phone models, posts it under id 1. The builder must exist before any download callback runs,
     * because those callbacks dereference it.
     */
    private void createNotification() {
        // From API 26 a notification needs a channel, so the channel is created before the builder
        // is made with its id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "bika_notifaction_id";
            createNotificationChannel(channelId, AppContextHolder.globalContext.getString(R.string.app_name), 2);
            this.notification = new Notification.Builder(this.activity, channelId);
            this.notification.setSmallIcon(R.mipmap.ic_launcher).setContentTitle(this.fyUpdate).setAutoCancel(true);
            this.notificationManager = (NotificationManager) this.activity.getSystemService("notification");
            String model = AppCommonUtils.getPhoneModel();
            // On phone models whose name matches these markers, the notification is built but not
            // posted. Later progress and completion calls still post under id 1.
            if (!TextUtils.isEmpty(model) && (model.contains("Hisense") || model.contains("海信"))) {
                return;
            }
            this.notificationManager.notify(1, this.notification.build());
            return;
        }
        this.notificationManager = (NotificationManager) this.activity.getSystemService("notification");
        // Below API 26 the builder starts with a determinate bar at 0 of 100; the API 26 branch
        // sets no progress until the first callback.
        this.notification = new Notification.Builder(this.activity).setSmallIcon(R.mipmap.ic_launcher).setContentTitle(this.fyUpdate).setProgress(100, 0, false);
        String phoneModel = AppCommonUtils.getPhoneModel();
        if (!TextUtils.isEmpty(phoneModel) && (phoneModel.contains("Hisense") || phoneModel.contains("海信"))) {
            return;
        }
        this.notificationManager.notify(1, this.notification.build());
    }

    /**
     * Does nothing when no activity is set, so createNotification must run after the activity
     * field is assigned, as normalDownLoad does.
     */
    @TargetApi(26)
    private void createNotificationChannel(String channelId, String channelName, int importance) {
        Activity currentActivity = this.activity;
        if (currentActivity != null) {
            ((NotificationManager) currentActivity.getSystemService("notification")).createNotificationChannel(new NotificationChannel(channelId, channelName, importance));
        }
    }

    /**
     * Reuses the builder made by createNotification to show the final status text under the same
     * id. The activity parameter is not read.
     */
    private void finishDownloadNotification(Activity activity, NotificationManager nm, String content) {
        this.notification.setContentText(content);
        nm.notify(1, this.notification.build());
    }

    /**
     * Starts a forced download behind a modal progress dialog; its only button exits the app. A
     * call made while any download is running does nothing.
     */
    private void forceDownLoad(Activity activity, String url) {
        if (!downLoading) {
            downLoading = true;
            this.url = url;
            this.activity = activity;
            // The dialog is built once per instance and reused on retry, so its listeners and
            // texts are set only the first time.
            if (this.dialog == null) {
                this.dialog = new BKUpdateBarDialog(activity);
                this.dialog.setTitle(this.fyUpdate);
                this.dialog.setMessage("正在升级...");
                this.dialog.isShowPB(true);
                this.dialog.showCertainButton(false);
                this.dialog.setCancelButton(this.fyExit, new View.OnClickListener() {
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        AppCommonUtils.exitApp();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                // Returning true for every key swallows back and all other keys, so the progress
                // dialog cannot be dismissed except by its exit button or a finished download.
                this.dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        return true;
                    }
                });
            }
            // With a null or empty URL the flag is cleared and no task starts, but the progress
            // dialog below is still shown.
            if (url == null || url.length() <= 0) {
                downLoading = false;
            } else {
                performForceDownload();
            }
            if (!this.dialog.isShowing()) {
                this.dialog.show();
            }
        }
    }

    /**
     * Starts a background download reported through the notification. When isSlient is true,
     * success leads to the update dialog instead of straight to the installer. Sets the activity
     * before createNotification, which needs it.
     */
    private void normalDownLoad(final Activity activity, final UpdateInfo updateInfo, final boolean isSlient, final int tab) {
        if (!downLoading) {
            this.activity = activity;
            downLoading = true;
            this.url = updateInfo.getSoftwareUpdateVO().getDownloadUrl();
            this.fileName = getFileNameFromUrl(this.url);
            createNotification();
            this.downloadThread = new AdImageDownloadTask(this.url, this.fileName, new AdDownloadCallback() {
                // Pushes a full bar, then cancels the notification, and clears the flag before
                // showing the dialog or launching the installer, so a later request is not
                // blocked.
                public void success(Object o) {
                    BKUpdateManager.this.notification.setProgress(100, 100, false);
                    BKUpdateManager.this.notificationManager.notify(1, BKUpdateManager.this.notification.build());
                    BKUpdateManager.this.notificationManager.cancel(1);
                    BKUpdateManager.downLoading = false;
                    if (isSlient) {
                        BKUpdateManager.this.isDownloadCompleted = true;
                        // Because isDownloadCompleted was just set, the confirm button in this
                        // dialog installs from disk instead of downloading again.
                        BKUpdateManager.this.showUpdateDialog(activity, updateInfo, false, tab);
                        return;
                    }
                    AppCommonUtils.installNewApk(activity, AppCommonUtils.getRootPath() + "/breader/" + BKUpdateManager.this.fileName);
                }

                // Marks the notification as failed and clears the flag, so a later call can start
                // over. Nothing else is retried here.
                public void fail(String error) {
                    BKUpdateManager bKUpdateManager = BKUpdateManager.this;
                    bKUpdateManager.finishDownloadNotification(activity, bKUpdateManager.notificationManager, "失败");
                    BKUpdateManager.downLoading = false;
                }

                // Runs at most once per second. The percentage is rate over sum in float: rate 512
                // with sum 2048 gives 0.25 × 100 = 25, shown in the bar and appended to the title.
                public void uploadProgress(long sum, long rate) {
                    if (System.currentTimeMillis() - BKUpdateManager.this.lastUpdateTime >= 1000) {
                        BKUpdateManager.this.lastUpdateTime = System.currentTimeMillis();
                        Notification.Builder builder = BKUpdateManager.this.notification;
                        int p = (int) (((float) rate) / ((float) sum) * 100.0f);
                        builder.setProgress(100, p, false);
                        BKUpdateManager.this.notification.setContentTitle(BKUpdateManager.this.fyUpdate + p + "%");
                        BKUpdateManager.this.notificationManager.notify(1, BKUpdateManager.this.notification.build());
                    }
                }
            });
            this.downloadThread.execute(new String[0]);
        }
    }

    /**
     * Shows the update prompt only for a live activity and a non-empty download URL. It then
     * returns unless the update is marked for display, is forced, or isSlient is true. The confirm
     * button chooses between installing, a forced download and a background download.
     */
    private void showUpdateDialog(final Activity activity, final UpdateInfo updateInfo, boolean isSlient, final int tab) {
        if (updateInfo.getSoftwareUpdateVO() != null && !TextUtils.isEmpty(updateInfo.getSoftwareUpdateVO().getDownloadUrl()) && activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            if (!updateInfo.getSoftwareUpdateVO().getDisplay() && !updateInfo.getSoftwareUpdateVO().getForce() && !isSlient) {
                return;
            }
            final BKUpdateNewDialog updateDialog = new BKUpdateNewDialog(activity, tab);
            updateDialog.setMessage(updateInfo.getContent());
            final boolean isForceUpdate = updateInfo.getSoftwareUpdateVO().getForce();
            final View.OnClickListener cancelListener = new View.OnClickListener() {
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (!isForceUpdate) {
                        EventReporter.onEvent(AppContextHolder.globalContext, "UPDATE_FIRST_DIALOG_CLOSE_CLICK");
                        PreferenceUtils.setPreferences("lastUpdateTime", AppCommonUtils.getCurrentDateTime());
                        updateDialog.cancel();
                        HomeLaunchManager.getInstance().onShowAppUpdateprocessed();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            };
            String cancelText;
            // A forced update hides the cancel button; its label becomes the exit text, but no
            // button is shown to carry it.
            if (isForceUpdate) {
                cancelText = this.fyExit;
                updateDialog.isShowCancelButton(false);
            } else {
                cancelText = this.fyCancel;
                updateDialog.isShowCancelButton(true);
            }
            updateDialog.setTitle(updateInfo.getSoftwareUpdateVO().getTitle());
            String subtitle = updateInfo.getSoftwareUpdateVO().getSubtitle();
            String secTitle = updateInfo.getSoftwareUpdateVO().getSubtitleTwo();
            String childTitle = updateInfo.getSoftwareUpdateVO().getChildTitle();
            // Each missing subtitle or child title goes to the dialog's own invalid handler
            // instead of being set to an empty string.
            if (!TextUtils.isEmpty(subtitle)) {
                updateDialog.setSubTitleFirst(subtitle);
            } else {
                updateDialog.handleSubTitleInvalid();
            }
            if (!TextUtils.isEmpty(secTitle)) {
                updateDialog.setSubTitleSecond(secTitle);
            } else {
                updateDialog.handleSecondTitleInvalid();
            }
            if (!TextUtils.isEmpty(childTitle)) {
                updateDialog.setChildTitle(childTitle);
            } else {
                updateDialog.handleChildTitleInvalid();
            }
            if (!TextUtils.isEmpty(updateInfo.getSoftwareUpdateVO().getContentDesc())) {
                updateDialog.setContentList(updateInfo.getSoftwareUpdateVO().getContentDesc());
            }
            if (!TextUtils.isEmpty(updateInfo.getSoftwareUpdateVO().getIcon())) {
                updateDialog.setTitleIcon(updateInfo.getSoftwareUpdateVO().getIcon());
            }
            String btnText = updateInfo.getSoftwareUpdateVO().getBtnText();
            updateDialog.setCertainButton(TextUtils.isEmpty(btnText) ? "立即更新得VIP特权" : btnText, new View.OnClickListener() {
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The order of checks matters: a completed download always installs, even for
                    // a forced update. Only a forced update keeps the dialog open while
                    // installing.
                    if (BKUpdateManager.this.isDownloadCompleted) {
                        if (!isForceUpdate) {
                            updateDialog.cancel();
                        }
                        BKUpdateManager.this.fileName = BKUpdateManager.getFileNameFromUrl(updateInfo.getSoftwareUpdateVO().getDownloadUrl());
                        AppCommonUtils.installNewApk(activity, AppCommonUtils.getRootPath() + "/breader/" + BKUpdateManager.this.fileName);
                    } else if (isForceUpdate) {
                        EventReporter.onEvent(AppContextHolder.globalContext, "UPDATE_FIRST_DIALOG_DOWNLOAD_CLICK");
                        updateDialog.setButtonGreen();
                        // The prompt stays open behind the forced progress dialog; a normal
                        // download closes the prompt first.
                        BKUpdateManager.this.forceDownLoad(activity, updateInfo.getSoftwareUpdateVO().getDownloadUrl());
                    } else {
                        EventReporter.onEvent(AppContextHolder.globalContext, "UPDATE_FIRST_DIALOG_DOWNLOAD_CLICK");
                        updateDialog.cancel();
                        // Passes isSlient false, so a successful download opens the installer
                        // directly instead of showing this dialog again.
                        BKUpdateManager.this.normalDownLoad(activity, updateInfo, false, tab);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            updateDialog.setCancelButton(cancelText, cancelListener);
            // All keys are consumed, so back never closes this dialog. For optional updates, back
            // still records today's date, which defers the next automatic prompt.
            updateDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && !isForceUpdate) {
                        PreferenceUtils.setPreferences("lastUpdateTime", AppCommonUtils.getCurrentDateTime());
                    }
                    return true;
                }
            });
            updateDialog.show();
        }
    }

    /**
     * Uses the same file-name rule as getFileNameFromUrl. Progress updates the bar dialog at most
     * every 300 ms. Success cancels the dialog, launches the installer and exits the app.
     */
    private void performForceDownload() {
        this.fileName = this.url.substring(this.url.lastIndexOf("/") + 1, this.url.length());
        this.downloadThread = new AdImageDownloadTask(this.url, this.fileName, new AdDownloadCallback() {
            public void uploadProgress(long sum, long rate) {
                if (System.currentTimeMillis() - BKUpdateManager.this.lastUpdateTime >= 300) {
                    BKUpdateManager.this.lastUpdateTime = System.currentTimeMillis();
                    if (BKUpdateManager.this.dialog != null) {
                        // Integer math in long: rate 750 with sum 1000 gives 75000 / 1000 = 75.
                        // The value goes to the bar, the progress view and the position marker.
                        int p = (int) ((100 * rate) / sum);
                        BKUpdateManager.this.dialog.getPB().setProgress(p);
                        BKUpdateManager.this.dialog.getPBV().startDownLoad(p);
                        BKUpdateManager.this.dialog.setPos(p);
                    }
                }
            }

            public void success(Object o) {
                if (BKUpdateManager.this.dialog != null && BKUpdateManager.this.dialog.isShowing()) {
                    BKUpdateManager.this.dialog.cancel();
                }
                AppCommonUtils.installNewApk(BKUpdateManager.this.activity, AppCommonUtils.getRootPath() + "/breader/" + BKUpdateManager.this.fileName);
                BKUpdateManager.downLoading = false;
                // The app exits right after the installer is started, so nothing after a forced
                // update keeps running.
                AppCommonUtils.exitApp();
            }

            // The flag is left set here; only the retry button in the error dialog clears it
            // before starting again.
            public void fail(String error) {
                BKUpdateManager.this.showForceUpdateErrorDialog(BKUpdateManager.this.activity, BKUpdateManager.this.url);
            }
        });
        this.downloadThread.execute(new String[0]);
    }

    /**
     * Replaces the progress dialog with a dialog offering retry or exit. Back also exits, so a
     * forced update never continues without the new package.
     */
    private void showForceUpdateErrorDialog(final Activity activity, final String url) {
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.cancel();
        }
        final BKUpdateDialog errorDialog = new BKUpdateDialog(activity);
        errorDialog.setTitle(this.fyUpdate);
        errorDialog.setMessage("升级失败,请重试！");
        errorDialog.getPB().setProgress(0);
        errorDialog.setCertainButton(R.string.retry, new View.OnClickListener() {
            @SensorsDataInstrumented
            public void onClick(View v) {
                errorDialog.cancel();
                // Clears the flag first, because forceDownLoad returns at once while it is still
                // true after a failure.
                BKUpdateManager.downLoading = false;
                BKUpdateManager.this.forceDownLoad(activity, url);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        errorDialog.setCancelButton(this.fyExit, new View.OnClickListener() {
            @SensorsDataInstrumented
            public void onClick(View v) {
                AppCommonUtils.exitApp();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        errorDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    AppCommonUtils.exitApp();
                }
                return true;
            }
        });
        errorDialog.show();
    }

    /**
     * Stops the running task, if any, and removes notification id 1. The downLoading flag is not
     * changed here.
     */
    public void cancel() {
        AdImageDownloadTask adImageDownloadTask = this.downloadThread;
        if (adImageDownloadTask != null) {
            adImageDownloadTask.cancleTask();
        }
        NotificationManager manager = this.notificationManager;
        if (manager != null) {
            manager.cancel(1);
        }
    }

    public void installApkBrowser(Activity activity, String url) {
        AppCommonUtils.openSystemBrowser(activity, url);
    }

    /**
     * Starts a silent background download only when updateInfo is present and no date is stored
     * under "lastUpdateTime", or dateDiff accepts the stored and current dates with a one-day span
     * in milliseconds. Tab 4 is passed through to the dialog shown after success.
     */
    public void setFyAutoUpdate(final Activity activity, final @Nullable UpdateInfo updateInfo) {
        String lastDate = PreferenceUtils.getPreferences("lastUpdateTime");
        String currentDate = AppCommonUtils.getCurrentDateTime();
        if (updateInfo != null && (lastDate == null || lastDate.equals("") || AppCommonUtils.dateDiff(lastDate, currentDate, 86400000L))) {
            normalDownLoad(activity, updateInfo, true, 4);
        }
    }

    /**
     * Shows the update prompt only for a live activity. When updateInfo is null, it builds one
     * from stored preferences and requires a non-empty download URL. completeDownload decides
     * whether the confirm button installs or downloads.
     */
    public void setFyUpdate(Activity activity, @Nullable UpdateInfo updateInfo, boolean boolDelayUpdate, boolean completeDownload, int tab) {
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            UpdateInfo newUpdateInfo = updateInfo;
            if (newUpdateInfo == null) {
                newUpdateInfo = new UpdateInfo();
                newUpdateInfo.setForce(PreferenceUtils.getPreferences("lastUpdateIsForce", false));
                newUpdateInfo.setContent(PreferenceUtils.getPreferences("lastUpdateInfo"));
                newUpdateInfo.setUrl(PreferenceUtils.getPreferences("lastUpdateUrl"));
            }
            if (!TextUtils.isEmpty(newUpdateInfo.getSoftwareUpdateVO().getDownloadUrl())) {
                this.isDownloadCompleted = completeDownload;
                if (boolDelayUpdate) {
                    showUpdateDialog(activity, newUpdateInfo, false, tab);
                } else {
                    PreferenceUtils.getPreferences("lastUpdateTime");
                    AppCommonUtils.getCurrentDateTime();
                    showUpdateDialog(activity, newUpdateInfo, false, tab);
                }
            }
        }
    }

    /**
     * With completeDownload true, it installs the stored file at once and returns without a
     * dialog; otherwise it starts a background download that ends in the installer. The activity
     * is not checked, and newInstall is not read.
     */
    public void setFyUpdateSetting(Activity activity, @Nullable UpdateInfo updateInfo, boolean boolDelayUpdate, boolean completeDownload, boolean newInstall) {
        if (updateInfo == null) {
            updateInfo = new UpdateInfo();
            updateInfo.setForce(PreferenceUtils.getPreferences("lastUpdateIsForce", false));
            updateInfo.setContent(PreferenceUtils.getPreferences("lastUpdateInfo"));
            updateInfo.setUrl(PreferenceUtils.getPreferences("lastUpdateUrl"));
        }
        if (!TextUtils.isEmpty(updateInfo.getSoftwareUpdateVO().getDownloadUrl())) {
            this.isDownloadCompleted = completeDownload;
            if (completeDownload) {
                this.fileName = getFileNameFromUrl(updateInfo.getSoftwareUpdateVO().getDownloadUrl());
                AppCommonUtils.installNewApk(activity, AppCommonUtils.getRootPath() + "/breader/" + this.fileName);
                return;
            }
            normalDownLoad(activity, updateInfo, false, 4);
        }
    }
}
