/*
 * Caches the views of a small 章开 ad row: a RelativeLayout container, image, title, description,
 * and a reward strip with view-count, no-ad and coin text plus a close row. The constructor
 * resolves these by id once so recycled rows rebind without new lookups. A field stays null when
 * the layout has no view with its id.
 */
package com.welvodor.breader.commonlib.advertisement.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvodor.breader.commonlib.R;

/**
 * 章开（剧）
 * 小图
 */

public class AdListSmallZkViewHolder extends RecyclerView.ViewHolder {

    public ImageView mIvCloseAd;
    public TextView mTvTitle;//标题
    public RelativeLayout mAdContainer;
    public ImageView mIvAdImg;//图片
    public TextView mTvDesc;//描述
    public TextView mTvLookCount;//广告位上边的文字
    public TextView mTvNoAd;//XX分钟去广告
    public TextView mTvCoin;//X金币
    public View mRewadView;
    public LinearLayout mLLCloseAd;
    public AdListSmallZkViewHolder(View itemView) {
        super(itemView);
        mTvTitle = itemView.findViewById(R.id.tv_title);
        // ad_container is cast to RelativeLayout here, so the layout must use that class for this
        // id or construction fails with a ClassCastException.
        mAdContainer = itemView.findViewById(R.id.ad_container);
        mIvAdImg = itemView.findViewById(R.id.iv_ad_img);
        mTvDesc = itemView.findViewById(R.id.tv_desc);
        mTvLookCount = itemView.findViewById(R.id.tv_look_count);
        mTvNoAd = itemView.findViewById(R.id.tv_no_ad);
        mTvCoin = itemView.findViewById(R.id.tv_coin);
        mRewadView = itemView.findViewById(R.id.ll_reward);
        mLLCloseAd = itemView.findViewById(R.id.ll_close_ad);
    }
}
