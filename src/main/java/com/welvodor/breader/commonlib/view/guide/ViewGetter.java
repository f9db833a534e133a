package com.welvodor.breader.commonlib.view.guide;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Finds views to point a guide at.
 */
public class ViewGetter {

    /**
     * The item view at the adapter position, or null while that item is not laid out.
     */
    public static View getFromRecyclerView(RecyclerView recyclerView, int position) {
        if (recyclerView == null) {
            return null;
        }
        // Only holders that are laid out are found, so an off-screen position gives null, which
        // Curtain.with skips.
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }
}
