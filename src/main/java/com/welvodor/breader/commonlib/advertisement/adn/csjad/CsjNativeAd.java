/*
 * Wraps one SDK feed ad as a cached native ad. The constructor copies title, description, button
 * text, icon, ad type and image URLs from the feed ad into inherited fields, and isAdAvailable
 * later judges the ad by those fields. Either bindView overload registers the container with the
 * feed ad and routes its click and show callbacks to the inherited click and exposure statistics.
 * Exposure is reported once per bind through mIsBindView. Download progress reaches callers by
 * push once setAppDownloadStatusListener attaches the internal SDK download listener, which
 * updates status and progress and forwards both to the registered StatusListener.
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
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.miraro.appdata.AdCacheEventReporter;
import com.miraro.appdata.StatusListener;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CsjNativeAd extends CachedNativeAd {

    /**
     * Source of every field copied in the constructor, and the target of view registration,
     * download control and video view lookups; it is null if the constructor was given null.
     */
    private TTFeedAd mTtFeedAd;

    /**
     * Container from the latest bindView with a non-null container; onNativeAdClick replays clicks
     * on it, and it stays null until such a bind runs.
     */
    private ViewGroup attachedViewGroup;

    //当前状态 0：未开始 1：下载中 2：下载中断 3.下载失败 4.下载完成 5.安装完成
    private int mCurrentStatus;
    //当前下载进度
    private int mDownloadProgress;
    /**
     * Receives every download update; while it is null, callbacks still change the status fields
     * but the change goes nowhere.
     */
    private StatusListener mDownloadStatusListener;


    //保证上报不重复
    private boolean mIsBindView;

    /**
     * All reads from the feed ad sit in one try block, so an exception stops copying at that
     * point, leaves the later fields at their defaults and is reported instead of thrown; the
     * object is still constructed.
     */
    public CsjNativeAd(TTFeedAd ttFeedAd, AdConfigModel.AdPosItem adPosItem) {
        super(adPosItem);
        try {
            mTtFeedAd = ttFeedAd;
            mTitle = ttFeedAd.getTitle();
            mDesc = ttFeedAd.getDescription();
            mBtnDesc = ttFeedAd.getButtonText().trim();
            TTImage ttImage = ttFeedAd.getIcon();
            if (ttImage != null && ttImage.isValid()) {
                mIconUrl = ttImage.getImageUrl();
            }
            // Both horizontal and vertical video image modes count as video, and isAdAvailable
            // accepts video ads without any image.
            mIsVideoAd = (ttFeedAd.getImageMode() == TTAdConstant.IMAGE_MODE_VIDEO || ttFeedAd.getImageMode() == TTAdConstant.IMAGE_MODE_VIDEO_VERTICAL);
            mIsAppAd = ttFeedAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD;
            List<TTImage> list = mTtFeedAd.getImageList();
            if (list != null && !list.isEmpty()) {
                // With three or more images only the first three are kept; with one or two, a
                // single content image is taken from index 0.
                if (list.size() >= 3) { //三图
                    mMultiImg = new ArrayList<>();
                    for (int i = 0; i < 3; i++) {
                        TTImage image = list.get(i);
                        if (image != null) {
                            String url = image.getImageUrl();
                            mMultiImg.add(url);
                        }
                    }
                    // For example, three non-null images A, B, C give mMultiImg [A, B, C] and
                    // content image B; if only one of the first three is non-null, that one
                    // becomes the content image.
                    mContentImg = mMultiImg.size() < 2 ? mMultiImg.get(0) : mMultiImg.get(1);
                } else {
                    TTImage image = list.get(0);
                    if (image != null) {
                        mContentImg = image.getImageUrl();
                    }
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
            AdCacheEventReporter.commonExceptionEvent("CsjNativeAd", th.getMessage());
        }
    }

    //下载监听
    private TTAppDownloadListener ttAppDownloadListener = new TTAppDownloadListener() {
        @Override
        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            mCurrentStatus = 1;
            // Progress is a truncated whole percentage: 512 of 2048 bytes gives 0.25 * 100 = 25.
            // The float cast keeps the long division from truncating to zero before the
            // multiplication.
            mDownloadProgress = (int) (currBytes / (float) totalBytes * 100);
            notifyAppDownloadStatusChanged();
        }

        @Override
        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            mCurrentStatus = 2;
            mDownloadProgress = (int) (currBytes / (float) totalBytes * 100);
            notifyAppDownloadStatusChanged();
        }

        @Override
        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            mCurrentStatus = 3;
            mDownloadProgress = (int) (currBytes / (float) totalBytes * 100);
            notifyAppDownloadStatusChanged();
        }

        @Override
        public void onIdle() {
            // Idle resets the status but keeps the last progress value.
            mCurrentStatus = 0;
            notifyAppDownloadStatusChanged();
        }

        @Override
        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            mCurrentStatus = 4;
            // Finished and installed both force progress to 100, whatever the earlier byte counts
            // were.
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

    /**
     * Reads through the getters, so a listener sees the same values that callers of
     * getDownloadStatus and getDownloadProgress see.
     */
    private void notifyAppDownloadStatusChanged() {
        if (mDownloadStatusListener != null) {
            mDownloadStatusListener.onStatusChanged(getDownloadStatus(), getDownloadProgress());
        }
    }

    @Override
    public void bindView(ViewGroup container, final int adPos) {
        // The superclass bind runs even for a null container; only the SDK registration below is
        // skipped.
        super.bindView(container, adPos);
        if (container == null) {
            return;
        }
        try {
            attachedViewGroup = container;
            List<View> clickViews = new ArrayList<>();
            clickViews.add(container);
            //设置可以被点击的view,也可以把convertView放进去意味着点击convertView调用视频监听，视频监听需要下载apk、网页列表、全屏展示TextView可以不放进去
            mIsBindView = true;
            List<View> clickableViews = new ArrayList<>();
            // The caller may store a collection of views under this tag, and they are passed as
            // creative views; anything else stored there fails the cast and ends in the catch.
            if (container.getTag(R.id.id_csj_btn_list) != null ) {
                clickableViews.addAll((Collection<? extends View>) container.getTag(R.id.id_csj_btn_list));
            }
            // The container is the only ordinary click view, and both kinds of click end in the
            // same clickStatistics call with the position captured at bind time.
            mTtFeedAd.registerViewForInteraction(container, clickViews, clickableViews, new TTNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, TTNativeAd ad) {
                    CsjNativeAd.this.clickStatistics(adPos);
                }

                @Override
                public void onAdCreativeClick(View view, TTNativeAd ad) {
                    CsjNativeAd.this.clickStatistics(adPos);
                }

                @Override
                public void onAdShow(TTNativeAd ad) {
                    if (mIsBindView) {
                        CsjNativeAd.this.exposureStatistics(adPos);
                        mIsBindView = false;
                    }
                }
            });

        } catch (Throwable th) {
            th.printStackTrace();
            AdCacheEventReporter.commonExceptionEvent("csjad_twoParams_bindView", th.getMessage());
        }

    }

    /**
     * Performs the same registration as the two-argument overload; only the superclass call and
     * the name used when reporting an exception differ.
     */
    @Override
    public void bindView(Activity activity, ViewGroup container, final int adPos) {
        super.bindView(activity, container, adPos);
        if (container == null) {
            return;
        }
        try {
            attachedViewGroup = container;
            List<View> clickViews = new ArrayList<>();
            clickViews.add(container);
            //设置可以被点击的view,也可以把convertView放进去意味着点击convertView调用视频监听，视频监听需要下载apk、网页列表、全屏展示TextView可以不放进去
            mIsBindView = true;
            List<View> clickableViews = new ArrayList<>();
            if (container.getTag(R.id.id_csj_btn_list) != null ) {
                clickableViews.addAll((Collection<? extends View>) container.getTag(R.id.id_csj_btn_list));
            }
            mTtFeedAd.registerViewForInteraction(container, clickViews, clickableViews, new TTNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, TTNativeAd ad) {
                    CsjNativeAd.this.clickStatistics(adPos);
                }

                @Override
                public void onAdCreativeClick(View view, TTNativeAd ad) {
                    CsjNativeAd.this.clickStatistics(adPos);
                }

                @Override
                public void onAdShow(TTNativeAd ad) {
                    if (mIsBindView) {
                        CsjNativeAd.this.exposureStatistics(adPos);
                        mIsBindView = false;
                    }
                }
            });
        } catch (Throwable th) {
            th.printStackTrace();
            AdCacheEventReporter.commonExceptionEvent("csjad_threeParams_bindView", th.getMessage());
        }
    }

    /**
     * Left empty because exposure is reported from the SDK show callback registered in bindView.
     */
    @Override
    public void onNativeAdExposure(View view) {

    }

    @Override
    public void onNativeAdClick(View view) {
        // Replays the click on the bound container so the SDK registration handles it; before a
        // successful bind this does nothing.
        if (attachedViewGroup != null) {
            attachedViewGroup.performClick();
        }
    }

    @Override
    public int getAdvertiserLogo() {
        return R.mipmap.ad_logo_csj;
    }

    @Override
    public String getAdvertiserName() {
        // Fixed display name that goes with the logo resource above.
        return "穿山甲广告";
    }

    @Override
    public boolean isAdAvailable(Context context) {
        // Video ads pass even without images, because they render through getVideoView.
        if (isNativeVideoAd()) {//视频广告
            return true;
        }
        // A non-video ad passes only with a content image or a non-empty image list; for example,
        // a one-image ad whose URL is empty fails.
        if (TextUtils.isEmpty(mContentImg)) {//单图广告
            if (mMultiImg == null || mMultiImg.isEmpty()) {//无图无视频广告过滤
                return false;
            }
        }
        return true;
    }

    @Override
    public void adDestroy() {
        super.adDestroy();
        // With the field cleared, later setAppDownloadStatusListener calls only store the
        // StatusListener and no longer attach the SDK download listener.
        ttAppDownloadListener = null;
    }


    /**
     * 开始下载
     */
    @Override
    public void changeDownloadStatus(){
        // Does nothing when the feed ad has no download controller.
        if (mTtFeedAd != null && mTtFeedAd.getDownloadStatusController() != null) {
            mTtFeedAd.getDownloadStatusController().changeDownloadStatus();
        }
    }

    /**
     * 获取下载进度
    */
    @Override
    public int getDownloadProgress(){
        // Percentage as last set by the download listener; it stays 0 before any download
        // callback.
        return mDownloadProgress;
    }

    @Override
    public int getDownloadStatus(){
        // One of the codes listed at the field declaration; it stays 0 until a callback arrives.
        return mCurrentStatus;
    }

    /**
     * 设置监听器
    */
    @Override
    public void setAppDownloadStatusListener(StatusListener statusListener) {
        // Must run before adDestroy for SDK download events to reach this object; status and
        // progress change only after this attaches the internal listener.
        if (ttAppDownloadListener != null) {
            mTtFeedAd.setDownloadListener(ttAppDownloadListener);
        }
        mDownloadStatusListener = statusListener;
    }

    @Nullable
    @Override
    public View getVideoView(Activity activity) {
        // Non-video ads yield null; for video ads the SDK's own ad view is returned.
        if (isNativeVideoAd() && mTtFeedAd != null) {
            return mTtFeedAd.getAdView();
        }
        return null;
    }
}
