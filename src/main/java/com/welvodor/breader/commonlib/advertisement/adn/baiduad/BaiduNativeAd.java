/*
 * Adapts a Baidu NativeResponse to the app's cached native-ad model. The constructor copies the
 * title, description, image URLs, icon and video and app flags from the response into inherited
 * fields. Both bindView overloads attach the container for taps and register it with the SDK, so
 * that SDK callbacks feed the inherited click and exposure statistics for the given slot position.
 * The remaining methods forward manual clicks and impressions, build a rendered video view and ask
 * the SDK whether the ad is still available.
 */
package com.welvodor.breader.commonlib.advertisement.adn.baiduad;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.miraro.appdata.AdCacheEventReporter;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class BaiduNativeAd extends CachedNativeAd {
    /**
     * Assigned once in the constructor and never changed; when it is null, the bind, click and
     * exposure methods return early and isAdAvailable reports false.
     */
    private NativeResponse mNativeResponse;

    public BaiduNativeAd(NativeResponse response, AdConfigModel.AdPosItem adPosItem) {
        super(adPosItem);
        try {
            // The response is stored before any getter runs. A null response makes the first
            // getter throw, which is printed and reported and leaves every copied field unassigned
            // here.
            mNativeResponse = response;
            // 广告标题
            mTitle = mNativeResponse.getTitle();
            // 广告主文案内容
            mDesc = mNativeResponse.getDesc();
            // 内容图片
            mContentImg = mNativeResponse.getImageUrl();
            // 内容图片集合
            mMultiImg = mNativeResponse.getMultiPicUrls();
            // 图标
            mIconUrl = mNativeResponse.getIconUrl();
            // 没有内容图片时从多图中取：至少两张取第二张，否则取第一张
            if (TextUtils.isEmpty(mContentImg) && mMultiImg != null && !mMultiImg.isEmpty()) {
                // Example: with an empty image URL and multi-pic URLs [a, b, c] the content image
                // becomes b; with only [a] it becomes a.
                mContentImg = mMultiImg.get(mMultiImg.size() >= 2 ? 1 : 0);
            }
            // 是否是视频
            mIsVideoAd = !TextUtils.isEmpty(mNativeResponse.getVideoUrl());
            // 是否是APP广告
            mIsAppAd = mNativeResponse.isNeedDownloadApp();
            // 是否是百度广告
            mIsBaiDuAd = true;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            AdCacheEventReporter.commonExceptionEvent("BaiduNativeAd", throwable.getMessage());
        }
    }

    /**
     * The base bind runs first. The three-argument overload below repeats this body and differs
     * only in its reported exception tag.
     */
    @Override
    public void bindView(ViewGroup vg, int adPos) {
        super.bindView(vg, adPos);
        try {
            if(mNativeResponse == null) {
                return;
            }
            // A tap anywhere on the container forwards the click to the SDK with the container as
            // the clicked view, then records the tap for the analytics auto-tracker.
            vg.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    mNativeResponse.handleClick(vg);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // onAdClick counts a click for adPos, and onADExposed counts an exposure and records
            // the impression on the container. Union clicks, failed exposures and status changes
            // are ignored.
            mNativeResponse.registerViewForInteraction(vg, new NativeResponse.AdInteractionListener() {
                @Override
                public void onAdClick() {
                    clickStatistics(adPos);
                }

                @Override
                public void onAdUnionClick() {

                }

                @Override
                public void onADExposed() {
                    exposureStatistics(adPos);
                    mNativeResponse.recordImpression(vg);
                }

                @Override
                public void onADExposureFailed(int i) {

                }

                @Override
                public void onADStatusChanged() {

                }
            });

        } catch (Throwable throwable) {
            // A failure while binding is printed and reported under a tag that names this overload
            // instead of being thrown.
            throwable.printStackTrace();
            AdCacheEventReporter.commonExceptionEvent("baiduad_bindView_twoParam", throwable.getMessage());
        }
    }

    @Override
    public int getAdvertiserLogo() {
        return R.mipmap.ad_logo_baidu;
    }

    @Override
    public String getAdvertiserName() {
        return "百度广告";
    }

    @Nullable
    @Override
    public View getVideoView(Activity activity) {
        // Each call creates a new XNativeView, binds it to the response and renders it; any
        // failure is reported and yields null.
        try {
            XNativeView nativeView = new XNativeView(activity);
            nativeView.setNativeItem(mNativeResponse);
            nativeView.render();
            return nativeView;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            AdCacheEventReporter.commonExceptionEvent("baiduad_getVideoView", throwable.getMessage());
        }
        return null;
    }

    @Override
    public boolean isAdAvailable(Context context) {
        // Delegates to the SDK's own check, passing the context.
        return mNativeResponse != null && mNativeResponse.isAdAvailable(context);
    }

    /**
     * Manual forwarding for callers that handle their own views: the click goes to the SDK for the
     * given view, and the impression method below does the same for exposure.
     */
    @Override
    public void onNativeAdClick(View view) {
        if (mNativeResponse == null) {
            return;
        }
        mNativeResponse.handleClick(view);
    }

    @Override
    public void onNativeAdExposure(View view) {
        if (mNativeResponse == null) {
            return;
        }
        mNativeResponse.recordImpression(view);
    }

    /**
     * Only the base cleanup runs; the response reference is kept.
     */
    @Override
    public void adDestroy() {
        super.adDestroy();
    }

    @Override
    public void bindView(Activity activity, ViewGroup vg, int adPos) {
        super.bindView(activity, vg, adPos);
        try {
            if(mNativeResponse == null) {
                return;
            }
            vg.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    mNativeResponse.handleClick(vg);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            mNativeResponse.registerViewForInteraction(vg, new NativeResponse.AdInteractionListener() {
                @Override
                public void onAdClick() {
                    clickStatistics(adPos);
                }

                @Override
                public void onAdUnionClick() {

                }

                @Override
                public void onADExposed() {
                    exposureStatistics(adPos);
                    mNativeResponse.recordImpression(vg);
                }

                @Override
                public void onADExposureFailed(int i) {

                }

                @Override
                public void onADStatusChanged() {

                }
            });

        } catch (Throwable throwable) {
            throwable.printStackTrace();
            AdCacheEventReporter.commonExceptionEvent("baiduad_bindView_threeParam", throwable.getMessage());
        }
    }
}
