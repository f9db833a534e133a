// Stand-in for the Kuaishou ad SDK interface KsSplashScreenAd (not served by any registry): no load ever fills one.
package com.kwad.sdk.api;

import android.app.Activity;
import android.view.View;

public interface KsSplashScreenAd {
    interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String msg);

        void onAdShowStart();

        void onAdShowEnd();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }

    View getView(Activity activity, SplashScreenAdInteractionListener listener);
}
