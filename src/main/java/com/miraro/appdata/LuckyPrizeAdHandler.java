/*
 * Handles clicks on lucky-prize native ads and the install flow around them, and shows a bottom
 * prompt for an already downloaded APK. injectTask is the entry point. An installed app ad opens
 * by deeplink or launch intent. An app ad that is not installed gets an AdDownloadFragment dialog,
 * or a plain click when it is a landscope app with no valid APK on disk. A non-app ad goes to
 * handleAdClick, which opens a link, copies a code and records landScopeAd and delayTime. The
 * static activityRef is set only by injectTask and silentDownload, and installApk, copyCodeText,
 * openApp and getPackageNameForApk depend on it. For the reward, onBookViewAppInstall records a
 * package name, then onBookViewActivityResume matches it against finished downloads off the main
 * thread and runs LuckyPrizeTask.
 */
package com.miraro.appdata;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.melrevia.common.AppContextHolder;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.advertisement.ui.AdDownloadFragment;
import com.welvodor.breader.commonlib.external.AppStaticConfigManager;
import com.welvodor.breader.commonlib.log.LogInfoHelper;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;

/**
 * The constructor is public, so separate objects can exist besides the one from getInstance; each
 * has its own fields, but all of them share the static activityRef.
 */
public class LuckyPrizeAdHandler {

    private static final Handler delayHandler = new Handler();
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static LuckyPrizeAdHandler instance = null;
    // 保存获得结果 默认无结果
    private static int NO_RESULT = 0;
    /**
     * Held weakly so that keeping this object does not keep a finished Activity alive; it stays
     * null until injectTask or silentDownload runs.
     */
    private static WeakReference<Activity> activityRef;

    /**
     * Holds the positionOnScreen of the last non-app ad opened by handleAdClick, and stays 0 until
     * then or after resetDelayTime.
     */
    private int delayTime = 0;
    /**
     * Set by rememberCopyCode only when the clicked ad has a copy-text description; cleared by
     * releaseLandScopeAd.
     */
    private NativeAdInfo landScopeAd = null;
    /**
     * While this equals NO_RESULT, onBookViewActivityResume reports failure at once. Any other
     * value is passed to LuckyPrizeTask and then reset to NO_RESULT whatever the task's outcome.
     */
    private int luckyPrizeResult = NO_RESULT;
    /**
     * Set by onBookViewAppInstall and matched in the background step of onBookViewActivityResume
     * against package names parsed from downloaded APK files.
     */
    private String pendingPackageName; // 最近安装应用的包名
    /**
     * Created lazily by injectTask and releaseDB; silentDownload replaces it on every call.
     */
    private DownloadDbHelper dbHelper;

    /**
     * Receives the outcome of onBookViewActivityResume: failure when no result is pending, success
     * with the task's returned data as res and the pending luckyPrizeResult as coinNum.
     */
    public interface LuckyPrizeListener {

        void onLuckyPrizeFail();

        void OnLuckyPrizeSuccess(int res, int coinNum);
    }

    /**
     * onDownloadViewShowing(true) is sent just before the download dialog opens for an uninstalled
     * non-landscope app ad; resumeAdRefresh then sends false followed by onZKAdAction.
     */
    public interface DownloadViewCallback {

        void onDownloadViewShowing(boolean isShowing);

        void onZKAdAction();
    }

    public LuckyPrizeAdHandler() {

    }

    /**
     * apk文件获取包名
     */
    private String getPackageNameFromPath(String apkFilePath) {

        try {
            // Uses the global context instead of activityRef, so this works on the background
            // thread of onBookViewActivityResume without an Activity.
            PackageManager pm = AppContextHolder.globalContext.getPackageManager();

            PackageInfo info = pm.getPackageArchiveInfo(apkFilePath, PackageManager.GET_ACTIVITIES);

            // A file that cannot be parsed as an archive yields null here; that case and any
            // exception both end in the empty-string return.
            if (info != null) {
                return info.applicationInfo.packageName;
            }
        } catch (Exception e) {
        }
        return "";
    }

    public static LuckyPrizeAdHandler getInstance() {

        if (instance == null) {
            synchronized (LuckyPrizeAdHandler.class) {
                if (instance == null) {
                    instance = new LuckyPrizeAdHandler();
                }
            }
        }
        return instance;
    }

    /**
     * 检测应用下载状态
     */
    public void checkBookViewApkDownload(final View promptView, final String apkPath) {

        if (promptView == null) {
            return;
        }

        // The prompt is shown first and hidden again further down if no valid APK is found, so the
        // same view is reused across calls.
        if (promptView.getVisibility() == View.GONE) {
            promptView.setVisibility(View.VISIBLE);
        }

        // An empty listener still makes the view clickable, so taps on the prompt's background are
        // consumed instead of reaching the views beneath it.
        promptView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        promptView.findViewById(R.id.lucky_prize_download_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                promptView.setVisibility(View.GONE);
            }
        });


        // The path is download directory plus file name taken from the URL, the same scheme
        // isApkExist uses, so the check below and the install click refer to the same file.
        final File file = new File(DownloadTaskManager.FILE_PATH + AppHelper.getFileNameFromUrl(apkPath));
        // 判断是否有这个下载过的安装包
        if (!isApkExist(apkPath)) {
            // A missing, empty or unparsable APK hides the prompt entirely.
            promptView.setVisibility(View.GONE);
            return;
        }

        String desc = AppStaticConfigManager.getInstance().getBookViewBottomDesc();
        // Returns an empty string when activityRef has no live Activity. getAppLabel then fails
        // and the default container is shown.
        String packageName = getPackageNameForApk(file);
        View defaultView = promptView.findViewById(R.id.lucky_prize_bottom_default_container);
        TextView defaultTV = promptView.findViewById(R.id.lucky_prize_bottom_default_desc);
        defaultView.setVisibility(View.GONE);
        //应用名称
        TextView appNameTV = promptView.findViewById(R.id.lucky_prize_download_app_name);
        // 描述
        TextView descTV = promptView.findViewById(R.id.lucky_prize_download_desc);
        // 图标
        ImageView imageView = promptView.findViewById(R.id.lucky_prize_download_icon);

        // The label and icon are read from the installed package, not from the APK file. An APK
        // whose package is not installed yet therefore gets null here, and the prompt falls back
        // to the default container.
        String appName = getAppLabel(packageName);
        appNameTV.setVisibility(View.VISIBLE);
        descTV.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(appName)) {
            appNameTV.setText(appName);
        } else {
            appNameTV.setVisibility(View.GONE);
            descTV.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
            defaultView.setVisibility(View.VISIBLE);
        }
        // 图标
        Bitmap bitmap = getAppIcon(packageName);
        // Only BitmapDrawable icons produce a bitmap; otherwise the ImageView keeps whatever image
        // it already had.
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }

        // 底部描述
        TextView installTextView = promptView.findViewById(R.id.lucky_prize_download_install);
        installTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The installer is started before the prompt is hidden; installApk does nothing if
                // activityRef has no live Activity.
                installApk(file);
                if (promptView != null) {
                    promptView.setVisibility(View.GONE);
                }
            }
        });

        // The configured description wins; an empty or null one falls back to the bundled default
        // string.
        if (TextUtils.isEmpty(desc)) {
            installTextView.setText(R.string.lucky_prize_bottom_default_desc);
        } else {
            installTextView.setText(desc);
        }

    }

    /**
     * 复制码
     */
    public void copyCodeText(String codeText) {

        try {
            // If activityRef was never set, this throws a NullPointerException that the catch
            // below absorbs, so nothing is copied.
            Activity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("code", codeText);
            cm.setPrimaryClip(clipData);
        } catch (Exception e) {
        }
    }

    public int getDelayTime() {
        return delayTime;
    }

    public NativeAdInfo getLandScopeAd() {
        return landScopeAd;
    }

    /**
     * 通过apk文件获取包名
     */
    public String getPackageNameForApk(File file) {

        try {
            // Returns an empty string when there is no live Activity, when the file is not a
            // parsable archive, or on any exception.
            if (activityRef != null) {
                Activity activity = activityRef.get();
                if (activity != null) {
                    PackageManager pm = activity.getPackageManager();
                    PackageInfo packInfo = pm.getPackageArchiveInfo(file.getPath(), PackageManager.GET_ACTIVITIES);
                    if (packInfo != null) {
                        return packInfo.applicationInfo.packageName;
                    }
                }
            }
        } catch (Exception e) {
        }

        return "";
    }

    /**
     * 触发广告点击
     */
    public void injectTask(CachedNativeAd ad, final int positionOnScreen, final Activity activity, final DownloadViewCallback callback) {
        // The reference is replaced before the null check, so later installApk and openApp calls
        // use this Activity even when the ad is null.
        activityRef = new WeakReference<>(activity);

        if (ad == null) {
            return;
        }

        // An ad that is not a NativeAdInfo throws ClassCastException here, and it is not caught.
        final NativeAdInfo cachedNativeAdInfo = (NativeAdInfo) ad;
        if (cachedNativeAdInfo == null) {
            return;
        }
        // Created once from the first Activity seen and reused afterwards.
        if (dbHelper == null) {
            dbHelper = new DownloadDbHelper(activity);
        }
        // Logs the click with marker "2"; the background step of onBookViewActivityResume logs a
        // match with marker "3".
        LogInfoHelper.getInstance().geneLuckyPrizeAdLog(cachedNativeAdInfo, "2");

        // There are three routes: an app ad that is not landscope, a landscope app ad, and a
        // non-app ad; each app route opens the app first if it is installed.
        if (cachedNativeAdInfo.isAppAd() && !cachedNativeAdInfo.mIsLandScopeApp) {
            if (isAppInstall(activity, cachedNativeAdInfo.mPkgName)) {
                // 打开
                if (isSupportDeeplink(activity, cachedNativeAdInfo.mDeepLinkUrl)) {
                    // The deeplink is used only if at least one activity resolves it; otherwise
                    // the package's launch intent is tried.
                    openAPPAsDeeplink(activity, cachedNativeAdInfo.mDeepLinkUrl);
                } else {
                    openApp(cachedNativeAdInfo.mPkgName);
                }
            } else {
                if (callback != null) {
                    // Tells the caller the dialog is about to cover its view; resumeAdRefresh
                    // below reverses this.
                    callback.onDownloadViewShowing(true);
                }
                AdDownloadFragment.newInstance(cachedNativeAdInfo, true, new AdDownloadFragment.AdDownloadCallback() {
                    @Override
                    public void onApkInstall(CachedNativeAd ad) {
                        AdConfigModel.AdPosItem adPosItem = ad.adPosItem;
                        if (adPosItem == null)
                            return;

                        // Only ads whose adApiType is 5 are installed from here; the file path is
                        // rebuilt from mDownloadUrl with the same naming as isApkExist.
                        if (adPosItem.adApiType == 5) {
                            String url = ((NativeAdInfo)ad).mDownloadUrl;
                            File file = new File(DownloadTaskManager.FILE_PATH + AppHelper.getFileNameFromUrl(url));
                            installApk(file);
                        }
                    }

                    @Override
                    public void onAppOpen(CachedNativeAd ad) {
                        // Reads the shared reference instead of the method's activity parameter,
                        // which this local shadows, so it opens from whichever Activity was stored
                        // most recently.
                        Activity activity = activityRef.get();
                        if (activity == null) {
                            return;
                        }

                        AdConfigModel.AdPosItem adPosItem = ad.adPosItem;
                        if (adPosItem == null)
                            return;

                        if (adPosItem.adApiType == 5) {
                            NativeAdInfo adInfo = (NativeAdInfo) ad;
                            String mDeepLinkUrl = adInfo.mDeepLinkUrl;

                            // 存在deeplink，使用deeplink唤起应用
                            if (!TextUtils.isEmpty(mDeepLinkUrl)) {
                                // A non-empty deeplink takes priority over the package name,
                                // unlike the installed-app branch above, which first checks that
                                // the deeplink resolves.
                                openAPPAsDeeplink(activity, mDeepLinkUrl);
                            } else if (!TextUtils.isEmpty(adInfo.mPkgName)) {
                                openApp(adInfo.mPkgName);
                            } else {
                                AppCommonUtils.showToast("打开失败 包名为null", false);
                            }
                        }

                    }

                    @Override
                    public void resumeAdRefresh(CachedNativeAd ad) {
                        // Hides the caller's download state and then asks it to act on the ad, in
                        // that order.
                        if (callback != null) {
                            callback.onDownloadViewShowing(false);
                            callback.onZKAdAction();
                        }
                    }

                    @Override
                    public void performAdAction() {

                    }
                }).show(activity.getFragmentManager(), "lucky_land_scope");
            }
        } else if (cachedNativeAdInfo.isAppAd() && cachedNativeAdInfo.mIsLandScopeApp) {
            if (isAppInstall(activity, cachedNativeAdInfo.mPkgName)) {
                // 打开
                if (isSupportDeeplink(activity, cachedNativeAdInfo.mDeepLinkUrl)) {
                    openAPPAsDeeplink(activity, cachedNativeAdInfo.mDeepLinkUrl);
                } else {
                    openApp(cachedNativeAdInfo.mPkgName);
                }
            } else {
                // With no valid APK on disk the landscope ad is treated as an ordinary click. With
                // one present, the dialog offers only installation, and its other callbacks do
                // nothing.
                if (!isApkExist(cachedNativeAdInfo.mDownloadUrl)) {
                    handleAdClick(activity, cachedNativeAdInfo, positionOnScreen);
                } else {
                    AdDownloadFragment.newInstance(cachedNativeAdInfo, true, new AdDownloadFragment.AdDownloadCallback() {
                        @Override
                        public void onApkInstall(CachedNativeAd ad) {
                            AdConfigModel.AdPosItem adPosItem = ad.adPosItem;
                            if (adPosItem == null)
                                return;

                            if (adPosItem.adApiType == 5) {
                                String url = ((NativeAdInfo)ad).mDownloadUrl;
                                File file = new File(DownloadTaskManager.FILE_PATH + AppHelper.getFileNameFromUrl(url));
                                installApk(file);
                            }
                        }

                        @Override
                        public void onAppOpen(CachedNativeAd ad) {

                        }

                        @Override
                        public void resumeAdRefresh(CachedNativeAd ad) {

                        }

                        @Override
                        public void performAdAction() {

                        }
                    }).show(activity.getFragmentManager(), "lucky_land_scope");
                }
            }
        } else if (!cachedNativeAdInfo.isAppAd()) {
            // Non-app ads always go through handleAdClick, which opens a deeplink or link and may
            // copy a code.
            handleAdClick(activity, cachedNativeAdInfo, positionOnScreen);
        }
    }

    /**
     * 安装包 应用安装
     */
    public void installApk(File file) {

        // Needs a live Activity both to build the URI and to start the installer; without one
        // nothing happens and no toast is shown.
        if (activityRef == null || activityRef.get() == null) {
            return;
        }

        if (file == null) {
            return;
        }

        Activity activUpdate = activityRef.get();
        if (file.exists()) {
            Intent i = new Intent(Intent.ACTION_VIEW);
            // From Android N a content URI from FileProvider is required. Its authority is this
            // app's package plus ".fileprovider", which must match the provider declared for the
            // app, and the read grant lets the installer open it. Older versions use a plain file
            // URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // setFlags replaces any flags, then addFlags adds NEW_TASK on top of the read
                // grant.
                i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri apkUri = FileProvider.getUriForFile(activUpdate,AppCommonUtils.getPackageName() + ".fileprovider", file);
                i.setDataAndType(apkUri, "application/vnd.android.package-archive");
            } else {
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }
            activUpdate.startActivity(i);
        } else {
            // A file deleted after the prompt or dialog was shown ends here with the update-failed
            // toast.
            AppCommonUtils.showToast(activUpdate.getString(R.string.update_fail), false);
        }
    }

    /**
     * 安装包是否存在
     */
    public boolean isApkExist(String downloadLink) {

        try {
            // Example: a link whose file name resolves to "a.apk" is checked at FILE_PATH +
            // "a.apk".
            String filePath = DownloadTaskManager.FILE_PATH + AppHelper.getFileNameFromUrl(downloadLink);
            File file = new File(filePath);

            // An empty file, a partial download that does not parse, or a package with no name all
            // give false, as does any exception.
            if (file.exists() && file.length() > 0) {
                PackageInfo info = AppContextHolder.globalContext.getPackageManager().getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES);
                if (info != null) {
                    return !TextUtils.isEmpty(info.applicationInfo.packageName);
                }
            }
        } catch (Exception e) {
        }

        return false;
    }

    public boolean isAppInstall(Context context, String pkgName) {

        try {
            // True only when the package lookup succeeds; a NameNotFoundException prints its trace
            // and gives false.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(pkgName, 0);
            if (packageInfo != null) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 查看安装应用是否支持deeplink跳转
     */
    public boolean isSupportDeeplink(Context context, String linkUrl) {

        try {
            // True when at least one activity can handle a VIEW intent for the link. Any
            // exception, such as one from a null link, gives false.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, 0);
            return !list.isEmpty();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 宝箱页面重新显示
     */
    public void onBookViewActivityResume(final LuckyPrizeListener listener) {

        // Without a pending result the listener hears failure at once, and no background work
        // starts.
        if (luckyPrizeResult == NO_RESULT) {
            if (listener != null) {
                listener.onLuckyPrizeFail();
            }
            return;
        }

        // doInBackground reads download records off the main thread; onPostExecute runs on the
        // main thread and starts the reward task.
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                try {
                    // No recorded install means nothing to match, so the result is false.
                    if (TextUtils.isEmpty(pendingPackageName)) {
                        return false;
                    }

                    // A fresh helper on the global context is used rather than the dbHelper field,
                    // so this does not need injectTask to have run.
                    DownloadDbHelper downloadDit = new DownloadDbHelper(AppContextHolder.globalContext);
                    if (!TextUtils.isEmpty(pendingPackageName)) {
                        DownloadTaskManager downloadTaskManager = new DownloadTaskManager(downloadDit, null);
                        // 查看是否有最新下载完成的
                        List<DownloadInfo> downloadTaskList = downloadTaskManager.queryAllData();
                        // For example, with pendingPackageName "p" and two download records, the
                        // first record whose APK still exists and parses to package "p" wins.
                        // Records whose file is gone give an empty name and are skipped.
                        if (downloadTaskList != null && downloadTaskList.size() != 0) {
                            for (int index = 0; index < downloadTaskList.size(); index++) {
                                String downloadUrl = downloadTaskList.get(index).getUrl();
                                String filePath = DownloadTaskManager.FILE_PATH + AppHelper.getFileNameFromUrl(downloadUrl);
                                String packageName = getPackageNameFromPath(filePath);
                                if (!TextUtils.isEmpty(packageName)) {
                                    if (pendingPackageName.equals(packageName)) {
                                        EventReporter.onEvent(AppContextHolder.globalContext, "ZK_COMPLETE_DOWNLOAD_TASK", "packageName", packageName);
                                        NativeAdInfo adInfo = new NativeAdInfo(null);
                                        adInfo.mPkgName = packageName;
                                        LogInfoHelper.getInstance().geneLuckyPrizeAdLog(adInfo, "3");
                                        return true;
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any failure during the scan is reported as an event and treated as no match.
                    EventReporter.onEvent(AppContextHolder.globalContext, "ZK_STATISTICS_LOG_EXCEPTION");
                }
                return false;
            }

            @Override
            protected void onPostExecute(Boolean result) {
                super.onPostExecute(result);
                // Only a match starts LuckyPrizeTask; without one nothing is reported and
                // luckyPrizeResult stays pending for a later resume.
                if (result) {
                    new LuckyPrizeTask(luckyPrizeResult, null, null, new LuckyPrizeTask.LuckyPrizeCallback() {
                        @Override
                        public void success(Object data) {
                            if (listener != null) {
                                // The listener is called before the reset below, so it still
                                // receives the pending luckyPrizeResult.
                                listener.OnLuckyPrizeSuccess((int) data, luckyPrizeResult);
                            }
                            // 清除数据
                            luckyPrizeResult = NO_RESULT;
                            InstallTaskManager.getInstance().clearInstallTask();
                        }

                        @Override
                        public void fail(String errorMessage) {
                            // Success, failure and completion error all clear the result and the
                            // install tasks, so the next resume reports failure until a new result
                            // is set.
                            luckyPrizeResult = NO_RESULT;
                            InstallTaskManager.getInstance().clearInstallTask();
                        }

                        @Override
                        public void onCompleteError() {
                            luckyPrizeResult = NO_RESULT;
                            InstallTaskManager.getInstance().clearInstallTask();
                        }
                    });
                }
            }
        }.execute();
    }

    /**
     * 记录安装完毕的应用包名
     */
    public void onBookViewAppInstall(String packageName) {

        // Overwrites any earlier package; the resume flow reads it but never clears it.
        pendingPackageName = packageName;
    }

    /**
     * 通过deeplink打开应用
     */
    public void openAPPAsDeeplink(Context context, String linkUrl) {

        try {
            // No NEW_TASK flag is set, so the context is expected to be an Activity. Failures such
            // as a link that no activity handles are swallowed.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl));
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

    public void openApp(String packageName) {

        try {

            if (activityRef == null)
                return;

            Activity activity = activityRef.get();
            if (activity != null) {
                // When the package has no launch intent, this is null and starting it throws,
                // which the catch below absorbs.
                Intent myAppIntent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
                activity.startActivity(myAppIntent);
            }
        } catch (Exception e) {
        }
    }

    public void releaseDB(Activity activity) {

        if (activity == null) {
            return;
        }

        // A helper is created if needed only so the shared manager from getInstance can be asked
        // to release its database.
        if (dbHelper == null) {
            dbHelper = new DownloadDbHelper(activity);
        }

        DownloadTaskManager mgr = DownloadTaskManager.getInstance(dbHelper, null);
        mgr.releaseDB();
    }

    public void releaseLandScopeAd() {

        if (landScopeAd != null) {
            landScopeAd = null;
        }
    }

    public void resetDelayTime() {

        delayTime = 0;
    }

    public void resetLuckyPrizeResult() {

        // Drops any pending reward, so the next onBookViewActivityResume reports failure.
        luckyPrizeResult = NO_RESULT;
    }

    /**
     * 静默下载
     */
    public void silentDownload(Activity activity, String downloadUrl) {

        if (activity == null) {
            return;
        }

        // Stores the Activity for later installApk and openApp calls before starting the download.
        activityRef = new WeakReference<>(activity);
        // The file name comes from the URL with the same helper used by isApkExist, so a finished
        // download is found by that check and by the prompt.
        DownloadInfo downloadTask = new DownloadInfo(AppHelper.getFileNameFromUrl(downloadUrl), downloadUrl);
        dbHelper = new DownloadDbHelper(activityRef.get());
        AppCommonUtils.showToast("下载中......", false);
        // Only failure is shown to the user; the start, progress, pause, idle, continue and finish
        // events are ignored.
        DownloadTaskManager mDownloadTaskManager = new DownloadTaskManager(dbHelper, new DownloadTaskListener() {
            @Override
            public void downloadStart() {

            }

            @Override
            public void updateProgress(int totalSize, int downloadSize) {

            }

            @Override
            public void downloadPause() {

            }

            @Override
            public void downloadIdle() {

            }

            @Override
            public void downloadContinue() {

            }

            @Override
            public void downloadFinish() {

            }

            @Override
            public void downloadFail() {

                AppCommonUtils.showToast("下载失败", false);
            }
        });
        mDownloadTaskManager.addTask(downloadTask);
        mDownloadTaskManager.start(downloadTask.getUrl());
    }

    /**
     * Returns null for any failure, including a package that is not installed.
     */
    private String getAppLabel(String pkgName) {
        PackageManager pm;
        try {
            pm = AppContextHolder.globalContext.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(pkgName, 0);
            return pi.applicationInfo.loadLabel(pm).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void handleAdClick(Activity activity, NativeAdInfo cachedNativeAdInfo, final int positionOnScreen) {

        String linkUrl = cachedNativeAdInfo.mLinkUrl;
        String deepLinkUrl = cachedNativeAdInfo.mDeepLinkUrl;
        String pkgName = cachedNativeAdInfo.mPkgName;

        AdConfigModel.AdPosItem adPosItem = cachedNativeAdInfo.adPosItem;
        //替换掉点击链接中的宏
        if (adPosItem != null && adPosItem.adApiType == 11) {
            deepLinkUrl = AdReportManager.getInstance().checkReportUrl(deepLinkUrl);
            linkUrl = AdReportManager.getInstance().checkReportUrl(linkUrl);
        }

        // 使用deeplink加载
        if (!TextUtils.isEmpty(deepLinkUrl) && !TextUtils.isEmpty(pkgName) && isAppInstall(AppContextHolder.globalContext, pkgName)) {
            // The deeplink is used only when it and the package name are both non-empty and the
            // package is installed; otherwise the plain link is tried.
            openAPPAsDeeplink(activity, deepLinkUrl);
            rememberCopyCode(cachedNativeAdInfo);
            // Only non-app, non-landscope ads record a delay. Landscope app ads sent here from
            // injectTask open their link but leave delayTime unchanged.
            if (!cachedNativeAdInfo.isAppAd() && !cachedNativeAdInfo.mIsLandScopeApp) {
                setDelayTime(positionOnScreen);
            }
        } else if (!TextUtils.isEmpty(linkUrl)) {
            // Links in the app's own scheme go to in-app navigation; any other link opens in the
            // main browser. With neither link usable, the click does nothing.
            if (linkUrl.startsWith("breader://")) {
                NavigationUtils.navigationBreaderScheme(linkUrl, "adList");
            } else {
                NavigationUtils.startMainBrowser(linkUrl, "adList");
            }

            rememberCopyCode(cachedNativeAdInfo);
            if (!cachedNativeAdInfo.isAppAd() && !cachedNativeAdInfo.mIsLandScopeApp) {
                setDelayTime(positionOnScreen);
            }
        }
    }

    private void rememberCopyCode(NativeAdInfo cachedNativeAdInfo) {

        // The description gates the copy, but the copied text is mCopyText, a separate field.
        if (TextUtils.isEmpty(cachedNativeAdInfo.mCopyTextDescription)) {
            return;
        }

        // 码复制
        copyCodeText(cachedNativeAdInfo.mCopyText);

        // 记录激励 落地页信息
        landScopeAd = cachedNativeAdInfo;
    }

    private void setDelayTime(int positionOnScreen) {

        delayTime = positionOnScreen;
    }

    private Bitmap getAppIcon(String packageName) {

        PackageManager pm;
        Bitmap bitmap = null;
        try {
            pm = AppContextHolder.globalContext.getPackageManager();
            // Returns null when the package is not installed or its icon is not a BitmapDrawable.
            ApplicationInfo applicationInfo = pm.getApplicationInfo(packageName, 0);
            Drawable drawable = pm.getApplicationIcon(applicationInfo);
            if (drawable instanceof BitmapDrawable) {
                bitmap = ((BitmapDrawable) drawable).getBitmap();
            }
        } catch (PackageManager.NameNotFoundException e) {
        }

        return bitmap;
    }

}
