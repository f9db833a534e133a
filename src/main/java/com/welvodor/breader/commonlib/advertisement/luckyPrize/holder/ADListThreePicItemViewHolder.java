/*
 * Holds the views of an ad list row with a head title, a free-ad image, a title, an icon, a
 * container and three pictures, looked up once when the row is created so binding code can set
 * them directly.
 */
package com.welvodor.breader.commonlib.advertisement.luckyPrize.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvodor.breader.commonlib.R;

public class ADListThreePicItemViewHolder extends RecyclerView.ViewHolder {
    public TextView threeHeadTitle;
    public ImageView freeAd;
    public TextView adThreeTitle;
    public ImageView image1;
    public ImageView image2;
    public ImageView image3;
    public ImageView adThreeIcon;
    public LinearLayout threeImageContainer;
    public View proxyView;
    public View threeDivider;

    public ADListThreePicItemViewHolder(View itemView) {
        super(itemView);
        // Each lookup returns null if the inflated layout lacks that id, so this holder only fits
        // a layout that defines all of them.
        threeHeadTitle = itemView.findViewById(R.id.ad_list_three_head_title);

        freeAd = itemView.findViewById(R.id.ad_list_three_free_ad);

        adThreeTitle = itemView.findViewById(R.id.ad_list_three_title);

        image1 = itemView.findViewById(R.id.ad_list_three_img_1);
        image2 = itemView.findViewById(R.id.ad_list_three_img_2);
        image3 = itemView.findViewById(R.id.ad_list_three_img_3);

        adThreeIcon = itemView.findViewById(R.id.ad_list_three_icon);
        threeImageContainer = itemView.findViewById(R.id.ad_list_three_img_container);

        proxyView = itemView.findViewById(R.id.ad_list_three_item_proxy_view);

        threeDivider = itemView.findViewById(R.id.ad_list_three_img_divider);


    }
}
