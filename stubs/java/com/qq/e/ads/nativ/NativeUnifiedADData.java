// Stand-in for the Tencent GDT ad SDK interface NativeUnifiedADData (not served by any registry): no load ever fills one.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.compliance.DownloadConfirmListener;

import java.util.List;

public interface NativeUnifiedADData {
    String getTitle();

    String getDesc();

    String getIconUrl();

    String getImgUrl();

    List<String> getImgList();

    int getAdPatternType();

    boolean isAppAd();

    int getAppStatus();

    int getProgress();

    String getECPMLevel();

    NativeUnifiedADAppMiitInfo getAppMiitInfo();

    void setNativeAdEventListener(NativeADEventListener listener);

    void setDownloadConfirmListener(DownloadConfirmListener listener);

    void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams, List<View> clickViews);

    void bindMediaView(MediaView mediaView, VideoOption videoOption, NativeADMediaListener listener);

    void resume();

    void destroy();
}
