/*
 * View holder for a large-image lucky-prize item. The constructor looks up each view once from the
 * inflated item, so binding code can reach them as public fields. Most views come in pairs: one
 * plain, and one from an id holding "_m_". One of the pair holds a TTNativeAdView container from
 * the ad SDK. Which of each pair gets shown is left to the code that binds the holder.
 */
package com.welvodor.breader.commonlib.advertisement.newLuckyPrize;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.msdk.api.format.TTNativeAdView;
import com.welvodor.breader.commonlib.R;

public class NewLuckyPrizeLargeImgHolder extends RecyclerView.ViewHolder {

    /**
     * An id absent from the inflated layout leaves its field null, so a layout used here should
     * carry all fourteen ids.
     */
    public RelativeLayout adContainer;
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
    public ImageView adCommonLogo;
    /**
     * A container, unlike the ImageView of adCommonLogo. Each view's type in the layout must match
     * its field, or the generic findViewById cast throws ClassCastException in the constructor.
     */
    public FrameLayout adMCommonLogo;

    public NewLuckyPrizeLargeImgHolder(@NonNull View itemView) {
        super(itemView);
        adContainer = itemView.findViewById(R.id.new_lucky_prize_ad_container);
        mAdContainer = itemView.findViewById(R.id.new_lucky_prize_m_ad_container);
        adClose = itemView.findViewById(R.id.new_lucky_prize_item_close);
        adMClose = itemView.findViewById(R.id.new_lucky_prize_m_item_close);
        adImg = itemView.findViewById(R.id.new_lucky_prize_image_large_container);
        adMImg = itemView.findViewById(R.id.new_lucky_prize_m_image_large_container);
        adTitle = itemView.findViewById(R.id.new_lucky_prize_large_title);
        adMTitle = itemView.findViewById(R.id.new_lucky_prize_m_large_title);
        noAd = itemView.findViewById(R.id.new_lucky_prize_no_ad);
        mNoAd = itemView.findViewById(R.id.new_lucky_prize_m_no_ad);
        adCoin = itemView.findViewById(R.id.new_lucky_prize_coin);
        mAdCoin = itemView.findViewById(R.id.new_lucky_prize_m_coin);
        adCommonLogo = itemView.findViewById(R.id.new_lucky_prize_common_ad_logo);
        adMCommonLogo = itemView.findViewById(R.id.new_lucky_prize_common_m_ad_logo);
    }
}
