/*
 * Wraps one loaded KsDrawAd as a CachedNativeAd video item. bindView connects the SDK's click and
 * show events to the base class statistics for a list position, and getVideoView supplies the
 * SDK's draw view. onNativeAdClick forwards clicks on the app's view to the container bound last.
 * Video playback events are received but not acted on.
 */
package com.welvodor.breader.commonlib.advertisement.adn.ksad;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.miraro.appdata.AdCacheEventReporter;
import com.kwad.sdk.api.KsDrawAd;
import com.welvodor.breader.commonlib.advertisement.config.AdConfigModel;
import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;

/**
 * 快手 信息流
 */

public class KSDrawFeedAd extends CachedNativeAd {

    private KsDrawAd mKsDrawAd;
    private View drawView;

    /**
     * Container from the latest bindView, used to forward clicks.
     */
    private ViewGroup attachedViewGroup;
    private AdConfigModel.AdPosItem mAdPosItem;

    protected KSDrawFeedAd(KsDrawAd ksDrawAd, @NonNull final AdConfigModel.AdPosItem adPosItem) {
        super(adPosItem);
        this.mKsDrawAd = ksDrawAd;
        this.mAdPosItem = adPosItem;
        // Marks this item as a video ad for the base class.
        mIsVideoAd = true;
    }

    @Override
    public boolean isAdAvailable(Context context) {
        return false;
    }

    @Override
    public void bindView(final ViewGroup adView, final int position) {
        // Base binding runs first. Each call then installs a new SDK listener that captures this
        // position, so clicks and shows are counted for the position bound most recently.
        super.bindView(adView, position);
        try {
            this.attachedViewGroup = adView;
            mKsDrawAd.setAdInteractionListener(new KsDrawAd.AdInteractionListener() {
                @Override
                public void onAdClicked() {
                    clickStatistics(position);
                }

                @Override
                public void onAdShow() {
                    exposureStatistics(position);
                }

                @Override
                public void onVideoPlayStart() {

                }

                @Override
                public void onVideoPlayPause() {

                }

                @Override
                public void onVideoPlayResume() {

                }

                @Override
                public void onVideoPlayEnd() {

                }

                @Override
                public void onVideoPlayError() {

                }
            });
        } catch (Throwable t) {
            t.printStackTrace();
            AdCacheEventReporter.commonExceptionEvent("KSDrawFeedAd_bindView", t.getMessage());
        }
    }

    @Nullable
    @Override
    public View getVideoView(Activity activity) {
        // Without an SDK ad, an empty placeholder View is returned so the caller still gets a
        // view.
        if (mKsDrawAd == null) {
            return new View(activity);
        }
        // Each call asks the SDK for its view again and keeps the latest in drawView.
        drawView = mKsDrawAd.getDrawView(activity);
        return drawView;
    }

    @Override
    public void onNativeAdClick(View view) {
        // Replays the click on the bound container; before any bindView, nothing happens.
        if (attachedViewGroup != null) {
            attachedViewGroup.performClick();
        }
    }

    @Override
    public void onNativeAdExposure(View view) {

    }

    @Nullable
    @Override
    public int getAdvertiserLogo() {
        // Returns -1, so no logo resource is supplied.
        return -1;
    }

}
