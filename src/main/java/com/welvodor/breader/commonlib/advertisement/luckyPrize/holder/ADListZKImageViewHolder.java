/*
 * Holds the views of an ad list row with a head title, a free-ad image, a title, an image, a
 * VideoView and a share area with counts and a red packet icon, all found once in the constructor.
 */
package com.welvodor.breader.commonlib.advertisement.luckyPrize.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.video.player.VideoView;

public class ADListZKImageViewHolder extends RecyclerView.ViewHolder {
    public TextView headTitle;
    public ImageView freeAd;
    public RelativeLayout zkContainer;
    public TextView zkTitle;
    public ImageView zkImg;
    public VideoView zkVideo;
    public View zkDivider;
    public View bottomContainer;

    public View shareContainer;
    public View share;
    public ImageView shareType;
    public TextView shareCount;
    public TextView sharePerCount;
    public ImageView shareRedPacketIcon;


    public ADListZKImageViewHolder(View view) {
        super(view);
        freeAd = view.findViewById(R.id.ad_list_zk_free_ad);
        headTitle = view.findViewById(R.id.ad_list_zk_head_title);

        zkContainer = view.findViewById(R.id.ad_list_zk_container);
        zkTitle = view.findViewById(R.id.ad_list_zk_float_title);
        // zkImg and zkVideo are separate views in the same row; this holder does not choose which
        // one is shown.
        zkImg = view.findViewById(R.id.ad_list_zk_img_container);
        zkDivider = view.findViewById(R.id.ad_list_zk_divider);
        zkVideo = view.findViewById(R.id.ad_list_zk_video_container);

        bottomContainer = view.findViewById(R.id.ad_list_zk_bottom_container);
        // The share views use lucky_prize ids rather than the ad_list_zk ids of the rest of the
        // row, so the row layout must define both sets.
        shareContainer = view.findViewById(R.id.lucky_prize_share_container);
        // These explicit casts repeat what the generic findViewById already does and behave the
        // same.
        shareType = (ImageView) view.findViewById(R.id.lucky_prize_share_type);
        sharePerCount = (TextView) view.findViewById(R.id.lucky_prize_share_per_count);

        share = view.findViewById(R.id.lucky_prize_share);
        shareCount = (TextView) view.findViewById(R.id.lucky_prize_share_red_packet_count);
        shareRedPacketIcon = (ImageView) view.findViewById(R.id.iv_red_packet);
    }
}
