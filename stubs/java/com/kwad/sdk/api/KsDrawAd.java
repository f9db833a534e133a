// Stand-in for the Kuaishou ad SDK interface KsDrawAd (not served by any registry): no load ever fills one.
package com.kwad.sdk.api;

import android.app.Activity;
import android.view.View;

public interface KsDrawAd {
    interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onVideoPlayStart();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayEnd();

        void onVideoPlayError();
    }

    void setAdInteractionListener(AdInteractionListener listener);

    View getDrawView(Activity activity);
}
