/*
 * Holds the header row of the lucky prize ad list, giving binding code the notice view and a
 * divider.
 */
package com.welvodor.breader.commonlib.advertisement.luckyPrize.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welvodor.breader.commonlib.R;
import com.welvodor.breader.commonlib.view.widget.AdListNoticeView;

public class AdListLuckyPrizeHeaderViewHolder extends RecyclerView.ViewHolder {
    public AdListNoticeView mNoticeView;
    public View headerDivider;

    public AdListLuckyPrizeHeaderViewHolder(View view) {
        super(view);
        headerDivider = view.findViewById(R.id.ad_list_header_divider);
        // The layout must declare an AdListNoticeView at notice_view, or the assignment fails with
        // ClassCastException.
        mNoticeView = view.findViewById(R.id.notice_view);
    }
}
