package com.welvodor.breader.commonlib.advertisement.newLuckyPrize;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.msdk.api.format.TTNativeAdView;
import com.welvodor.breader.commonlib.R;

/**
 * Holds both view sets of a small-image lucky prize item: the plain ones and the m-prefixed ones
 * inside the TTNativeAdView. It also has adProxyView, which the large-image holder lacks.
 */
public class NewLuckyPrizeSmallHolder extends RecyclerView.ViewHolder {

    public FrameLayout adContainer;
    public TTNativeAdView mAdContainer;
    public View adClose;
    public View adMClose;
    public ImageView adImg;
    public ImageView adMImg;
    public TextView adTitle;
    public TextView adMTitle;
    public TextView noAd;
    public TextView mNoAd;
    public TextView adCoin;
    public TextView mAdCoin;
    public View adProxyView;
    public ImageView adCommonLogo;
    public FrameLayout adMCommonLogo;

    /**
     * The title fields read the small_desc ids. Any id absent from the inflated layout leaves its
     * field null.
     */
    public NewLuckyPrizeSmallHolder(@NonNull View itemView) {
        super(itemView);
        adContainer = itemView.findViewById(R.id.new_lucky_prize_ad_container);
        mAdContainer = itemView.findViewById(R.id.new_lucky_prize_m_ad_container);
        adClose = itemView.findViewById(R.id.new_lucky_prize_item_close);
        adMClose = itemView.findViewById(R.id.new_lucky_prize_m_item_close);
        adImg = itemView.findViewById(R.id.new_lucky_prize_small_img);
        adMImg = itemView.findViewById(R.id.new_lucky_prize_m_small_img);
        adTitle = itemView.findViewById(R.id.new_lucky_prize_small_desc);
        adMTitle = itemView.findViewById(R.id.new_lucky_prize_m_small_desc);
        noAd = itemView.findViewById(R.id.new_lucky_prize_no_ad);
        mNoAd = itemView.findViewById(R.id.new_lucky_prize_m_no_ad);
        adCoin = itemView.findViewById(R.id.new_lucky_prize_coin);
        mAdCoin = itemView.findViewById(R.id.new_lucky_prize_m_coin);
        adProxyView = itemView.findViewById(R.id.proxy_view);
        adCommonLogo = itemView.findViewById(R.id.new_lucky_prize_common_ad_logo);
        adMCommonLogo = itemView.findViewById(R.id.new_lucky_prize_common_m_ad_logo);
    }
}
