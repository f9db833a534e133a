/*
 * Holds the views of an ad list row that has a video container and an image container, plus an
 * express ad container, head title, float icon, title, divider and bottom area, all resolved once
 * when the row is created.
 */
package com.welvodor.breader.commonlib.advertisement.luckyPrize.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvodor.breader.commonlib.R;

public class ADListVideoItemViewHolder extends RecyclerView.ViewHolder {
    public TextView headTitle;
    public ImageView freeAd;
    public ImageView zkImgContainer;
    public ViewGroup expressAdContainer;
    public View adBottomContainer;

    public RelativeLayout videoTypeContainer;
    public ImageView imgTypeContainer;

    public TextView videoTitle;

    public ImageView adFloatIcon;

    public RelativeLayout typeContainer;

    public View videoDivider;

    public View proxyView;


    public ADListVideoItemViewHolder(View view) {
        super(view);
        // The generic findViewById casts on assignment, so each field type must match the view
        // class in the layout or building the holder fails with ClassCastException.
        expressAdContainer = view.findViewById(R.id.float_wrapper_express_ad_container);
        adBottomContainer = view.findViewById(R.id.ad_list_float_bottom_container);

        headTitle = view.findViewById(R.id.ad_list_float_head_title);
        freeAd = view.findViewById(R.id.ad_list_float_free_ad);
        adFloatIcon = view.findViewById(R.id.ad_list_float_icon);
        typeContainer = view.findViewById(R.id.ad_list_float_container);

        videoTypeContainer = view.findViewById(R.id.ad_list_float_video_container);
        imgTypeContainer = view.findViewById(R.id.ad_list_float_img_container);
        videoTitle = view.findViewById(R.id.ad_list_float_title);

        videoDivider = view.findViewById(R.id.ad_list_video_divider);

        proxyView = view.findViewById(R.id.ad_list_float_item_proxy_view);

        // zkImgContainer is an ImageView read from ad_list_zk_img_container, the same id
        // ADListZKImageViewHolder uses for zkImg.
        zkImgContainer = view.findViewById(R.id.ad_list_zk_img_container);


    }
}
