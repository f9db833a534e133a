/*
 * Holds the banner row's background view and picture view, looked up once by id so a RecyclerView
 * can rebind recycled rows without searching the item view again.
 */
package com.welvodor.breader.commonlib.advertisement.ui.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvodor.breader.commonlib.R;

public class AdListBannerViewHolder extends RecyclerView.ViewHolder {

    public View bannerBg;
    public ImageView bannerPic;

    public AdListBannerViewHolder(@NonNull View itemView) {
        super(itemView);
        bannerBg = itemView.findViewById(R.id.ad_list_banner_bg);
        bannerPic = itemView.findViewById(R.id.ad_list_banner_src);
    }

}
