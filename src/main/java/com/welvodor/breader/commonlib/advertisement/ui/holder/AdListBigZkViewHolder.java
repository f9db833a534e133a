/*
 * Caches the views of a large 章开 ad row whose image or video is shown inside a FrameLayout
 * container, using an ImageView and the app's own VideoView. It also holds the title, description,
 * ad logo and the reward strip with view-count, no-ad and coin text and a close row. Lookups run
 * once in the constructor, and a field stays null when the layout has no view with its id.
 */
package com.welvodor.breader.commonlib.advertisement.ui.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.video.player.VideoView;

/**
 * 章开（剧）
 * 巨幅
 */
public class AdListBigZkViewHolder extends RecyclerView.ViewHolder {
    public TextView mTvTitle;
    public FrameLayout mAdContainer;//图片容器
    public TextView mTvDesc;//描述
    public ImageView mIvAdImg;//图片
    /**
     * This is the app's own player class, not the ad SDK media view that the native holders in
     * this package use.
     */
    public VideoView mVideoView; //视频容器
    public ImageView adLogo;

    public TextView mTvLookCount;//广告位上边的文字
    public TextView mTvNoAd;//XX分钟去广告
    public TextView mTvCoin;//X金币
    public View mRewadView;
    public LinearLayout mLLCloseAd;
    public ImageView mIvCloseAd;

    public AdListBigZkViewHolder(View itemView) {
        super(itemView);
        mTvTitle = itemView.findViewById(R.id.tv_title);
        mAdContainer = itemView.findViewById(R.id.ad_container);
        mTvDesc = itemView.findViewById(R.id.tv_desc);
        mIvAdImg = itemView.findViewById(R.id.iv_ad_img);
        mVideoView = itemView.findViewById(R.id.ad_video_view);
        mTvLookCount = itemView.findViewById(R.id.tv_look_count);
        mTvNoAd = itemView.findViewById(R.id.tv_no_ad);
        mTvCoin = itemView.findViewById(R.id.tv_coin);
        mRewadView = itemView.findViewById(R.id.ll_reward);
        mLLCloseAd = itemView.findViewById(R.id.ll_close_ad);
        adLogo = itemView.findViewById(R.id.iv_ad_logo);
    }

}
