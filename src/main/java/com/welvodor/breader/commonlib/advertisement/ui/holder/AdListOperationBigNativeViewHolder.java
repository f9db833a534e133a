/*
 * Caches the views of a large native ad row that also carries an operation reward panel. The ad
 * side has the ad SDK native container and media view, image and video containers, and a
 * description. The reward side has three numbered containers, each with matching no-ad minute and
 * delay text. Next to them sit two reward icons, an action label, two tip views and a user reward
 * description. Every field is looked up once in the constructor; a field is null when the layout
 * lacks its id.
 */
package com.welvodor.breader.commonlib.advertisement.ui.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.msdk.api.format.TTMediaView;
import com.bytedance.msdk.api.format.TTNativeAdView;
import com.welvodor.breader.commonlib.R;

/**
 * 巨幅广告
 */
public class AdListOperationBigNativeViewHolder extends RecyclerView.ViewHolder {

    /**
     * Bound to m_big_ad_img; imgTypeContainer is a separate view, bound to
     * ad_list_float_img_container.
     */
    public ImageView mImgTypeContainer; //广告图片容器
    public RelativeLayout videoTypeContainer;

    public TextView mTvDesc;//描述
    public TextView rewardAction;
    /**
     * rewardIcon01 is typed ImageView but rewardIcon02 only View, so only the first can take an
     * image without a cast.
     */
    public ImageView rewardIcon01;
    public View rewardIcon02;
    public TextView taskRewardNoAdTime02;
    public TTNativeAdView mMAdContainer;
    public RelativeLayout typeContainer;
    public TTMediaView mediaView;
    public ImageView imgTypeContainer;
    public ViewGroup rewardContainer01;
    public ViewGroup rewardContainer02;
    public ViewGroup rewardContainer03;
    public TextView taskRewardNoAdTime01;
    public TextView taskRewardNoAdTime03;
    public TextView rewardTaskDelay01;
    public TextView rewardTaskDelay2;
    public TextView rewardTaskDelay3;
    /**
     * The tip at the id ending 1_2 is a TextView, while the one at the id ending 3 is an
     * ImageView, so one takes text and the other an image.
     */
    public TextView luckyPrizeRewardTip12;
    public ImageView luckyPrizeRewardTip3;
    public TextView luckyPrizeUserRewardGet;

    public AdListOperationBigNativeViewHolder(View itemView) {
        super(itemView);
        mMAdContainer = itemView.findViewById(R.id.m_big_ad_container);
        mediaView = itemView.findViewById(R.id.m_big_ad_video);
        typeContainer = itemView.findViewById(R.id.ad_container);
        videoTypeContainer = itemView.findViewById(R.id.ad_list_float_video_container);
        imgTypeContainer = itemView.findViewById(R.id.ad_list_float_img_container);
        mImgTypeContainer = itemView.findViewById(R.id.m_big_ad_img);
        mTvDesc = itemView.findViewById(R.id.tv_desc);
        rewardAction = itemView.findViewById(R.id.ad_list_get_reward_action);
        rewardIcon01 = itemView.findViewById(R.id.ad_list_get_reward_01);
        rewardIcon02 = itemView.findViewById(R.id.ad_list_get_reward_02);
        taskRewardNoAdTime02 = itemView.findViewById(R.id.ad_list_get_reward_no_ad_minute_02);
        // The three containers, the no-ad minute texts and the delay texts use ids with suffixes
        // 01 to 03; a layout change to one slot's ids has to keep the matching field lookups in
        // step.
        rewardContainer01 = itemView.findViewById(R.id.lucky_prize_reward_desc_container_01);
        rewardContainer02 = itemView.findViewById(R.id.lucky_prize_reward_desc_container_02);
        rewardContainer03 = itemView.findViewById(R.id.lucky_prize_reward_desc_container_03);
        taskRewardNoAdTime01 = itemView.findViewById(R.id.ad_list_get_reward_no_ad_minute_01);
        taskRewardNoAdTime03 = itemView.findViewById(R.id.ad_list_get_reward_no_ad_minute_03);
        rewardTaskDelay01 = itemView.findViewById(R.id.ad_list_float_task_reward_delay_01);
        rewardTaskDelay2 = itemView.findViewById(R.id.ad_list_float_task_reward_delay_02);
        rewardTaskDelay3 = itemView.findViewById(R.id.ad_list_float_task_reward_delay_03);
        luckyPrizeRewardTip12 = itemView.findViewById(R.id.lucky_prize_reward_tip_exp_1_2);
        luckyPrizeRewardTip3 = itemView.findViewById(R.id.lucky_prize_reward_exp_tip_3);
        luckyPrizeUserRewardGet = itemView.findViewById(R.id.lucky_prize_operation_user_get_reward_desc);
    }

}
