/*
 * Caches the child views of one three-picture ad list item, so binding code can reach them as
 * public fields without looking them up again on every bind. The layout holds two parallel view
 * sets: one under plain ids, and one under ids prefixed m_three_ad whose container is a
 * TTNativeAdView from the msdk library. Every lookup happens once, in the constructor, when the
 * holder is created.
 */
package com.welvodor.breader.commonlib.advertisement.ui.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.msdk.api.format.TTNativeAdView;
import com.welvodor.breader.commonlib.R;

public class AdListThreePicViewHolder extends RecyclerView.ViewHolder {

    public TextView mTvCloseAd;
    public LinearLayout mAdContainer;
    public TextView mTvTitle;
    public ImageView mIvCloseAd;
    public LinearLayout mLLCloseAd;
    public TextView mTvDesc;
    public ImageView mIvAdLogo;
    public ImageView mIvImage1;
    public ImageView mIvImage2;
    public ImageView mIvImage3;
    /**
     * Has no counterpart in the second view set.
     */
    public View mProxyView;

    public TextView mTvLookCount;
    public TextView mTvNoAd;
    public TextView mTvCoin;
    public View mRewadView;
    /**
     * Container for the second set; it is typed as the SDK's native ad view rather than a
     * LinearLayout like mAdContainer.
     */
    public TTNativeAdView mMAdContainer;
    public TextView mMTvTitle;
    public TextView mMTvDesc;
    public TextView mMTvLookCount;
    public TextView mMTvNoAd;
    public TextView mMTvCoin;
    public View mMRewardView;
    public ImageView mMIvCloseAd;
    /**
     * A FrameLayout, unlike the ImageView mIvAdLogo of the first set, so logo-binding code must
     * treat the two sets differently.
     */
    public FrameLayout mMIvAdLogo;
    public ImageView mMIvImage1;
    public ImageView mMIvImage2;
    public ImageView mMIvImage3;
    public LinearLayout mMLLCloseAd;

    /**
     * Each findViewById result goes into a field of a fixed type. If the view under that id has
     * another type, the implicit cast throws ClassCastException, and an id missing from the layout
     * leaves the field null.
     */
    public AdListThreePicViewHolder(View itemView) {
        super(itemView);
        mTvTitle = itemView.findViewById(R.id.tv_title);
        mMTvTitle = itemView.findViewById(R.id.m_three_ad_title);

        mIvCloseAd = itemView.findViewById(R.id.iv_close_ad);
        mMIvCloseAd = itemView.findViewById(R.id.m_three_ad_iv_close_ad);

        mTvDesc = itemView.findViewById(R.id.tv_desc);
        mMTvDesc = itemView.findViewById(R.id.m_three_ad_desc);

        mIvAdLogo = itemView.findViewById(R.id.iv_ad_logo);
        mMIvAdLogo = itemView.findViewById(R.id.m_three_ad_ad_logo);

        mIvImage1 = itemView.findViewById(R.id.iv_img_1);
        mMIvImage1 = itemView.findViewById(R.id.m_three_ad_img_1);

        mIvImage2 = itemView.findViewById(R.id.iv_img_2);
        mMIvImage2 = itemView.findViewById(R.id.m_three_ad_img_2);

        mIvImage3 = itemView.findViewById(R.id.iv_img_3);
        mMIvImage3 = itemView.findViewById(R.id.m_three_ad_img_3);

        mAdContainer = itemView.findViewById(R.id.ad_container);
        mMAdContainer = itemView.findViewById(R.id.m_three_ad_container);

        mProxyView = itemView.findViewById(R.id.proxy_view);

        mTvLookCount = itemView.findViewById(R.id.tv_look_count);
        mMTvLookCount = itemView.findViewById(R.id.m_three_ad_look_count);

        mTvNoAd = itemView.findViewById(R.id.tv_no_ad);
        mMTvNoAd = itemView.findViewById(R.id.m_three_ad_no_ad);

        mTvCoin = itemView.findViewById(R.id.tv_coin);
        mMTvCoin = itemView.findViewById(R.id.m_three_ad_coin);

        mRewadView = itemView.findViewById(R.id.ll_reward);
        mMRewardView = itemView.findViewById(R.id.m_three_ad_reward);

        mLLCloseAd = itemView.findViewById(R.id.ll_close_ad);
        mMLLCloseAd = itemView.findViewById(R.id.m_three_ad_ll_close_ad);
    }
}
