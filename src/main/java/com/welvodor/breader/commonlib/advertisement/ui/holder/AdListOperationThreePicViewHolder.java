/*
 * Caches the views of a three-image native ad row with the operation reward panel. It holds the ad
 * SDK native container, a description and three ImageViews. It also holds the reward views shared
 * with the other operation holders: three numbered containers with no-ad minute and delay text,
 * two reward icons, an action label, two tips and a user reward description, plus a proxy view.
 * All lookups happen once in the constructor. A field is null when the inflated layout has no view
 * with its id.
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
 * 三图广告
 */
public class AdListOperationThreePicViewHolder extends RecyclerView.ViewHolder {

    public TextView mTvDesc;//描述
    /**
     * The three images map to iv_img_1, iv_img_2 and iv_img_3 in that order, so binding by image
     * index must follow the same order.
     */
    public ImageView mIvImage1;//图片
    public ImageView mIvImage2;//图片
    public ImageView mIvImage3;//图片
    public TTNativeAdView mMAdContainer;
    public TextView rewardAction;
    public ImageView rewardIcon01;
    public View rewardIcon02;
    public TextView taskRewardNoAdTime02;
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
    /**
     * Bound to proxy_view, the same id that the large and small native holders look up.
     */
    public View mProxyView;
    public TextView luckyPrizeUserRewardGet;

    public AdListOperationThreePicViewHolder(View itemView) {
        super(itemView);
        mTvDesc = itemView.findViewById(R.id.tv_desc);
        mIvImage1 = itemView.findViewById(R.id.iv_img_1);
        mIvImage2 = itemView.findViewById(R.id.iv_img_2);
        mIvImage3 = itemView.findViewById(R.id.iv_img_3);
        // Bound to m_three_ad_container, an id specific to this row type.
        mMAdContainer = itemView.findViewById(R.id.m_three_ad_container);
        rewardAction = itemView.findViewById(R.id.ad_list_get_reward_action);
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
        luckyPrizeRewardTip12 = itemView.findViewById(R.id.lucky_prize_reward_tip_exp_1_2);
        // The 1_2 tip is a TextView and the 3 tip an ImageView, so they take text and an image.
        luckyPrizeRewardTip3 = itemView.findViewById(R.id.lucky_prize_reward_exp_tip_3);
        luckyPrizeUserRewardGet = itemView.findViewById(R.id.lucky_prize_operation_user_get_reward_desc);
    }


}
