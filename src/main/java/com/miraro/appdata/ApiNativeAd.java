/*
 * Turns an ad config item of API type 2 into a native ad that can be displayed, clicked and, for
 * app ads, downloaded. The constructor copies the API result's texts, links and media into the
 * base-class fields. bindView stores the activity in a static weak reference shared by all
 * instances, reports exposure, starts a muted looping video when needed, and routes clicks to
 * onNativeAdClick. Clicking and the install/open callbacks read that reference, so bindView must
 * run first. startDownload creates the download manager whose callbacks drive downloadStatus and
 * downloadProgress, which are pushed to the StatusListener given to setAppDownloadStatusListener.
 */
package com.miraro.appdata;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melrevia.common.AppContextHolder;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.advertisement.ui.AdDownloadFragment;
import com.welvodor.breader.commonlib.log.LogInfoHelper;
import com.welvodor.breader.commonlib.video.player.VideoView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 基于 API 返回数据的原生广告
 */
public class ApiNativeAd extends CachedNativeAd {

    /**
     * Only set in bindView, where the bound container itself is the player; adDestroy releases it
     * and clears it so later pause/resume calls skip it.
     */
    private VideoView videoView;

    /**
     * Serves as the key for download record lookup, start/stop, and the apk-exists check, and it
     * also yields the file name used at install time.
     */
    public String mDownloadUrl;

    private AdConfigModel.AdPosItem adPosConfig;
    private AdConfigModel.AdApiResult apiResult;//广告对象
    /**
     * Static, so every instance shares the activity from the most recent bindView; because it is
     * weak, get() can return null after that activity is gone.
     */
    private static WeakReference<Activity> currentActivity;
    /**
     * Created only by startDownload; changeDownloadStatus dereferences it, so the download must
     * have been started first.
     */
    private DownloadTaskManager downloader;
    private StatusListener downloadListener;
    private String packageName, deeplinkUrl;
    /**
     * Whole percent from 0 to 100, computed in updateProgress.
     */
    private int downloadProgress = 0;//应用的下载进度
    private int downloadStatus = DOWNLOAD_STATUS_IDLE;//应用的下载状态

    /**
     * Returns early when adApiType is not 2 or no API result is present, which leaves apiResult
     * null, so isAdAvailable reports false.
     */
    public ApiNativeAd(@NonNull AdConfigModel.AdPosItem adPosItem) {
        super(adPosItem);
        if (adPosItem.adApiType != 2) {
            return;
        }
        this.adPosConfig = adPosItem;
        AdConfigModel.AdApiResult adApiResult = adPosItem.adApiResult;
        if (adApiResult == null) {
            return;
        }
        this.apiResult = adApiResult;
        mLinkUrl = apiResult.link;
        mTitle = apiResult.title;
        mDesc = apiResult.desc;
        deeplinkUrl = apiResult.dpUrl;
        packageName = apiResult.packageName;
        mIconUrl = apiResult.icon;
        int action = apiResult.action;
        int adType = apiResult.adType;
        // adType 1 and 2 use a single picture, 3 copies the image list, 4 marks a video ad, and
        // any other value leaves the media fields untouched.
        switch (adType) {
            case 1:
            case 2:
                mContentImg = apiResult.picUrl;
                // Keeps picUrl when it is non-empty; otherwise it falls back to the first entry of
                // mMultiImg, or null if that list is null or empty.
                fillContentImage();
                break;
            case 3:// 多图
                mMultiImg = new ArrayList<>();
                mMultiImg.clear();
                mMultiImg.addAll(apiResult.imageList);
                break;
            case 4:// 视频
                this.mIsVideoAd = true;
                mVideoUrl = apiResult.videoUrl;
                break;
        }
        // Only action 2 marks an app ad, which enables the download path in onNativeAdClick; 1, 0
        // and unknown values all become landing-page ads.
        switch (action) {
            case 1:
                mIsLandScopeApp = true;
                mIsAppAd = false;
                break;
            case 2:
                mIsLandScopeApp = false;
                mIsAppAd = true;
                break;
            case 0:
            default:
                mIsLandScopeApp = true;
                mIsAppAd = false;
                break;
        }
    }

    /**
     * An empty link only shows a toast; links starting with "http" (so https too) open in the
     * browser, and anything else is handed to the app's scheme navigation.
     */
    private void openLink() {
        if (TextUtils.isEmpty(mLinkUrl)) {
            AppCommonUtils.showToast("url is empty , please check ad config!!!");
        } else {
            if (mLinkUrl.startsWith("http")) {
                NavigationUtils.startMainBrowser(mLinkUrl, "");
            } else {
                NavigationUtils.navigationBreaderScheme(mLinkUrl, "");
            }
        }
    }

    /**
     * Does nothing until a listener has been set, and it always sends the current status together
     * with the current progress.
     */
    private void notifyAppDownloadStatusChanged() {
        if (downloadListener != null) {
            downloadListener.onStatusChanged(getDownloadStatus(), getDownloadProgress());
        }
    }

    @Override
    public void adDestroy() {
        super.adDestroy();
        // The player is paused before it is released.
        if (videoView != null) {
            videoView.pause();
            videoView.release();
            videoView = null;
        }
    }

    @Override
    public void adPause() {
        super.adPause();
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    public void adResume() {
        super.adResume();
        if (videoView != null) {
            videoView.resume();
        }
    }

    /**
     * 此方法中将广告数据填充到视图中
     */
    @Override
    public void bindView(Activity context, ViewGroup viewGroup, int action) {
        super.bindView(viewGroup, action);
        // Stored before the null check, so even a bind without a container updates the shared
        // activity used by later clicks.
        currentActivity = new WeakReference<>(context);
        if (viewGroup == null) {
            return;
        } else {
            reportExposure(adPosConfig.adPosLocal);
        }

        // For video ads the container must itself be a VideoView, and the cast throws if it is
        // not.
        if (isNativeVideoAd()) {
            videoView = (VideoView) viewGroup;
        }
        // The player loops with both channel volumes at 0, so the ad autoplays silently.
        if (videoView != null) {
            videoView.setScreenScale(5);
            videoView.setUrl(mVideoUrl);
            videoView.setLooping(true);
            videoView.setVolume(0, 0);
            videoView.start();
        }
        viewGroup.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onNativeAdClick(v);
                    }
                });
    }

    @Override
    public void changeDownloadStatus() {
        // Only pause and active are toggled; idle, finished, failed and installed fall through
        // with no effect.
        if (downloadStatus == DOWNLOAD_STATUS_PAUSE) {   //暂停=>继续
            downloader.start(mDownloadUrl);
        } else if (downloadStatus == DOWNLOAD_STATUS_ACTIVE) {  //下载中=>暂停
            downloader.stop(mDownloadUrl);
        }
    }

    @Override
    public int getDownloadProgress() {
        return downloadProgress;
    }


    @Override
    public int getDownloadStatus() {
        return downloadStatus;
    }

    @Override
    public boolean isAdAvailable(Context context) {
        return apiResult != null;
    }


    @Override
    public void onNativeAdClick(View v) {
        // Only lucky-prize positions with a package name, the app-ad action and the app not yet
        // installed show the download dialog; every other case opens the deeplink or link.
        if (AdPosUtil.isLuckyPrizeAdPos(adPosItem.adPosLocal)) {
            if (TextUtils.isEmpty(packageName)) {
                openDeeplinkOrLink();
            } else {
                // 判断是否是应用广告
                if (mIsAppAd && !AppHelper.isAppInstall(currentActivity.get(), packageName)) {
                    AdDownloadFragment.newInstance(this, true, new AdDownloadFragment.AdDownloadCallback() {
                        @Override
                        public void performAdAction() {
                        }

                        @Override
                        public void onApkInstall(CachedNativeAd ad) { // 安装方法
                            if (ad.adPosItem == null) {
                                return;
                            }
                            if (ad.adPosItem.adApiType == 2) {
                                // The apk path is DownloadTaskManager.FILE_PATH plus the name
                                // derived from the download URL, which is the same name
                                // startDownload gives its DownloadInfo.
                                File file = new File(DownloadTaskManager.FILE_PATH + AppHelper.getFileNameFromUrl(((ApiNativeAd) ad).mDownloadUrl));
                                AppHelper.installApk(currentActivity.get(), file);
                            }
                        }

                        @Override
                        public void onAppOpen(CachedNativeAd ad) {
                            Activity activity = currentActivity.get();
                            if (activity == null) {
                                return;
                            }
                            if (ad.adPosItem == null) {
                                return;
                            }
                            if (ad.adPosItem.adApiType == 2) {
                                // A deeplink is preferred over launching by package, and a toast
                                // is shown when neither is present.
                                String uri = ((ApiNativeAd) ad).deeplinkUrl;
                                if (!TextUtils.isEmpty(uri)) {
                                    AppHelper.openDeeplink(activity, uri);
                                } else if (!TextUtils.isEmpty(((ApiNativeAd) ad).packageName)) {
                                    AppHelper.openApp(activity, ((ApiNativeAd) ad).packageName);
                                } else {
                                    AppCommonUtils.showToast("open fail,packageName is null", false);
                                }
                            }
                        }

                        @Override
                        public void resumeAdRefresh(CachedNativeAd ad) {
                        }

                    });
                } else {
                    openDeeplinkOrLink();
                }
            }
        } else {
            openDeeplinkOrLink();
        }
        // The click is reported after navigation, whichever branch ran.
        reportClick(adPosConfig.adPosLocal);
    }

    @Override
    public void onNativeAdExposure(View v) {

    }

    @Override
    public void setAppDownloadStatusListener(StatusListener listener) {
        this.downloadListener = listener;
        // Resets to idle first; the installed check runs before the apk-exists check, so an
        // installed app shows as installed even when its apk is still on disk, and the listener is
        // only notified for those two states.
        downloadStatus = DOWNLOAD_STATUS_IDLE;
        // 先判断是否已经安装了，如果安装则显示打开
        if (LuckyPrizeAdHandler.getInstance().isAppInstall(AppContextHolder.globalContext, packageName)) {
            downloadStatus = DOWNLOAD_STATUS_INSTALLED;
            notifyAppDownloadStatusChanged();
        } else {
            // 判断是否下载完毕，如果下载完毕则显示安装
            if (LuckyPrizeAdHandler.getInstance().isApkExist(mDownloadUrl)) {
                downloadStatus = DOWNLOAD_STATUS_FINISHED;
                notifyAppDownloadStatusChanged();
            }
        }
    }

    /**
     * Changes the status without notifying the listener.
     */
    public void setCurrentDownloadStatus(int status) {
        this.downloadStatus = status;
    }

    public void startDownload() {
        // 下载apk
        DownloadDbHelper downloadDbHelper = new DownloadDbHelper(AppContextHolder.globalContext);
        // Each call builds a new manager, replacing any earlier one along with its callbacks.
        downloader = new DownloadTaskManager(downloadDbHelper, new DownloadTaskListener() {
            @Override
            public void downloadFail() {
                downloadStatus = DOWNLOAD_STATUS_FAILED;
                notifyAppDownloadStatusChanged();
            }

            @Override
            public void downloadFinish() {
                downloadStatus = DOWNLOAD_STATUS_FINISHED;
                notifyAppDownloadStatusChanged();
            }

            @Override
            public void updateProgress(int diff, int completed) {
                // Unlike the other callbacks, progress updates change the fields without notifying
                // the listener.
                if (completed >= diff) {
                    downloadStatus = DOWNLOAD_STATUS_FINISHED;
                } else {
                    downloadStatus = DOWNLOAD_STATUS_ACTIVE;
                }
                if (diff != 0) {
                    // Multiplying as long avoids int overflow: completed 30,000,000 and diff
                    // 60,000,000 give 3,000,000,000, beyond int, yet the result is 50. When diff
                    // is 0 the previous progress is kept.
                    downloadProgress = (int) ((long) completed * 100 / diff);
                }
            }

            @Override
            public void downloadStart() {
                downloadStatus = DOWNLOAD_STATUS_ACTIVE;
                notifyAppDownloadStatusChanged();
            }

            @Override
            public void downloadPause() {
                downloadStatus = DOWNLOAD_STATUS_PAUSE;
                notifyAppDownloadStatusChanged();
            }

            @Override
            public void downloadContinue() {
                downloadStatus = DOWNLOAD_STATUS_ACTIVE;
                notifyAppDownloadStatusChanged();
            }

            @Override
            public void downloadIdle() {
                downloadStatus = DOWNLOAD_STATUS_IDLE;
                notifyAppDownloadStatusChanged();
            }
        });
        try {
            DownloadInfo info = downloader.queryData(mDownloadUrl);
            // A record showing a complete download (non-zero length equal to finished) is deleted
            // and reset to 0, so the apk is fetched again from scratch.
            if (info.getLength() != 0 && info.getLength() == info.getFinished()) {
                downloader.deleteData(info.getUrl());
                info.setFinished(0);
            }
            // After that reset, both partial and reset downloads pass; only a record with finished
            // above length is skipped.
            if (info.getFinished() == 0 || info.getFinished() < info.getLength()) {
                // An empty URL returns before any task is added.
                if (TextUtils.isEmpty(mDownloadUrl)) {
                    return;
                }
                final DownloadInfo downloadInfo = new DownloadInfo(AppHelper.getFileNameFromUrl(mDownloadUrl), mDownloadUrl);
                downloader.addTask(downloadInfo);
                downloader.start(downloadInfo.getUrl());
            }
        } catch (Exception e) {
            // Any failure, including during the query, is reported as an event and not rethrown.
            EventReporter.onEvent(AppContextHolder.globalContext, "DOWNLOAD_START_DOWNLOAD_EXCEPTION", "exception", e.getMessage());
        }
    }


    /**
     * 打开deeplink或者url
     */
    private void openDeeplinkOrLink() {
        // Without a deeplink the link opens. With a deeplink but no live activity, nothing opens.
        // A deeplink that cannot be opened falls back to the link.
        if (TextUtils.isEmpty(deeplinkUrl)) {
            openLink();
        } else {
            Activity activity = currentActivity.get();
            if (activity == null) {
                return;
            }
            if (!TextUtils.isEmpty(deeplinkUrl) && AppHelper.canOpenDeeplink(activity, deeplinkUrl)) {
                AppCommonUtils.showToast("跳转中......", false);
                Map<String, String> map = new HashMap<>(4);
                map.put("adCodeId", adPosItem.adCodeId);
                map.put("adPos", String.valueOf(adPosItem.adPosLocal));
                map.put("advertiserId", String.valueOf(adPosItem.advertiserId));
                // Records the ad code id, the position and the advertiser id before the jump.
                EventReporter.onEvent(AppContextHolder.globalContext, "API_AD_DEEPLINK_OPEN", map);
                // apiResult.dpUrl is the same value the constructor copied into deeplinkUrl.
                AppHelper.openDeeplink(activity, apiResult.dpUrl);
            } else {
                openLink();
            }
        }
    }


    @Override
    @Nullable
    public int getAdvertiserLogo() {
        return -1;
    }

    private void fillContentImage() {
        if (!TextUtils.isEmpty(mContentImg)) {
            return;
        }
        mContentImg = firstImage(mMultiImg);
    }

    private String firstImage(List<String> urls) {
        if (urls == null || urls.size() == 0) {
            return null;
        }
        return urls.get(0);
    }


    /**
     * The three channels each have their own try/catch, so one failing does not stop the others,
     * and each failure is sent under its own event key. The adPos argument is only used by the log
     * step.
     */
    private void reportExposure(int adPos) {
        try { //1.umeng上报曝光
            exposureStatistics(adPosItem.adPosLocal);
        } catch (Throwable t) {
            t.printStackTrace();
            EventReporter.onEvent(AppContextHolder.globalContext, "API_AD_EXECUTE_REPORT_EXCEPTION", "umengExposureException", t.getMessage());
        }

        try { //2.统计日志上报曝光
            // Only book-view and lucky-prize log positions write a log line; "1" here marks
            // exposure, versus "2" in reportClick.
            if (AdPosUtil.isBookViewAdPos(adPos)) {
                LogInfoHelper.getInstance().geneLog(this, "7", "1");
            } else if (AdPosUtil.isLogLuckyPrizeAdPos(adPos)) {
                LogInfoHelper.getInstance().geneLog(this, "33", "1");
            }
        } catch (Throwable t) {
            t.printStackTrace();
            EventReporter.onEvent(AppContextHolder.globalContext, "API_AD_EXECUTE_REPORT_EXCEPTION", "statisticExposureException", t.getMessage());
        }

        try { //3.api上报曝光
            ApiReportManager.getInstance().exposureReport(adPosItem);
        } catch (Throwable t) {
            t.printStackTrace();
            EventReporter.onEvent(AppContextHolder.globalContext, "API_AD_EXECUTE_REPORT_EXCEPTION", "apiExposureException", t.getMessage());
        }
    }

    /**
     * Mirrors reportExposure, with "2" as the log action and click-specific exception keys.
     */
    private void reportClick(int adPos) {
        try { //1.umeng上报点击
            clickStatistics(adPosItem.adPosLocal);
        } catch (Throwable t) {
            t.printStackTrace();
            EventReporter.onEvent(AppContextHolder.globalContext, "API_AD_EXECUTE_REPORT_EXCEPTION", "umengClickException", t.getMessage());
        }

        try { //2.统计日志上报点击
            if (AdPosUtil.isBookViewAdPos(adPos)) {
                LogInfoHelper.getInstance().geneLog(this, "7", "2");
            } else if (AdPosUtil.isLogLuckyPrizeAdPos(adPos)) {
                LogInfoHelper.getInstance().geneLog(this, "33", "2");
            }
        } catch (Throwable t) {
            t.printStackTrace();
            EventReporter.onEvent(AppContextHolder.globalContext, "API_AD_EXECUTE_REPORT_EXCEPTION", "statisticClickException", t.getMessage());
        }

        try { //3.api上报点击
            ApiReportManager.getInstance().clickReport(adPosItem);
        } catch (Throwable t) {
            t.printStackTrace();
            EventReporter.onEvent(AppContextHolder.globalContext, "API_AD_EXECUTE_REPORT_EXCEPTION", "apiClickException", t.getMessage());
        }
    }
}
