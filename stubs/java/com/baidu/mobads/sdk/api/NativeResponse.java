// Stand-in for the Baidu mobile ads SDK interface NativeResponse (not served by any registry): no load ever fills one.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;

import java.util.List;

public interface NativeResponse {
    interface AdInteractionListener {
        void onADExposed();

        void onADExposureFailed(int reason);

        void onADStatusChanged();

        void onAdClick();

        void onAdUnionClick();
    }

    String getTitle();

    String getDesc();

    String getImageUrl();

    List<String> getMultiPicUrls();

    String getIconUrl();

    String getVideoUrl();

    boolean isNeedDownloadApp();

    boolean isAdAvailable(Context context);

    void registerViewForInteraction(View view, AdInteractionListener listener);

    void handleClick(View view);

    void recordImpression(View view);
}
