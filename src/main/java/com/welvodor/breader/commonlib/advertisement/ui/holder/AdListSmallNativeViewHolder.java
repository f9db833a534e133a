/*
 * Caches two parallel sets of views for a small ad row. Unprefixed fields bind to plain ids such
 * as tv_title and iv_ad_img, inside a RelativeLayout container. Fields with the extra M prefix
 * bind to m_small_ad_ ids inside the ad SDK native container. The constructor looks up both sets,
 * so whichever set the inflated layout lacks comes back as null fields; binding code has to use
 * the set that matches the layout. A proxy view is kept alongside both sets.
 */
package com.welvodor.breader.commonlib.advertisement.ui.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.msdk.api.format.TTNativeAdView;
import com.welvodor.breader.commonlib.R;

public class AdListSmallNativeViewHolder extends RecyclerView.ViewHolder {
    public TextView mTvCloseAd;
    public TextView mTvTitle;//标题
    public TextView mMTvTitle;//标题
    public ImageView mIvCloseAd;//关闭按钮
    public RelativeLayout mAdContainer;
    public TTNativeAdView mMAdContainer;
    public ImageView mIvAdImg;
    public ImageView mMIvAdImg;
    public TextView mTvDesc;//描述
    public TextView mMTvDesc;//描述
    public ImageView mIvAdLogo;//广告商标识
    /**
     * The prefixed logo holder is a FrameLayout container, whereas the unprefixed mIvAdLogo is an
     * ImageView.
     */
    public FrameLayout mMIvAdLogo; //广告商标识容器
    public TextView mTvLookCount;//广告位上边的文字
    public TextView mMTvLookCount;//广告位上边的文字
    public TextView mTvNoAd;//XX分钟去广告
    public TextView mMTvNoAd;//XX分钟去广告
    public TextView mTvCoin;//X金币
    public TextView mMTvCoin;//X金币
    public View mRewadView;
    /**
     * Bound to m_small_ad_ll_reward; mRewadView above is the unprefixed counterpart at ll_reward.
     */
    public View mMRewardView;
    public LinearLayout mLLCloseAd;
    /**
     * Bound to m_small_ad_ll_close_ad, the close row of the prefixed set.
     */
    public LinearLayout mMLLCloseAd;
    public View mProxyView;
    public AdListSmallNativeViewHolder(View itemView) {
        super(itemView);
        mTvTitle = itemView.findViewById(R.id.tv_title);
        mMTvTitle = itemView.findViewById(R.id.m_small_ad_tv_title);
        mIvCloseAd = itemView.findViewById(R.id.iv_close_ad);
        mAdContainer = itemView.findViewById(R.id.ad_container);
        mMAdContainer = itemView.findViewById(R.id.m_small_ad_container);
        mIvAdImg = itemView.findViewById(R.id.iv_ad_img);
        mMIvAdImg = itemView.findViewById(R.id.m_small_ad_iv_ad_img);
        mTvDesc = itemView.findViewById(R.id.tv_desc);
        mMTvDesc = itemView.findViewById(R.id.m_small_ad_tv_desc);
        mProxyView = itemView.findViewById(R.id.proxy_view);
        mIvAdLogo = itemView.findViewById(R.id.iv_ad_logo);
        mMIvAdLogo = itemView.findViewById(R.id.m_small_ad_iv_ad_logo);
        mTvLookCount = itemView.findViewById(R.id.tv_look_count);
        mMTvLookCount = itemView.findViewById(R.id.m_small_ad_tv_look_count);
        mTvNoAd = itemView.findViewById(R.id.tv_no_ad);
        mMTvNoAd = itemView.findViewById(R.id.m_small_ad_tv_no_ad);
        mTvCoin = itemView.findViewById(R.id.tv_coin);
        mMTvCoin = itemView.findViewById(R.id.m_small_ad_tv_coin);
        mRewadView = itemView.findViewById(R.id.ll_reward);
        mMRewardView = itemView.findViewById(R.id.m_small_ad_ll_reward);
        mLLCloseAd = itemView.findViewById(R.id.ll_close_ad);
        mMLLCloseAd = itemView.findViewById(R.id.m_small_ad_ll_close_ad);
    }

}
