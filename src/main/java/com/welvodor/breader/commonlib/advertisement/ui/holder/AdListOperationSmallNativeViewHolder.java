/*
 * Caches the views of a small-image native ad row with the operation reward panel. It holds the ad
 * SDK native container, one ad image and a description. It also holds the same reward views as the
 * large operation holder: three numbered containers with no-ad minute and delay text, two reward
 * icons, an action label and two tips. Each field is filled once in the constructor. A missing id
 * leaves its field null, and a view of another class fails the cast at construction.
 */
package com.welvodor.breader.commonlib.advertisement.ui.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.msdk.api.format.TTNativeAdView;
import com.welvodor.breader.commonlib.R;

/**
 * 小图信息流
 */
public class AdListOperationSmallNativeViewHolder extends RecyclerView.ViewHolder {

    public ImageView mIvAdImg;//图片
    public TextView mTvDesc;//描述
    public TextView rewardAction;
    /**
     * rewardIcon01 is typed ImageView but rewardIcon02 only View.
     */
    public ImageView rewardIcon01;
    public View rewardIcon02;
    public TextView taskRewardNoAdTime02;
    /**
     * Bound to m_small_ad_container rather than the large holder's m_big_ad_container, so this
     * row's layout must define that id.
     */
    public TTNativeAdView mMAdContainer;
    public ViewGroup rewardContainer01;
    public ViewGroup rewardContainer02;
    public ViewGroup rewardContainer03;
    public TextView taskRewardNoAdTime01;
    public TextView taskRewardNoAdTime03;
    public TextView rewardTaskDelay01;
    public TextView rewardTaskDelay2;
    public TextView rewardTaskDelay3;
    public TextView luckyPrizeRewardTip12;
    public ImageView luckyPrizeRewardTip3;

    public AdListOperationSmallNativeViewHolder(View itemView) {
        super(itemView);
        mMAdContainer = itemView.findViewById(R.id.m_small_ad_container);
        mIvAdImg = itemView.findViewById(R.id.iv_ad_img);
        mTvDesc = itemView.findViewById(R.id.tv_desc);
        rewardAction = itemView.findViewById(R.id.ad_list_get_reward_action);
        // Lookup order does not matter here, since each call searches the whole item view
        // independently.
        rewardTaskDelay01 = itemView.findViewById(R.id.ad_list_float_task_reward_delay_01);
        rewardIcon01 = itemView.findViewById(R.id.ad_list_get_reward_01);
        rewardIcon02 = itemView.findViewById(R.id.ad_list_get_reward_02);
        taskRewardNoAdTime02 = itemView.findViewById(R.id.ad_list_get_reward_no_ad_minute_02);
        rewardContainer01 = itemView.findViewById(R.id.lucky_prize_reward_desc_container_01);
        rewardContainer02 = itemView.findViewById(R.id.lucky_prize_reward_desc_container_02);
        rewardContainer03 = itemView.findViewById(R.id.lucky_prize_reward_desc_container_03);
        taskRewardNoAdTime01 = itemView.findViewById(R.id.ad_list_get_reward_no_ad_minute_01);
        taskRewardNoAdTime02 = itemView.findViewById(R.id.ad_list_get_reward_no_ad_minute_02);
        taskRewardNoAdTime03 = itemView.findViewById(R.id.ad_list_get_reward_no_ad_minute_03);
        rewardTaskDelay2 = itemView.findViewById(R.id.ad_list_float_task_reward_delay_02);
        rewardTaskDelay3 = itemView.findViewById(R.id.ad_list_float_task_reward_delay_03);
        // A TextView tip for the id ending 1_2 and an ImageView tip for the id ending 3.
        luckyPrizeRewardTip12 = itemView.findViewById(R.id.lucky_prize_reward_tip_exp_1_2);
        luckyPrizeRewardTip3 = itemView.findViewById(R.id.lucky_prize_reward_exp_tip_3);
    }


}
