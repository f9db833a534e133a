// Stand-in for the Kuaishou ad SDK interface KsNativeAd (not served by any registry): no load ever fills one.
package com.kwad.sdk.api;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public interface KsNativeAd {
    interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);

        boolean handleDownloadDialog(DialogInterface.OnClickListener listener);

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }

    interface VideoPlayListener {
        void onVideoPlayStart();

        void onVideoPlayComplete();

        void onVideoPlayError(int what, int extra);
    }

    String getAdDescription();

    String getActionDescription();

    List<KsImage> getImageList();

    int getMaterialType();

    int getInteractionType();

    View getVideoView(Activity activity, KsAdVideoPlayConfig config);

    void setVideoPlayListener(VideoPlayListener listener);

    void setDownloadListener(KsAppDownloadListener listener);

    void registerViewForInteraction(ViewGroup container, List<View> clickViews, AdInteractionListener listener);
}
