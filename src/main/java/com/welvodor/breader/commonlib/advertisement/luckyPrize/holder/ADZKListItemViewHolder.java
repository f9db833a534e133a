/*
 * Holds the views of a small ad list row: head title, free-ad image, container, image, description
 * text and divider, each looked up once by id.
 */
package com.welvodor.breader.commonlib.advertisement.luckyPrize.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvodor.breader.commonlib.R;

public class ADZKListItemViewHolder extends RecyclerView.ViewHolder {
    public TextView headTitle;
    public ImageView freeAd;
    public RelativeLayout adContainer;
    public ImageView adImg;
    public TextView adDesc;
    public View adDivider;


    public ADZKListItemViewHolder(View itemView) {
        super(itemView);
        // These ids carry the ad_zk prefix, unlike the ad_list ids of AdListItemViewHolder, so
        // this holder only works with a layout defining the ad_zk ids.
        headTitle = itemView.findViewById(R.id.ad_list_zk_small_head_title);
        freeAd = itemView.findViewById(R.id.ad_list_zk_small_free_ad);
        adContainer = itemView.findViewById(R.id.ad_zk_list_item_layout);
        adImg = itemView.findViewById(R.id.ad_zk_list_item_img);
        adDesc = itemView.findViewById(R.id.ad_zk_list_item_desc);
        adDivider = itemView.findViewById(R.id.ad_zk_list_divider);
    }
}
