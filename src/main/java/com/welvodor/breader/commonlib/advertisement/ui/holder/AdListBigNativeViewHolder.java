/*
 * Caches the views of a large native ad row. The row has the ad SDK native container and media
 * view, image and video containers, title and description text, and an ad logo image with its
 * container. It also has a reward strip with view-count, no-ad and coin text, a close row and a
 * proxy view. The constructor resolves the fields by id once, so rebinding a recycled row does no
 * lookups. A field is null when the inflated layout has no view with its id. A view whose class
 * differs from the field type fails with a ClassCastException at construction.
 */
package com.welvodor.breader.commonlib.advertisement.ui.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.msdk.api.format.TTMediaView;
import com.bytedance.msdk.api.format.TTNativeAdView;
import com.welvodor.breader.commonlib.R;

/**
 * 巨幅广告
 */
public class AdListBigNativeViewHolder extends RecyclerView.ViewHolder {

    public TextView mTvTitle;//标题
    public ImageView mIvAdLogo;//广告商标识
    public ViewGroup mAdLogo; //广告商标识容器
    /**
     * Bound to m_big_ad_img; the similarly named imgTypeContainer below is a different view, bound
     * to ad_list_float_img_container.
     */
    public ImageView mImgTypeContainer; //广告图片容器
    public RelativeLayout videoTypeContainer;

    public TextView mTvDesc;//描述
    public TextView mTvLookCount;//广告位上边的文字
    public TextView mTvNoAd;//XX分钟去广告
    public TextView mTvCoin;//X金币
    public View mRewadView;
    public TTNativeAdView mTypeAdContainer;
    public RelativeLayout typeContainer;
    public TTMediaView mediaView;
    public ImageView imgTypeContainer;
    public View adBottomContainer;
    public ImageView mIvCloseAd;
    public LinearLayout mLLCloseAd;
    public View mProxyView;

    public AdListBigNativeViewHolder(View itemView) {
        super(itemView);
        mTypeAdContainer = itemView.findViewById(R.id.m_big_ad_container);
        adBottomContainer = itemView.findViewById(R.id.ad_list_float_bottom_container);
        mediaView = itemView.findViewById(R.id.m_big_ad_video);
        mTvTitle = itemView.findViewById(R.id.tv_title);
        mIvAdLogo = itemView.findViewById(R.id.iv_ad_logo);
        // This is the logo's ViewGroup holder, looked up from m_big_iv_ad_logo, while mIvAdLogo is
        // the ImageView at iv_ad_logo.
        mAdLogo = itemView.findViewById(R.id.m_big_iv_ad_logo);
        typeContainer = itemView.findViewById(R.id.ad_container);
        videoTypeContainer = itemView.findViewById(R.id.ad_list_float_video_container);
        imgTypeContainer = itemView.findViewById(R.id.ad_list_float_img_container);
        mImgTypeContainer = itemView.findViewById(R.id.m_big_ad_img);
        mTvDesc = itemView.findViewById(R.id.tv_desc);
        mProxyView = itemView.findViewById(R.id.proxy_view);
        mTvLookCount = itemView.findViewById(R.id.tv_look_count);
        mTvNoAd = itemView.findViewById(R.id.tv_no_ad);
        mTvCoin = itemView.findViewById(R.id.tv_coin);
        mRewadView = itemView.findViewById(R.id.ll_reward);
        mLLCloseAd = itemView.findViewById(R.id.ll_close_ad);
    }

}
