package com.miraro.appdata;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.melrevia.common.AppContextHolder;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.model.BookAdResBean;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.log.LogInfoHelper;

import java.util.ArrayList;

/**
 * 自营原生广告 (ZK ads: adApiType 5, 6 and 11). The content comes with the ad position config:
 * opAdInfo, or for recommended books (type 6) the book material fetched into loacalAdResBean.
 * opAdInfo.action: 1 landing page, 2 app download, 3 app download through its landing page,
 * 4 share to a WeChat chat, 5 share to WeChat moments.
 */
public class NativeAdInfo extends CachedNativeAd {

    public String mPkgName;
    public String mDeepLinkUrl;
    public String mDownloadUrl;
    public String mCopyText;
    public String mCopyTextDescription;
    public String mBtnDescription;
    public String mShareUrl;
    public boolean mIsShareWXChatAd;
    public boolean mIsShareWXCircleAd;
    /** Opened through its landing page (read by the lucky prize click handling). */
    public boolean mIsLandScopeApp;

    private long effectiveTime;
    private int downloadStatus = DOWNLOAD_STATUS_IDLE;
    private int downloadProgress = 0;
    private DownloadTaskManager downloader;
    private StatusListener downloadListener;

    /**
     * A null item (or one without content) gives an ad that is not available.
     */
    public NativeAdInfo(AdConfigModel.AdPosItem adPosItem) {
        super(adPosItem);
        if (adPosItem == null) {
            return;
        }
        AdConfigModel.OpAdInfo opAdInfo = adPosItem.opAdInfo;
        BookAdResBean resBean = adPosItem.loacalAdResBean;
        if (adPosItem.adApiType == 6 && resBean != null) {
            mTitle = resBean.getBookTitle();
            mDesc = resBean.getBookDescription();
            mContentImg = resBean.getPicUrl();
            mLinkUrl = resBean.getScheme();
            mVideoUrl = resBean.getVideoUrl();
            // resType 1 is a video material.
            mIsVideoAd = resBean.getResType() == 1 && !TextUtils.isEmpty(mVideoUrl);
            mIsLandScopeApp = true;
            return;
        }
        if (opAdInfo == null) {
            return;
        }
        mTitle = opAdInfo.title;
        mDesc = opAdInfo.description;
        mContentImg = opAdInfo.pic;
        if (opAdInfo.imageList != null && !opAdInfo.imageList.isEmpty()) {
            mMultiImg = new ArrayList<>();
            for (AdConfigModel.OpAdInfo.Image image : opAdInfo.imageList) {
                if (image != null && !TextUtils.isEmpty(image.imgUrl)) {
                    mMultiImg.add(image.imgUrl);
                }
            }
        }
        mLinkUrl = TextUtils.isEmpty(opAdInfo.scheme) ? opAdInfo.link : opAdInfo.scheme;
        mDeepLinkUrl = opAdInfo.dpUrl;
        mDownloadUrl = opAdInfo.downloadUrl;
        mPkgName = opAdInfo.packageName;
        mCopyText = opAdInfo.copyText;
        mCopyTextDescription = opAdInfo.copyDescription;
        mBtnDescription = opAdInfo.buttonDescription;
        mBtnDesc = opAdInfo.buttonDescription;
        effectiveTime = opAdInfo.effectiveTime;
        switch (opAdInfo.action) {
            case 2:
                mIsAppAd = true;
                mIsLandScopeApp = false;
                break;
            case 3:
                mIsAppAd = true;
                mIsLandScopeApp = true;
                break;
            case 4:
                mIsShareWXChatAd = true;
                break;
            case 5:
                mIsShareWXCircleAd = true;
                break;
            case 1:
            default:
                mIsAppAd = false;
                mIsLandScopeApp = true;
                break;
        }
        if (mIsShareWXChatAd || mIsShareWXCircleAd) {
            // The ad's picture is the share thumbnail.
            mShareUrl = getFirstImageUrl();
        }
    }

    /**
     * Available while it has content and its effective time (ms) has not passed.
     */
    @Override
    public boolean isAdAvailable(Context context) {
        if (adPosItem == null || (adPosItem.opAdInfo == null && adPosItem.loacalAdResBean == null)) {
            return false;
        }
        return effectiveTime <= 0 || System.currentTimeMillis() < effectiveTime;
    }

    @Override
    public void onNativeAdExposure(View view) {
        if (adPosItem != null) {
            exposureZKAd(adPosItem.adPosLocal);
        }
    }

    /**
     * Reports the click, then opens the deep link when some app handles it, else the link.
     */
    @Override
    public void onNativeAdClick(View view) {
        if (adPosItem == null) {
            return;
        }
        clickZKAd(adPosItem.adPosLocal);
        Context context = view != null ? view.getContext() : AppContextHolder.globalContext;
        if (mIsAppAd && !TextUtils.isEmpty(mPkgName) && AppHelper.isAppInstall(context, mPkgName)) {
            if (!TextUtils.isEmpty(mDeepLinkUrl) && AppHelper.canOpenDeeplink(context, mDeepLinkUrl)) {
                AppHelper.openDeeplink(context, mDeepLinkUrl);
            } else {
                AppHelper.openApp(context, mPkgName);
            }
            return;
        }
        if (!TextUtils.isEmpty(mDeepLinkUrl) && AppHelper.canOpenDeeplink(context, mDeepLinkUrl)) {
            AppHelper.openDeeplink(context, mDeepLinkUrl);
        } else if (!TextUtils.isEmpty(mLinkUrl)) {
            if (mLinkUrl.startsWith("http")) {
                NavigationUtils.startMainBrowser(mLinkUrl, "");
            } else {
                NavigationUtils.navigationBreaderScheme(mLinkUrl, "");
            }
        }
    }

    /**
     * Exposure statistics for the position the ad is shown at; marks it shown.
     */
    public void exposureZKAd(int adPos) {
        if (adPosItem == null) {
            return;
        }
        setIsShow(true);
        exposureStatistics(adPos);
        if (AdPosUtil.isLogLuckyPrizeAdPos(adPos)) {
            LogInfoHelper.getInstance().geneLog(this, "33", "1");
        }
    }

    /**
     * Click statistics for the position the ad was clicked at (also tells the click listener).
     */
    public void clickZKAd(int adPos) {
        if (adPosItem == null) {
            return;
        }
        clickStatistics(adPos);
        if (AdPosUtil.isLogLuckyPrizeAdPos(adPos)) {
            LogInfoHelper.getInstance().geneLog(this, "33", "2");
        }
    }

    @Override
    public int getAdvertiserLogo() {
        return -1;
    }

    @Override
    public int getDownloadStatus() {
        return downloadStatus;
    }

    @Override
    public int getDownloadProgress() {
        return downloadProgress;
    }

    public void setCurrentDownloadStatus(int status) {
        this.downloadStatus = status;
    }

    /**
     * Status 5 when the app is installed, 4 when its apk is already downloaded; the listener hears
     * only those two.
     */
    @Override
    public void setAppDownloadStatusListener(StatusListener listener) {
        this.downloadListener = listener;
        downloadStatus = DOWNLOAD_STATUS_IDLE;
        if (LuckyPrizeAdHandler.getInstance().isAppInstall(AppContextHolder.globalContext, mPkgName)) {
            downloadStatus = DOWNLOAD_STATUS_INSTALLED;
            notifyAppDownloadStatusChanged();
        } else if (LuckyPrizeAdHandler.getInstance().isApkExist(mDownloadUrl)) {
            downloadStatus = DOWNLOAD_STATUS_FINISHED;
            notifyAppDownloadStatusChanged();
        }
    }

    /** Pauses a running download, resumes a paused one. */
    @Override
    public void changeDownloadStatus() {
        if (downloader == null) {
            return;
        }
        if (downloadStatus == DOWNLOAD_STATUS_PAUSE) {
            downloader.start(mDownloadUrl);
        } else if (downloadStatus == DOWNLOAD_STATUS_ACTIVE) {
            downloader.stop(mDownloadUrl);
        }
    }

    private void notifyAppDownloadStatusChanged() {
        if (downloadListener != null) {
            downloadListener.onStatusChanged(downloadStatus, downloadProgress);
        }
    }

    /**
     * Downloads the apk to DownloadTaskManager.FILE_PATH under the name taken from the URL; a
     * finished earlier record is downloaded again from zero.
     */
    public void startDownload() {
        if (TextUtils.isEmpty(mDownloadUrl)) {
            return;
        }
        downloader = new DownloadTaskManager(new DownloadDbHelper(AppContextHolder.globalContext), new DownloadTaskListener() {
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
                downloadStatus = completed >= diff ? 4 : 1;
                if (diff != 0) {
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
            if (info.getLength() != 0 && info.getLength() == info.getFinished()) {
                downloader.deleteData(info.getUrl());
                info.setFinished(0);
            }
            if (info.getFinished() == 0 || info.getFinished() < info.getLength()) {
                DownloadInfo downloadInfo = new DownloadInfo(AppHelper.getFileNameFromUrl(mDownloadUrl), mDownloadUrl);
                downloader.addTask(downloadInfo);
                downloader.start(downloadInfo.getUrl());
            }
        } catch (Exception e) {
            EventReporter.onEvent(AppContextHolder.globalContext, "DOWNLOAD_START_DOWNLOAD_EXCEPTION", "exception", e.getMessage());
        }
    }
}
