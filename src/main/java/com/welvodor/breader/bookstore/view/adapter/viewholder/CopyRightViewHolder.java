package com.welvodor.breader.bookstore.view.adapter.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvodor.breader.bookstore.R;

public class CopyRightViewHolder extends RecyclerView.ViewHolder {

    public TextView copyRight;

    public CopyRightViewHolder(View itemView) {
        super(itemView);
        copyRight = itemView.findViewById(R.id.tv_copyright);
    }

    /**
     * Inflates with attachToRoot false, so the parent only supplies layout params and RecyclerView
     * adds the view itself later.
     */
    public static CopyRightViewHolder newInstacne(LayoutInflater inflater, ViewGroup parent) {
        return new CopyRightViewHolder(inflater.inflate(R.layout.book_detail_copyright_layout, parent, false));
    }
}
