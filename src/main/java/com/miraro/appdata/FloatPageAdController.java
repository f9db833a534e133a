package com.miraro.appdata;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.welvodor.breader.commonlib.advertisement.model.CachedNativeAd;

/**
 * The full page ad shown between two pages of the reader: it covers the page until it is closed
 * or turned past with the volume keys, and tells the reader when it comes in and goes out.
 */
public class FloatPageAdController {
    private final Activity activity;
    private final FloatPageListener listener;
    private FrameLayout overlay;
    private FrameLayout adContainer;
    private CachedNativeAd currentAd;

    public FloatPageAdController(Activity activity, FloatPageListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    private void ensureOverlay() {
        if (overlay != null) {
            return;
        }
        overlay = new FrameLayout(activity);
        overlay.setBackgroundColor(Color.WHITE);
        overlay.setClickable(true);
        adContainer = new FrameLayout(activity);
        overlay.addView(adContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView close = new TextView(activity);
        close.setText("关闭广告");
        close.setTextColor(Color.GRAY);
        int padding = AppCommonUtils.dipToPixel(12);
        close.setPadding(padding, padding, padding, padding);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideFloatPageAd();
                listener.closeAd("floatPage");
            }
        });
        overlay.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        overlay.setVisibility(View.GONE);
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void showSinglePageAd(CachedNativeAd ad) {
        showSinglePageAd(ad, false, null);
    }

    /**
     * Shows the ad over the page. isAutoShow tells that the reader brought it up while paging
     * rather than on a tap.
     */
    public void showSinglePageAd(CachedNativeAd ad, boolean isAutoShow, ShowCallback callback) {
        if (ad == null || activity == null || activity.isFinishing()) {
            return;
        }
        ensureOverlay();
        if (currentAd != null && currentAd != ad) {
            currentAd.adDestroy();
        }
        currentAd = ad;
        adContainer.removeAllViews();
        ad.bindView(adContainer, ad.adPosItem == null ? 0 : ad.adPosItem.adPosLocal);
        overlay.setVisibility(View.VISIBLE);
        overlay.bringToFront();
        listener.adIn();
        if (callback != null) {
            callback.onShow(isAutoShow);
        }
    }

    public boolean floatPageVisible() {
        return overlay != null && overlay.getVisibility() == View.VISIBLE;
    }

    public void hideFloatPageAd() {
        if (!floatPageVisible()) {
            return;
        }
        overlay.setVisibility(View.GONE);
        listener.adOut();
    }

    public void floatPageResume() {
        if (currentAd != null) {
            currentAd.adResume();
        }
    }

    public void floatPagePause() {
        if (currentAd != null) {
            currentAd.adPause();
        }
    }

    /** Destroys the ad shown last; the page stays as it is. */
    public void latestDisplayAdDestroy() {
        if (currentAd != null) {
            currentAd.adDestroy();
            currentAd = null;
        }
    }

    /** Takes the ad and its page away for good, when the reader closes. */
    public void releaseFloatAd() {
        latestDisplayAdDestroy();
        if (overlay != null) {
            ViewGroup parent = (ViewGroup) overlay.getParent();
            if (parent != null) {
                parent.removeView(overlay);
            }
            overlay = null;
            adContainer = null;
        }
    }

    /** Volume down on the ad page leaves it forward; false when no ad page is up. */
    public boolean volumeDownFlipPage() {
        if (!floatPageVisible()) {
            return false;
        }
        hideFloatPageAd();
        listener.flipForward();
        return true;
    }

    /** Volume up on the ad page goes back to the page before it; false when no ad page is up. */
    public boolean volumeUpFlipPage() {
        if (!floatPageVisible()) {
            return false;
        }
        hideFloatPageAd();
        listener.flipBack();
        return true;
    }

    public interface FloatPageListener {
        void adIn();

        void adOut();

        void videoComplete(int type, int taskId);

        void flipBack();

        void flipForward();

        void closeAd(String openSource);
    }

    /** Told when the ad page has come up. */
    public interface ShowCallback {
        void onShow(boolean isAutoShow);
    }

    /** The reader's callback for ad pages it asked the host to show. */
    public interface FloatAdShowCallback extends ShowCallback {
    }
}
