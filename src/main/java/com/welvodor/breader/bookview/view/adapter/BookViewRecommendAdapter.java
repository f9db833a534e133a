/*
 * Binds a list of BookInfo records into recommendation rows for a RecyclerView, one row per list
 * entry. onCreateViewHolder inflates the row layout, and BookViewHolder looks up its five child
 * views once. onBindViewHolder then fills the cover, name, intro and two optional tag labels from
 * the entry at that position. A tap on a row hands its BookInfo to the OnItemBookClickListener
 * given at construction.
 */
package com.welvodor.breader.bookview.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melrevia.common.AppContextHolder;
import com.miraro.appdata.AppCommonUtils;
import com.welvodor.breader.bookview.R;
import com.welvodor.breader.commonlib.model.read.BookInfo;
import com.welvodor.breader.commonlib.utils.RoundedCornersTransformation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 书籍推荐
 */
public class BookViewRecommendAdapter extends RecyclerView.Adapter<BookViewRecommendAdapter.BookViewHolder> {
    private List<BookInfo> books = new ArrayList<>();
    private OnItemBookClickListener listener;
    private Context context;

    /**
     * Keeps the caller's list itself instead of a copy, replacing the empty default list. It must
     * not be null, because getItemCount reads its size on every layout.
     */
    public BookViewRecommendAdapter(Context context, ArrayList<BookInfo> books, OnItemBookClickListener listener) {
        this.context = context;
        this.books = books;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return books.size();
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onBindViewHolder(BookViewHolder holder, int position) {
        final BookInfo book = books.get(position);
        // A null entry leaves the row unbound and gives it no click handler.
        if (null == book) {
            return;
        }
        // Loads the cover asynchronously into the row's image view. The same vertical placeholder
        // shows while loading and when loading fails, and the corners are rounded by 2dp converted
        // to pixels.
        Glide.with(this.context)
                .load(book.bookCoverUrl)
                .placeholder(com.welvodor.breader.commonlib.R.mipmap.placeholder_book_cover_vertical)
                .error(com.welvodor.breader.commonlib.R.mipmap.placeholder_book_cover_vertical)
                .bitmapTransform(new RoundedCornersTransformation(AppContextHolder.globalContext, AppCommonUtils.dipToPixel(2.0F), 0))
                .into(holder.cover);
        holder.name.setText(book.bookName);
        holder.desc.setText(book.intro);
        // Both visibility branches are set on purpose: recycled holders keep the state of the row
        // they showed before, so an empty tag must be hidden again with GONE.
        if (!TextUtils.isEmpty(book.tag1)) {
            holder.type.setText(book.tag1);
            holder.type.setVisibility(View.VISIBLE);
        } else {
            holder.type.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(book.tag2)) {
            holder.hot.setText(book.tag2);
            holder.hot.setVisibility(View.VISIBLE);
        } else {
            holder.hot.setVisibility(View.GONE);
        }

        // The handler captures the book bound at this position, so a tap reports that entry. The
        // listener may be null, in which case only the click tracking runs.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (null != listener) {
                    listener.onItemBookClick(book);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public BookViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return new BookViewHolder(LayoutInflater.from(context).inflate((R.layout.dialog_recommend_item_layout), viewGroup, false));
    }

    /**
     * Caches the row's child views so that binding needs no further view lookups.
     */
    class BookViewHolder extends RecyclerView.ViewHolder {
        ImageView cover;
        TextView name;
        TextView desc;
        TextView type;
        TextView hot;

        public BookViewHolder(View itemView) {
            super(itemView);
            cover = (ImageView) itemView.findViewById(R.id.iv_book_cover);
            name = (TextView) itemView.findViewById(R.id.tv_book_name);
            desc = (TextView) itemView.findViewById(R.id.tv_book_desc);
            type = (TextView) itemView.findViewById(R.id.tv_book_type);
            hot = (TextView) itemView.findViewById(R.id.tv_book_hot);
        }
    }

    public interface OnItemBookClickListener {
        void onItemBookClick(BookInfo book);
    }

}
