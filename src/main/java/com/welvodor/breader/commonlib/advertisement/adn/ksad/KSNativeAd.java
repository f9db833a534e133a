/*
 * Adapts one SDK KsNativeAd feed ad to the CachedNativeAd model. The constructor copies the text,
 * the video flag and the image URLs into inherited fields, and isAdAvailable later judges
 * readiness from those fields. bindView registers the container with the SDK, whose click and show
 * callbacks feed the inherited clickStatistics and exposureStatistics with the bound ad position.
 * Download updates reach mKsAppDownloadListener, are stored in mCurrentStatus and
 * mDownloadProgress, and are pushed to the StatusListener. That SDK listener is attached only when
 * setAppDownloadStatusListener is called.
 */
package com.welvodor.breader.commonlib.advertisement.adn.ksad;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.miraro.appdata.AdCacheEventReporter;
import com.miraro.appdata.StatusListener;
import com.kwad.sdk.api.KsAdVideoPlayConfig;
import com.kwad.sdk.api.KsAppDownloadListener;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;

import java.util.ArrayList;
import java.util.List;

/**
 * 快手信息流广告
 */

public class KSNativeAd extends CachedNativeAd {
    /**
     * Codes compared with the SDK's getMaterialType and getInteractionType results. The video and
     * download codes share the value 1 because each is checked against a different getter.
     */
    private final static int AD_TYPE_VIDEO = 1;
    private final static int AD_TYPE_DOWNLOAD = 1;
    private final static int AD_TYPE_SINGLE_IMG = 2;
    private final static int AD_TYPE_GROUP_IMG = 3;
    /**
     * Container from the latest successful bindView call; onNativeAdClick replays clicks on it so
     * they reach the SDK through registerViewForInteraction.
     */
    private ViewGroup attachedViewGroup;
    /**
     * Written only by mKsAppDownloadListener callbacks and read back through getDownloadProgress
     * and getDownloadStatus; both start at 0.
     */
    private int mDownloadProgress;
    private int mCurrentStatus;

    private static Bitmap sAdvertiserLogo;

    private KsNativeAd mKsNativeAd;

    private StatusListener mDownloadStatusListener;

    /**
     * Any Throwable while reading the SDK ad is reported and swallowed, so the object still exists
     * with whatever fields were filled before the failure, and isAdAvailable then decides whether
     * it can be shown.
     */
    protected KSNativeAd(KsNativeAd nativeAd, @NonNull AdConfigModel.AdPosItem adPosItem) {
        super(adPosItem);
        try {
            this.mKsNativeAd = nativeAd;
            //广告标题
            mTitle = nativeAd.getAdDescription();
            //广告描述
            mDesc = nativeAd.getAdDescription();
            //按钮描述
            mBtnDesc = nativeAd.getActionDescription();
            //是否是视频广告
            mIsVideoAd = nativeAd.getMaterialType() == AD_TYPE_VIDEO;
            mIsAppAd = nativeAd.getInteractionType() == AD_TYPE_DOWNLOAD;
            mIsAppAd = false;
            // Group-image ads copy every image URL, in order, into mMultiImg, while other material
            // types keep only the first URL as mContentImg; a null or empty list leaves the field
            // unset. For example, a group ad with 3 images gives a 3-element mMultiImg and no
            // mContentImg.
            if (nativeAd.getMaterialType() == AD_TYPE_GROUP_IMG) {
                List<KsImage> imageList = nativeAd.getImageList();
                if (imageList != null && imageList.size() > 0) {
                    int length = imageList.size();
                    mMultiImg = new ArrayList<>();
                    for (int i = 0; i < length; i++) {
                        String imgUrl = imageList.get(i).getImageUrl();
                        mMultiImg.add(imgUrl);
                    }
                }
            } else {
                List<KsImage> imageList = nativeAd.getImageList();
                if (imageList != null && imageList.size() > 0) {
                    mContentImg = imageList.get(0).getImageUrl();
                }
            }
        }catch (Throwable e){
            e.printStackTrace();
            AdCacheEventReporter.commonExceptionEvent("KSNativeAd",e.getMessage());
        }
    }

    /**
     * The container is both the root view and the only clickable view, so a tap anywhere inside it
     * counts as an ad click.
     */
    private void bindCommonData(ViewGroup container, int adPos) {
        //第一步：注册浮层点击View
        List<View> twistView = new ArrayList<>();
        //以容器view为例
        twistView.add(container);

        mKsNativeAd.registerViewForInteraction(container, twistView, new KsNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, KsNativeAd ksNativeAd) {
                mKsNativeAd.getInteractionType();
                // adPos is captured from the bind call, so clicks and impressions are credited to
                // the position used in the most recent binding.
                clickStatistics(adPos);
            }

            @Override
            public void onAdShow(KsNativeAd ksNativeAd) {
                exposureStatistics(adPos);
            }

            @Override
            public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                return false;
            }

            @Override
            public void onDownloadTipsDialogDismiss() {

            }

            @Override
            public void onDownloadTipsDialogShow() {

            }
        });
    }

    @Override
    public void onNativeAdClick(View view) {
        // Null until bindView has run with a non-null container, so clicks before binding are
        // ignored.
        if (attachedViewGroup != null) {
            attachedViewGroup.performClick();
        }
    }

    @Override
    public void onNativeAdExposure(View view) {

    }

    /**
     * super.bindView runs even for a null container; only the SDK registration is skipped. The
     * video play listener is installed only for video ads, and its callbacks do nothing.
     */
    @Override
    public void bindView(ViewGroup container, int adPos) {
        super.bindView(container, adPos);
        if (container == null) {
            return;
        }
        try {
            this.attachedViewGroup = container;
            bindCommonData(container, adPos);
            if (mIsVideoAd) {

                mKsNativeAd.setVideoPlayListener(new KsNativeAd.VideoPlayListener() {
                    @Override
                    public void onVideoPlayStart() {

                    }

                    @Override
                    public void onVideoPlayError(int what, int extra) {

                    }

                    @Override
                    public void onVideoPlayComplete() {

                    }
                });
            }
        }catch (Throwable e){
            e.printStackTrace();
            AdCacheEventReporter.commonExceptionEvent("KSNativeAd_bindView_twoParam",e.getMessage());
        }
    }

    /**
     * Same flow as the two-argument overload; the activity goes only to the superclass, and
     * failures are reported under their own event name.
     */
    @Override
    public void bindView(Activity activity, ViewGroup container, int adPos) {
        super.bindView(activity, container, adPos);
        if (container == null) {
            return;
        }
        try {
            this.attachedViewGroup = container;
            bindCommonData(container, adPos);
            if (mIsVideoAd) {
                mKsNativeAd.setVideoPlayListener(new KsNativeAd.VideoPlayListener() {
                    @Override
                    public void onVideoPlayStart() {

                    }

                    @Override
                    public void onVideoPlayError(int what, int extra) {

                    }

                    @Override
                    public void onVideoPlayComplete() {

                    }
                });
            }
        }catch (Throwable e){
            e.printStackTrace();
            AdCacheEventReporter.commonExceptionEvent("KSNativeAd_bindView_threeParam",e.getMessage());
        }
    }

    @Override
    public String getAdvertiserName() {
        return "快手广告";
    }

    @Nullable
    @Override
    public int getAdvertiserLogo() {
        return R.mipmap.ad_logo_ks;
    }

    /**
     * Returns null for non-video ads, when there is no SDK ad, or when the SDK call throws. The
     * player config starts playback automatically on data connections with the sound off.
     */
    @Nullable
    @Override
    public View getVideoView(Activity activity) {
        try {
            if (isNativeVideoAd()
                    && mKsNativeAd != null) {
                KsAdVideoPlayConfig config = new KsAdVideoPlayConfig.Builder()
                        .dataFlowAutoStart(true)
                        .videoSoundEnable(false).build();
                return mKsNativeAd.getVideoView(activity, config);
            }
        }catch (Throwable e){
            e.printStackTrace();
            AdCacheEventReporter.commonExceptionEvent("KSNativeAd_getVideoView",e.getMessage());
        }

        return null;
    }

    /**
     * Video ads count as available without any image check. Other ads need a non-empty mContentImg
     * or at least one entry in mMultiImg, and the context is not used.
     */
    @Override
    public boolean isAdAvailable(Context context) {
        if (isNativeVideoAd()) {
            return true;
        }

        if (!TextUtils.isEmpty(mContentImg)) {
            return true;
        } else if (mMultiImg != null && !mMultiImg.isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * Every callback except onDownloadStarted writes a status code and notifies the listener.
     * Finished and installed also force progress to 100, while idle and failed keep the last
     * progress; for example, progress 40 followed by a failure reports status 3 with progress 40.
     */
    KsAppDownloadListener mKsAppDownloadListener = new KsAppDownloadListener(){

        @Override
        public void onIdle() {
            mCurrentStatus = 0;
            notifyAppDownloadStatusChanged();
        }

        @Override
        public void onDownloadStarted() {

        }

        @Override
        public void onProgressUpdate(int progress) {
            mCurrentStatus = 1;
            mDownloadProgress = progress;
            notifyAppDownloadStatusChanged();
        }

        @Override
        public void onDownloadFinished() {
            mCurrentStatus = 4;
            mDownloadProgress = 100;
            notifyAppDownloadStatusChanged();
        }

        @Override
        public void onDownloadFailed() {
            mCurrentStatus = 3;
            notifyAppDownloadStatusChanged();
        }

        @Override
        public void onInstalled() {
            mCurrentStatus = 5;
            mDownloadProgress = 100;
            notifyAppDownloadStatusChanged();
        }
    };

    @Override
    public void changeDownloadStatus() {
        super.changeDownloadStatus();
    }

    @Override
    public int getDownloadProgress() {
        return mDownloadProgress;
    }

    @Override
    public int getDownloadStatus() {
        return mCurrentStatus;
    }

    /**
     * Attaches mKsAppDownloadListener to the SDK ad and then stores the caller's listener; a later
     * call replaces the stored listener.
     */
    @Override
    public void setAppDownloadStatusListener(final StatusListener statusListener) {
        if (mKsAppDownloadListener != null) {
            mKsNativeAd.setDownloadListener(mKsAppDownloadListener);
        }
        this.mDownloadStatusListener = statusListener;
    }

    /**
     * Does nothing while no listener is set, so changes before setAppDownloadStatusListener are
     * only kept in the fields.
     */
    private void notifyAppDownloadStatusChanged() {
        if (mDownloadStatusListener != null) {
            mDownloadStatusListener.onStatusChanged(getDownloadStatus(), getDownloadProgress());
        }
    }
}
