// Stand-in for the Pangle ad SDK interface TTBannerAd (not served by any registry): no load ever fills one.
package com.bytedance.sdk.openadsdk;

import android.view.View;

public interface TTBannerAd {
    interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);
    }

    View getBannerView();

    void setSlideIntervalTime(int intervalMillis);

    void setBannerInteractionListener(AdInteractionListener listener);
}
