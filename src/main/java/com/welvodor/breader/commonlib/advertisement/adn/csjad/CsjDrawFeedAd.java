/*
 * Wraps a TTDrawFeedAd, a vertical video feed ad, in the app's cached native-ad model. The
 * constructor copies the text, the app-download flag and the image URLs into inherited fields.
 * bindView registers the container and any tagged creative buttons with the SDK, so its callbacks
 * feed the click and exposure statistics. An SDK download listener keeps a status code and a
 * percentage and pushes both to the caller's StatusListener. That SDK listener is attached only
 * when setAppDownloadStatusListener is called.
 */
package com.welvodor.breader.commonlib.advertisement.adn.csjad;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.miraro.appdata.AdCacheEventReporter;
import com.miraro.appdata.StatusListener;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;

import java.util.ArrayList;
import java.util.List;

/**
 * 穿山甲信息流竖版广告
 */
public class CsjDrawFeedAd extends CachedNativeAd {
    private TTDrawFeedAd mTTDrawFeedAd;
    private StatusListener mDownloadStatusListener;
    /**
     * Last state written by ttAppDownloadListener: the status uses the codes listed above that
     * listener, and the progress is a percentage.
     */
    private int mDownloadProgress;
    private int mCurrentStatus;
    /**
     * Set by bindView; onNativeAdClick relies on it and does nothing before a bind.
     */
    private ViewGroup attachedViewGroup;

    public CsjDrawFeedAd(TTDrawFeedAd ttDrawFeedAd, AdConfigModel.AdPosItem adPosItem) {
        super(adPosItem);
        // Any exception, such as a null button text, is printed and reported, and the assignments
        // after it are skipped.
        try {
            mTTDrawFeedAd = ttDrawFeedAd;
            mTitle = ttDrawFeedAd.getTitle();
            mDesc = ttDrawFeedAd.getDescription();
            mBtnDesc = ttDrawFeedAd.getButtonText().trim();
            mIsVideoAd = true;
            mIsAppAd = ttDrawFeedAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD;
            List<TTImage> imageList = ttDrawFeedAd.getImageList();
            if (imageList != null && !imageList.isEmpty()) {
                // With three or more images, the first three non-null URLs form the multi-image
                // list, and the content image is its second entry, or its first if fewer than two
                // remain. For example, [a, b, c, d] gives [a, b, c] and b, and [a, null, c] gives
                // [a, c] and c. If all three are null, the list is empty and get(0) throws into
                // the catch.
                if(imageList.size() >= 3) {
                    mMultiImg = new ArrayList<>();
                    for(int index = 0; index < 3; index++) {
                        TTImage imageItem = imageList.get(index);
                        if(imageItem != null) {
                            mMultiImg.add(imageItem.getImageUrl());
                        }
                    }

                    mContentImg = mMultiImg.get(mMultiImg.size() >= 2 ? 1 : 0);
                } else {
                    // With one or two images only the first is used, and the multi-image list is
                    // not assigned here.
                    TTImage imageItem = imageList.get(0);
                    if (imageItem != null) {
                        mContentImg = imageItem.getImageUrl();
                    }
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            AdCacheEventReporter.commonExceptionEvent("CsjDrawFeedAd", throwable.getMessage());
        }
    }

    /**
     * Clearing the download listener means a later setAppDownloadStatusListener no longer attaches
     * anything to the SDK ad.
     */
    @Override
    public void adDestroy() {
        super.adDestroy();
        ttAppDownloadListener = null;
    }

    @Override
    public boolean isAdAvailable(Context context) {
        // True when isNativeVideoAd() says so, or when a content image or a non-empty image list
        // exists; the context is not used.
        return isNativeVideoAd() || (!TextUtils.isEmpty(mContentImg) || (mMultiImg != null && !mMultiImg.isEmpty()));
    }

    @Override
    public void bindView(ViewGroup vg, int adPos) {
        super.bindView(vg, adPos);
        if(vg == null) {
            return;
        }
        try {
            attachedViewGroup = vg;
            final List<View> clickViewList = new ArrayList<>();
            clickViewList.add(vg);
            final List<View> creativeViewList = new ArrayList<>();
            // Views stored on the container under R.id.id_csj_btn_list are passed as creative
            // views. The tag must hold a List of View, or the cast fails into the catch.
            if(vg.getTag(R.id.id_csj_btn_list) != null) {
                creativeViewList.addAll((List<View>) vg.getTag(R.id.id_csj_btn_list));
            }
            // The container is the only click view. Ordinary clicks and creative clicks both count
            // as a click for adPos, and onAdShow counts the exposure.
            mTTDrawFeedAd.registerViewForInteraction(vg, clickViewList, creativeViewList, new TTNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, TTNativeAd ad) {
                    clickStatistics(adPos);
                }

                @Override
                public void onAdCreativeClick(View view, TTNativeAd ad) {
                    clickStatistics(adPos);
                }

                @Override
                public void onAdShow(TTNativeAd ad) {
                    exposureStatistics(adPos);
                }
            });
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            AdCacheEventReporter.commonExceptionEvent("csjDrawFeedAd_bindView", throwable.getMessage());
        }
    }

    @Override
    public void changeDownloadStatus() {
        if (mTTDrawFeedAd != null && mTTDrawFeedAd.getDownloadStatusController() != null) {
            mTTDrawFeedAd.getDownloadStatusController().changeDownloadStatus();
        }
    }

    @Override
    public int getAdvertiserLogo() {
        return R.mipmap.ad_logo_csj;
    }

    @Override
    public String getAdvertiserName() {
        return "穿山甲广告";
    }

    @Override
    public int getDownloadProgress() {
        return mDownloadProgress;
    }

    @Override
    public int getDownloadStatus() {
        return mCurrentStatus;
    }

    @Nullable
    @Override
    public View getVideoView(Activity activity) {
        try {
            return mTTDrawFeedAd != null ? mTTDrawFeedAd.getAdView() : null;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            AdCacheEventReporter.commonExceptionEvent("csjDrawFeedAd_getVideoView", throwable.getMessage());
        }
        return null;
    }

    @Override
    public void onNativeAdClick(View view) {
        if(attachedViewGroup != null) {
            // A manual click is replayed as a click on the bound container, so it runs whatever
            // click listener the container has.
            attachedViewGroup.performClick();
        }
    }

    /**
     * Exposure is counted only through onAdShow, so nothing is forwarded here.
     */
    @Override
    public void onNativeAdExposure(View view) {

    }

    // 下载状态：0 空闲，1 下载中，2 暂停，3 失败，4 完成，5 已安装
    private TTAppDownloadListener ttAppDownloadListener = new TTAppDownloadListener() {
        @Override
        public void onDownloadActive(long totalSize, long currentSize, String fileName, String appName) {
            mCurrentStatus = 1;
            // Progress is currentSize divided by totalSize, as a percentage truncated toward zero:
            // 3,000 of 8,000 bytes gives 37. A totalSize of 0 produces NaN or infinity, which the
            // cast turns into 0 or Integer.MAX_VALUE.
            mDownloadProgress = (int) ((float) currentSize / totalSize * 100f);
            notifyAppDownloadStatusChanged();
        }

        @Override
        public void onDownloadPaused(long totalSize, long currentSize, String fileName, String appName) {
            mCurrentStatus = 2;
            mDownloadProgress = (int) ((float) currentSize / totalSize * 100f);
            notifyAppDownloadStatusChanged();
        }

        @Override
        public void onIdle() {
            // Idle resets only the status; the last progress value is kept.
            mCurrentStatus = 0;
            notifyAppDownloadStatusChanged();
        }

        @Override
        public void onDownloadFailed(long totalSize, long currentSize, String fileName, String appName) {
            mCurrentStatus = 3;
            mDownloadProgress = (int) ((float) currentSize / totalSize * 100f);
            notifyAppDownloadStatusChanged();
        }

        @Override
        public void onDownloadFinished(long totalSize, String fileName, String appName) {
            mCurrentStatus = 4;
            // No sizes are passed to this callback, so progress is set to 100.
            mDownloadProgress = 100;
            notifyAppDownloadStatusChanged();
        }

        @Override
        public void onInstalled(String fileName, String appName) {
            mCurrentStatus = 5;
            mDownloadProgress = 100;
            notifyAppDownloadStatusChanged();
        }
    };

    @Override
    public void setAppDownloadStatusListener(StatusListener listener) {
        if (ttAppDownloadListener != null) {
            // The SDK listener is attached only if adDestroy has not cleared it. The caller's
            // listener is stored in either case and is called from every download callback.
            mTTDrawFeedAd.setDownloadListener(ttAppDownloadListener);
        }
        this.mDownloadStatusListener = listener;
    }

    private void notifyAppDownloadStatusChanged() {
        if (mDownloadStatusListener != null) {
            // The listener receives the status code first and the percentage second, both read
            // through the getters.
            mDownloadStatusListener.onStatusChanged(getDownloadStatus(), getDownloadProgress());
        }
    }
}
