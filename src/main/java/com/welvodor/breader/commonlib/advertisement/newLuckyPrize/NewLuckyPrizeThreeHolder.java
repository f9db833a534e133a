package com.welvodor.breader.commonlib.advertisement.newLuckyPrize;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.msdk.api.format.TTNativeAdView;
import com.welvodor.breader.commonlib.R;

/**
 * Holds a three-image lucky prize item. Each of the three images exists in a plain and an
 * m-prefixed variant, matching the two ad containers.
 */
public class NewLuckyPrizeThreeHolder extends RecyclerView.ViewHolder {

    public LinearLayout adContainer;
    public TTNativeAdView mAdContainer;
    public View adClose;
    public View adMClose;
    public ImageView adImg1;
    public ImageView adMImg1;
    public ImageView adImg2;
    public ImageView adMImg2;
    public ImageView adImg3;
    public ImageView adMImg3;
    public TextView adTitle;
    public TextView adMTitle;
    public TextView noAd;
    public TextView mNoAd;
    public TextView adCoin;
    public TextView mAdCoin;
    public ImageView adCommonLogo;
    public FrameLayout adMCommonLogo;

    /**
     * Images are numbered 1 to 3 in both field names and ids. Keep each pair aligned, because
     * swapping them reorders the pictures shown. The title fields read the three_desc ids, and
     * missing ids leave fields null.
     */
    public NewLuckyPrizeThreeHolder(@NonNull View itemView) {
        super(itemView);
        adContainer = itemView.findViewById(R.id.new_lucky_prize_ad_container);
        mAdContainer = itemView.findViewById(R.id.new_lucky_prize_m_ad_container);
        adClose = itemView.findViewById(R.id.new_lucky_prize_item_close);
        adMClose = itemView.findViewById(R.id.new_lucky_prize_m_item_close);
        adImg1 = itemView.findViewById(R.id.new_lucky_prize_img_1);
        adMImg1 = itemView.findViewById(R.id.new_lucky_prize_m_img_1);
        adImg2 = itemView.findViewById(R.id.new_lucky_prize_img_2);
        adMImg2 = itemView.findViewById(R.id.new_lucky_prize_m_img_2);
        adImg3 = itemView.findViewById(R.id.new_lucky_prize_img_3);
        adMImg3 = itemView.findViewById(R.id.new_lucky_prize_m_img_3);
        adTitle = itemView.findViewById(R.id.new_lucky_prize_three_desc);
        adMTitle = itemView.findViewById(R.id.new_lucky_prize_m_three_desc);
        noAd = itemView.findViewById(R.id.new_lucky_prize_no_ad);
        mNoAd = itemView.findViewById(R.id.new_lucky_prize_m_no_ad);
        adCoin = itemView.findViewById(R.id.new_lucky_prize_coin);
        mAdCoin = itemView.findViewById(R.id.new_lucky_prize_m_coin);
        adCommonLogo = itemView.findViewById(R.id.new_lucky_prize_common_ad_logo);
        adMCommonLogo = itemView.findViewById(R.id.new_lucky_prize_common_m_ad_logo);
    }
}
