// Stand-in for the Kuaishou ad SDK interface KsRewardVideoAd (not served by any registry): no load ever fills one.
package com.kwad.sdk.api;

import android.app.Activity;

public interface KsRewardVideoAd {
    interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onVideoSkipToEnd(long skipTimeMs);

        void onRewardVerify();

        void onRewardStepVerify(int taskType, int currentTaskStep);
    }

    boolean isAdEnable();

    void setRewardAdInteractionListener(RewardAdInteractionListener listener);

    void showRewardVideoAd(Activity activity, KsVideoPlayConfig config);
}
