/*
 * Holds the header's button for opening a membership, found once by id. The field is null if the
 * inflated header layout has no iv_go_vip view.
 */
package com.welvodor.breader.commonlib.advertisement.ui.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvodor.breader.commonlib.R;

/**
 * 开通会员栏
 */
public class AdListHeaderViewHolder extends RecyclerView.ViewHolder {
    public ImageView mIvGoVip;//开通会员按钮
    public AdListHeaderViewHolder(View itemView) {
        super(itemView);
        mIvGoVip = itemView.findViewById(R.id.iv_go_vip);

    }

}
