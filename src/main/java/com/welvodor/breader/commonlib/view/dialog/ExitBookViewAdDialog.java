/*
 * Drives a dialog with finish, reward-video and close buttons, plus an optional cached native ad
 * below them. The constructor calls show() itself, so onCreate binds the views, the reward texts
 * of task 450 and the ad before the exposure event is sent. Back and outside touches are disabled;
 * within this class only the close, finish and video buttons dismiss it, and the last two then
 * call the CallBack. The ad layout branches on the advertiser id: 4096 uses the TTNativeAdView
 * container with a tagged click list, and any other id binds to the common container and may
 * insert a video view.
 */
package com.welvodor.breader.commonlib.view.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bytedance.msdk.api.format.TTMediaView;
import com.bytedance.msdk.api.format.TTNativeAdView;
import com.melrevia.common.AppContextHolder;
import com.melrevia.common.view.dialog.CustomDialog;
import com.miraro.appdata.ChapterAdCache;
import com.miraro.appdata.AppCommonUtils;
import com.miraro.appdata.NavigationUtils;
import com.miraro.appdata.EventReporter;
import com.miraro.appdata.NativeAdInfo;
import com.miraro.appdata.AdManager;
import com.miraro.appdata.ThemeUtil;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.welvodor.breader.commonlib.log.sensorDataEvent.AdDataRequestEvent;
import com.welvodor.breader.commonlib.log.sensordatalog.BKEventUtils;
import com.welvodor.breader.commonlib.model.TaskStatusModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class ExitBookViewAdDialog extends CustomDialog implements View.OnClickListener {

    /**
     * Receives the user's choice after dismissal: onBack follows the finish button,
     * onLookRewardVideo the video button.
     */
    public interface CallBack {
        void onClose();

        void onBack();

        void onLookRewardVideo();
    }

    private View mRootView;
    private View mViewNight;
    private ImageView mIvClose;
    private TextView mTvFinishPage;
    private TextView mTvLookVideo;
    private TextView mTvRewardTitle;
    private TextView mTvRewardDes;
    private LinearLayout mAdContainer;
    private Activity mActivity;
    private CallBack mCallBack;
    /**
     * Taken from ChapterAdCache in onCreate; null means no ad, and initAd and the ad click paths
     * are only reached when it is set.
     */
    private CachedNativeAd mCachedNativeAd;
    private ViewGroup mCommonAdContainer;
    /**
     * Views of the advertiser 4096 layout; onClick forwards the ad button to the media or image
     * view by performClick.
     */
    private TTNativeAdView mMAdContainer;
    private ImageView mMImgContainer;
    private TTMediaView mMVideoContainer;

    /**
     * mActivity and mCallBack are stored before the guard; on a null, finishing or destroyed
     * activity the dialog is neither shown nor reported. Otherwise show() creates the dialog,
     * running onCreate before the exposure event.
     */
    public ExitBookViewAdDialog(Activity activity, CallBack callBack) {
        super(activity);
        mActivity = activity;
        mCallBack = callBack;
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        show();
        EventReporter.onEvent(AppContextHolder.globalContext, "EXIT_BOOK_DIALOG_EXPOSURE");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exit_bookview_ad_layout);
        mRootView = findViewById(R.id.fl_root);
        mViewNight = findViewById(R.id.view_night);
        mIvClose = findViewById(R.id.iv_close);
        mTvFinishPage = findViewById(R.id.tv_finish_page);
        mTvLookVideo = findViewById(R.id.tv_look_video);
        mTvRewardTitle = findViewById(R.id.tv_reward_title);
        mTvRewardDes = findViewById(R.id.tv_reward_des);
        mAdContainer = findViewById(R.id.ad_container_wrapper);
        mIvClose.setOnClickListener(this);
        mTvFinishPage.setOnClickListener(this);
        mTvLookVideo.setOnClickListener(this);
        // The night overlay follows ThemeUtil at creation time only.
        if (ThemeUtil.isNight()) {
            mViewNight.setVisibility(View.VISIBLE);
        } else {
            mViewNight.setVisibility(View.GONE);
        }
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);

        // The reward count of task 450 fills the title and description; the video button uses the
        // task description if it is not empty, else a text built from the count. Without a status
        // the layout's own texts stay.
        TaskStatusModel mTaskStatusModel = AdManager.getInstance().getTaskModel(450);
        if (mTaskStatusModel != null && mTaskStatusModel.getUserTaskStatus() != null) {
            TaskStatusModel.UserTaskStatus userTaskStatus = mTaskStatusModel.getUserTaskStatus();
            mTvRewardTitle.setText("你还有" + userTaskStatus.getRewardNum() + "金币未领取");
            mTvRewardDes.setText("完整观看视频即可获得" + userTaskStatus.getRewardNum() + "金币奖励");

            if (!TextUtils.isEmpty(userTaskStatus.getDescription())) {
                mTvLookVideo.setText(userTaskStatus.getDescription());
            } else {
                mTvLookVideo.setText("看视频领" + userTaskStatus.getRewardNum() + "金币");
            }
        }

        // With an ad the root is 360 dp high and success is tracked; without one it is 150 dp, the
        // ad area is hidden and a failure with reason no ad is tracked.
        mCachedNativeAd = ChapterAdCache.getInstance().getBookExitAd(231);
        if (mCachedNativeAd != null) {
            setDialogHeight(360);
            BKEventUtils.setupAdCategory(mCachedNativeAd, "book_view_exit");
            AdDataRequestEvent.newBookViewExitPopEvent(231).trackSuccess(mCachedNativeAd);
            initAd();
            mAdContainer.setVisibility(View.VISIBLE);
        } else {
            setDialogHeight(150);
            AdDataRequestEvent.newBookViewExitPopEvent(231).trackFailed("no ad");
            mAdContainer.setVisibility(View.GONE);
        }

    }

    /**
     * Only the existing LayoutParams object is changed, with no setLayoutParams call; it runs in
     * onCreate before the views are laid out, so the new height is picked up by the first layout.
     */
    private void setDialogHeight(int dp) {
        ViewGroup.LayoutParams layoutParams = mRootView.getLayoutParams();
        layoutParams.height = AppCommonUtils.dipToPixel(dp);
    }

    /**
     * Requires mCachedNativeAd to be non-null; it fills the shared description and button, then
     * picks one of two layouts by advertiser id.
     */
    private void initAd() {
        AdConfigModel.AdPosItem adPosItem = mCachedNativeAd.adPosItem;

        mCommonAdContainer = findViewById(R.id.fl_ad_container);
        TextView tvAdDesc = findViewById(R.id.tv_ad_desc);
        tvAdDesc.setText(mCachedNativeAd.mDesc);

        ImageView mIvLogo = findViewById(R.id.iv_ad_logo);
        ImageView mIvImg = findViewById(R.id.iv_ad_pic);
        ViewGroup adVideoContainer = findViewById(R.id.rl_ad_video);
        TextView mTtAdLogoTxt = findViewById(R.id.tv_ad_logo_text);
        TextView tvAdBtn = findViewById(R.id.tv_ad_btn);
        LinearLayout mLlAdLogo = findViewById(R.id.ad_logo_container);
        // The ad button goes to onClick, which acts on it only for M-type native ads.
        tvAdBtn.setOnClickListener(this);

        mMAdContainer = findViewById(R.id.m_ad_container);
        mMImgContainer = findViewById(R.id.m_ad_img);
        mMVideoContainer = findViewById(R.id.m_ad_video);
        ViewGroup mTtAdLogoContainer = findViewById(R.id.m_advertiser_logo);
        // For advertiser 4096 the TTNativeAdView container and its logo replace the common
        // container and logo row; a video ad shows the media view, any other the Glide image, and
        // both are sized by resizeView.
        if (adPosItem.advertiserId == 4096) {
            mLlAdLogo.setVisibility(View.GONE);
            mTtAdLogoContainer.setVisibility(View.VISIBLE);

            mCommonAdContainer.setVisibility(View.GONE);
            mMAdContainer.setVisibility(View.VISIBLE);
            if (mCachedNativeAd.isNativeVideoAd()) {
                mMImgContainer.setVisibility(View.GONE);
                adVideoContainer.setVisibility(View.GONE);
                resizeView(mMVideoContainer);
                mMVideoContainer.setVisibility(View.VISIBLE);
            } else {
                mMVideoContainer.setVisibility(View.GONE);
                adVideoContainer.setVisibility(View.GONE);
                mMImgContainer.setVisibility(View.VISIBLE);
                resizeView(mMImgContainer);
                Glide.with(mActivity).load(mCachedNativeAd.mContentImg).error(R.mipmap.coin_ad_default).into(mMImgContainer);
            }

            // views that respond to clicks on the ad
            List<View> clickList = new ArrayList<>();
            clickList.add(mMAdContainer);
            clickList.add(mMImgContainer);
            clickList.add(mMVideoContainer);
            // The click list is attached as a tag on the container before that container is passed
            // to bindView with the activity.
            mMAdContainer.setTag(R.id.id_m_btn_list, clickList);

            mCachedNativeAd.bindView(mActivity, mMAdContainer, adPosItem.adPosLocal);
        } else {
            // Any other advertiser uses the common container, its logo row set from
            // getAdvertiserLogo, and the bindView overload without the activity.
            mTtAdLogoContainer.setVisibility(View.GONE);
            mLlAdLogo.setVisibility(View.VISIBLE);
            mMAdContainer.setVisibility(View.GONE);
            mCommonAdContainer.setVisibility(View.VISIBLE);
            adVideoContainer.setVisibility(View.VISIBLE);
            mCachedNativeAd.bindView(mCommonAdContainer, adPosItem.adPosLocal);
            mIvLogo.setImageResource(mCachedNativeAd.getAdvertiserLogo());

            // drop a video view left from an earlier bind before adding a new one
            FrameLayout hystriceGdtContainer = mCommonAdContainer.findViewById(R.id.id_gdt_ad_container);
            if (hystriceGdtContainer != null) {
                View view = hystriceGdtContainer.findViewById(R.id.id_gdt_float_page_video_ad);
                if (view != null) {
                    hystriceGdtContainer.removeView(view);
                }
            }
            View videoView = null;
            // getVideoView is called only for video ads; a null result falls back to the image.
            // The view gets a fixed id so a later bind can find and remove it, and goes into
            // id_gdt_ad_container when the bound layout has one, else into the video container.
            if (mCachedNativeAd.isNativeVideoAd() && ((videoView = mCachedNativeAd.getVideoView(mActivity)) != null)) {
                adVideoContainer.setVisibility(View.VISIBLE);
                mIvImg.setVisibility(View.GONE);
                videoView.setId(R.id.id_gdt_float_page_video_ad);

                if (hystriceGdtContainer != null) {
                    hystriceGdtContainer.addView(videoView);
                } else {
                    adVideoContainer.addView(videoView);
                }
            } else {
                adVideoContainer.setVisibility(View.GONE);
                mIvImg.setVisibility(View.VISIBLE);
                Glide.with(mActivity).load(mCachedNativeAd.mContentImg).error(R.mipmap.coin_ad_default).into(mIvImg);
            }
        }

        // ZK and API native ads are cast to NativeAdInfo and their exposure is reported here; only
        // for these does a tap on the common container open navLandPage.
        if (mCachedNativeAd.isZKNativeAd() || mCachedNativeAd.isApiNativeAd()) {
            NativeAdInfo nativeAdInfo = (NativeAdInfo) mCachedNativeAd;
            nativeAdInfo.exposureZKAd(nativeAdInfo.adPosItem.adPosLocal);

            mCommonAdContainer.setOnClickListener(this);
        }

        // App ads get the download label, all others the details label.
        if (mCachedNativeAd.isAppAd()) {
            tvAdBtn.setText("立即下载");
        } else {
            tvAdBtn.setText("查看详情");
        }

    }

    private void navLandPage() {
        NativeAdInfo nativeAdInfo = (NativeAdInfo) mCachedNativeAd;
        nativeAdInfo.clickZKAd(nativeAdInfo.adPosItem.adPosLocal);
        String url = nativeAdInfo.mLinkUrl;
        if (!TextUtils.isEmpty(url)) {
            if (url.startsWith("breader://")) {
                NavigationUtils.navigationBreaderScheme(url, "");
            } else {
                NavigationUtils.startMainBrowser(url, "adList");
            }
        }
    }

    /**
     * Width is the screen width minus 100 dp, height 9/16 of it; a 1080 px screen at 3x density
     * gives w = 1080 - 300 = 780 and height 438 (438.75 truncated).
     */
    private void resizeView(View view) {
        int w = AppCommonUtils.getScreenWidth() - AppCommonUtils.dipToPixel(100f);
        view.getLayoutParams().width = w;
        view.getLayoutParams().height = (int) (w * (9f / 16));
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close) {
            EventReporter.onEvent(AppContextHolder.globalContext, "EXIT_BOOK_DIALOG_CLOSE");
            // Close only dismisses; no CallBack method is called.
            dismiss();
        } else if (id == R.id.tv_finish_page) {
            EventReporter.onEvent(AppContextHolder.globalContext, "EXIT_BOOK_DIALOG_FINISH_PAGE");
            // In both callback branches dismiss() is called before the callback.
            dismiss();
            if (mCallBack != null) {
                mCallBack.onBack();
            }
        } else if (id == R.id.tv_look_video) {
            EventReporter.onEvent(AppContextHolder.globalContext, "EXIT_BOOK_DIALOG_CLICK");
            dismiss();
            if (mCallBack != null) {
                mCallBack.onLookRewardVideo();
            }
        } else if (id == R.id.tv_ad_btn) {
            // Only M-type ads react here, by clicking the media or image view held in the tagged
            // click list; for other ads this branch does nothing.
            if (mCachedNativeAd != null && mCachedNativeAd.isMNativeAd()) {
                if (mCachedNativeAd.isNativeVideoAd()) {
                    mMVideoContainer.performClick();
                } else {
                    mMImgContainer.performClick();
                }
            }
        } else if (id == R.id.fl_ad_container) {
            navLandPage();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
