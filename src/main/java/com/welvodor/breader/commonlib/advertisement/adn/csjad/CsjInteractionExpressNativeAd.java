/*
 * Wraps a TTNativeExpressAd that is shown as an interstitial in the cached native-ad model. The
 * three-argument bindView registers interaction and dislike callbacks and then calls render(). A
 * successful render shows the interstitial over the given activity, a failed render is reported as
 * an event, and clicks and shows feed the inherited statistics for adPos. The ad never reports
 * itself available.
 */
package com.welvodor.breader.commonlib.advertisement.adn.csjad;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.melrevia.common.AppContextHolder;
import com.miraro.appdata.AdCacheEventReporter;
import com.miraro.appdata.EventReporter;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;

import java.util.HashMap;

/**
 * 穿山甲插屏模版广告
 */
public class CsjInteractionExpressNativeAd extends CachedNativeAd {
    private TTNativeExpressAd mExpressAd;

    protected CsjInteractionExpressNativeAd(TTNativeExpressAd expressAd, @NonNull AdConfigModel.AdPosItem adPosItem) {
        super(adPosItem);
        try {
            // A null ad makes getImageMode throw. The error is printed and reported, and the
            // express and app flags are left unassigned here.
            mExpressAd = expressAd;
            // 是否是视频
            mIsVideoAd = mExpressAd.getImageMode() == TTAdConstant.IMAGE_MODE_VIDEO;
            mIsExpressAd = true;
            mIsAppAd = mExpressAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            AdCacheEventReporter.commonExceptionEvent("CsjInteractionExpressNativeAd", throwable.getMessage());
        }
    }

    @Override
    public void adDestroy() {
        super.adDestroy();
        // Releases the SDK ad after the base cleanup.
        if (mExpressAd != null) {
            mExpressAd.destroy();
        }
    }

    @Override
    public int getAdvertiserLogo() {
        // 模版渲染的广告不显示logo
        return -1;
    }

    @Override
    public boolean isAdAvailable(Context context) {
        return false;
    }

    @Override
    public void bindView(ViewGroup vg, int adPos) {
        // Only the base binding runs here; without an activity the ad is neither rendered nor
        // shown.
        super.bindView(vg, adPos);
    }

    @Override
    public void bindView(final Activity activity, final ViewGroup vg, final int adPos) {
        super.bindView(activity, vg, adPos);
        try {
            if (mExpressAd == null) {
                return;
            }
            // The listeners are attached before render() is called at the end of this block, so
            // the render result reaches onRenderSuccess or onRenderFail.
            mExpressAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                    clickStatistics(adPos);
                }

                @Override
                public void onAdShow(View view, int type) {
                    exposureStatistics(adPos);
                }

                @Override
                public void onRenderFail(View view, String errorMsg, int errorCode) {
                    // The event carries the SDK error code and message as string values in a
                    // two-entry map.
                    HashMap<String, String> map = new HashMap<>(2);
                    map.put("errorCode", String.valueOf(errorCode));
                    map.put("errorMsg", errorMsg);
                    EventReporter.onEvent(AppContextHolder.globalContext, "USER_CENTER_EXPRESS_AD_RENDER_FAIL", map);
                }

                @Override
                public void onRenderSuccess(View view, float v, float v1) {
                    // 渲染成功后弹出插屏广告
                    mExpressAd.showInteractionExpressAd(activity);
                }

                @Override
                public void onAdDismiss() {

                }
            });

            // The dislike callbacks are empty, so choosing or cancelling a dislike reason triggers
            // nothing here.
            mExpressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onSelected(int i, String s, boolean b) {

                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onShow() {

                }
            });
            mExpressAd.render();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            AdCacheEventReporter.commonExceptionEvent("CsjInteractionExpressNativeAd_bindView", throwable.getMessage());
        }
    }

    /**
     * Clicks and exposures are counted only by the express interaction listener, so manual
     * forwarding is a no-op.
     */
    @Override
    public void onNativeAdClick(View view) {

    }

    @Override
    public void onNativeAdExposure(View view) {

    }

    @Nullable
    @Override
    public View getVideoView(Activity activity) {
        try {
            // Returns the SDK's express view. The result is null when no ad was stored or when the
            // call throws.
            return mExpressAd != null ? mExpressAd.getExpressAdView() : null;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            AdCacheEventReporter.commonExceptionEvent("CsjInteractionExpressNativeAd_getVideoView", throwable.getMessage());
        }
        return null;
    }
}
