/*
 * Holds the views of a small ad list row with head title, image, icon, description, one tag,
 * free-ad image, container, proxy view and divider, each found once by id.
 */
package com.welvodor.breader.commonlib.advertisement.luckyPrize.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvodor.breader.commonlib.R;

public class AdListItemViewHolder extends RecyclerView.ViewHolder {
    public TextView headTitle;
    public TextView desc;
    public ImageView img;
    public ImageView adListIcon;
    public TextView tag1;
    public ImageView freeAd;

    public ViewGroup adContainer;
    public View proxyView;
    public View divider;


    public AdListItemViewHolder(View view) {
        super(view);
        headTitle = view.findViewById(R.id.ad_list_small_head_title);
        freeAd = view.findViewById(R.id.ad_list_small_free_ad);

        img = view.findViewById(R.id.ad_list_item_img);
        adListIcon = view.findViewById(R.id.ad_list_item_img_icon);
        desc = view.findViewById(R.id.ad_list_item_desc);
        tag1 = view.findViewById(R.id.ad_list_item_tag1);
        // proxyView is only looked up here; this holder gives it no behavior, so any use is up to
        // the binding code.
        proxyView = view.findViewById(R.id.ad_list_item_proxy_view);

        adContainer = view.findViewById(R.id.ad_list_item_layout);
        divider = view.findViewById(R.id.ad_list_divider);

    }
}
