/*
 * Binds an array of text labels to a RecyclerView, inflating tag_item_layout for each label and
 * putting it into the tag_tv TextView.
 */
package com.welvodor.breader.bookstore.view.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvodor.breader.bookstore.R;

public class TagItemAdapter extends RecyclerView.Adapter<TagItemAdapter.TagItemViewHolder> {

    private Activity activity;
    private String[] labels;

    public TagItemAdapter(Activity context, String[] labels) {
        this.labels = labels;
        this.activity = context;
    }

    @Override
    public int getItemCount() {
        // The array is used as given and never copied, so changes to it by the caller show up
        // after the next bind.
        return this.labels.length;
    }

    @Override
    public void onBindViewHolder(@NonNull TagItemViewHolder holder, int position) {
        String label = this.labels[position];
        // An empty or null label returns early, so a recycled holder keeps the text it showed for
        // its previous label.
        if (TextUtils.isEmpty(label)) {
            return;
        }

        holder.tag.setText(label);
    }

    @NonNull
    @Override
    public TagItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View bookItemView = LayoutInflater.from(activity).inflate(R.layout.tag_item_layout, parent, false);
        return new TagItemViewHolder(bookItemView);
    }

    public class TagItemViewHolder extends RecyclerView.ViewHolder {

        public TextView tag;

        public TagItemViewHolder(@NonNull View itemView) {
            super(itemView);
            // The TextView is looked up once per holder, and each later bind reuses it.
            this.tag = (TextView) itemView.findViewById(R.id.tag_tv);
        }
    }
}
