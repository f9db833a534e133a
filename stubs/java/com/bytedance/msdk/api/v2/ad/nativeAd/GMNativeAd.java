// Stand-in for the GroMore mediation ad SDK interface GMNativeAd (not served by any registry): no load ever fills one.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.nativeAd.TTNativeAdAppInfo;

import java.util.List;

public interface GMNativeAd {
    String getTitle();

    String getDescription();

    String getActionText();

    String getIconUrl();

    String getImageUrl();

    List<String> getImageList();

    int getAdImageMode();

    int getInteractionType();

    String getAdNetworkRitId();

    TTNativeAdAppInfo getNativeAdAppInfo();

    void setNativeAdListener(GMNativeAdListener listener);

    void registerView(Activity activity, ViewGroup container, List<View> clickViews, List<View> creativeViews, GMViewBinder binder);

    void resume();

    void destroy();
}
