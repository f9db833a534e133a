/*
 * View holder for a large video lucky-prize item. The constructor binds thirteen views once, so
 * binding code reads them as fields. Only the ad container, video container and logo come as a
 * plain and "_m_" pair. Close, title, no-ad and coin views are single. It also binds a proxy view
 * and a VideoView from the layout.
 */
package com.welvodor.breader.commonlib.advertisement.newLuckyPrize;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.msdk.api.format.TTMediaView;
import com.bytedance.msdk.api.format.TTNativeAdView;
import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.video.player.VideoView;

public class NewLuckyPrizeLargeVideoHolder extends RecyclerView.ViewHolder {

    public TTNativeAdView mAdContainer;
    /**
     * Bound to the wrapper id, while adContentContainerInner holds the view whose id is
     * ad_content_container; swapping them would target the wrong level.
     */
    public RelativeLayout adContentContainer;
    public RelativeLayout adContentContainerInner;
    public TextView adTitle;
    /**
     * TTMediaView from the ad SDK; videoAdContainer and videoView are the other video views the
     * layout offers.
     */
    public TTMediaView videoMAdContainer;
    public RelativeLayout videoAdContainer;
    public VideoView videoView;
    public View adClose;
    public TextView noAd;
    public TextView adCoin;
    public View adProxyView;
    public ImageView adCommonLogo;
    public FrameLayout adMCommonLogo;

    public NewLuckyPrizeLargeVideoHolder(@NonNull View itemView) {
        super(itemView);
        // Any id missing from the layout yields a null field, and a view of another type throws
        // ClassCastException here.
        mAdContainer = itemView.findViewById(R.id.new_lucky_prize_m_ad_container);
        adContentContainer = itemView.findViewById(R.id.ad_content_container_wrapper);
        adContentContainerInner = itemView.findViewById(R.id.ad_content_container);
        adTitle = itemView.findViewById(R.id.new_lucky_prize_large_title);
        videoMAdContainer = itemView.findViewById(R.id.new_lucky_prize_m_video_container);
        videoAdContainer = itemView.findViewById(R.id.new_lucky_prize_video_container);
        videoView = itemView.findViewById(R.id.ad_api_video_view);
        adClose = itemView.findViewById(R.id.new_lucky_prize_item_close);
        noAd = itemView.findViewById(R.id.new_lucky_prize_no_ad);
        adCoin = itemView.findViewById(R.id.new_lucky_prize_coin);
        adProxyView = itemView.findViewById(R.id.proxy_view);
        adCommonLogo = itemView.findViewById(R.id.new_lucky_prize_common_ad_logo);
        adMCommonLogo = itemView.findViewById(R.id.new_lucky_prize_common_m_ad_logo);
    }
}
