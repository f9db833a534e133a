/*
 * Binds BookInfo entries to ranked book rows. Each row shows a cover that is center-cropped and
 * rounded, the title, the intro with line breaks removed, the author, one label, and a rank icon
 * on the first three positions only. The cover load is skipped when the context Activity is
 * finishing or destroyed. A tap goes to the optional listener with the position, and the row view
 * also carries the BookInfo and its position as keyed tags.
 */
package com.welvodor.breader.bookstore.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melrevia.common.AppContextHolder;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.commonlib.model.read.BookInfo;
import com.welvodor.breader.commonlib.view.dialog.GlideRoundTransform;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类页里的书库列表适配器
 */
public class ClassifyBookListAdapter extends RecyclerView.Adapter<ClassifyBookListAdapter.RankListItemViewHolder> {

    private Context context;
    /**
     * Overwritten by the constructor argument, so it may be null. getItemCount reports zero in
     * that case.
     */
    private List<BookInfo> books = new ArrayList<>();
    private OnBookItemClickListener listener;

    public ClassifyBookListAdapter(Context context, List<BookInfo> books, OnBookItemClickListener listener) {
        this.context = context;
        this.books = books;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return books == null ? 0 : books.size();
    }

    /**
     * Counts an activity as alive only when it is non-null, not finishing and not destroyed. Glide
     * calls are made only in that state.
     */
    private boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    @Override
    public void onBindViewHolder(@NonNull RankListItemViewHolder holder, final int position) {
        BookInfo bookInfo = books.get(position);
        // A null entry returns before any view is touched, so a recycled holder keeps showing the
        // row it was last bound to.
        if (bookInfo == null) return;
        // The cast requires the constructor's context to be an Activity. Any other Context type
        // throws ClassCastException here.
        if (isActivityAlive((Activity)context)) {
            // CenterCrop runs first and the rounded-corner transform (radius 2) second, both built
            // with the global application context.
            Glide.with(context)
                    .load(bookInfo.bookCoverUrl)
                    .placeholder(R.mipmap.placeholder_book_cover_vertical)
                    .error(R.mipmap.placeholder_book_cover_vertical)
                    .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(AppContextHolder.globalContext), new GlideRoundTransform(AppContextHolder.globalContext, 2))
                    .dontAnimate()
                    .into(holder.coverImage);
        }

        holder.titleText.setText(bookInfo.bookName);
        // intro must not be null. Every carriage return and line feed is removed, so "a\r\nb" is
        // shown as "ab".
        holder.introText.setText(bookInfo.intro.replaceAll("\r|\n", ""));
        holder.authorText.setText(bookInfo.author);
        // Picks the label in priority order: tag2 first, then popularity, else the view is hidden.
        // INVISIBLE rather than GONE keeps its space in the layout.
        if (!TextUtils.isEmpty(bookInfo.tag2)) {
            holder.popularityText.setText(bookInfo.tag2);
            holder.popularityText.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(bookInfo.popularity)) {
            holder.popularityText.setText(bookInfo.popularity);
            holder.popularityText.setVisibility(View.VISIBLE);
        } else {
            holder.popularityText.setVisibility(View.INVISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The keyed tags let other code recover the book and its position from the clicked view,
        // separately from the listener callback.
        holder.itemView.setTag(R.id.tag_bookid, bookInfo);
        holder.itemView.setTag(R.id.tag_book_position, Integer.valueOf(position));

        // Positions 0, 1 and 2 get rank1, rank2 and rank3. These loads do not check
        // isActivityAlive.
        if (position == 0) {
            holder.rankIcon.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(R.mipmap.rank1)
                    .into(holder.rankIcon);
        } else if (position == 1) {
            holder.rankIcon.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(R.mipmap.rank2)
                    .into(holder.rankIcon);
        } else if (position == 2) {
            holder.rankIcon.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(R.mipmap.rank3)
                    .into(holder.rankIcon);
        } else {
            // INVISIBLE keeps the icon's space, so titles line up with those of the top three
            // rows.
            holder.rankIcon.setVisibility(View.INVISIBLE);
        }

    }

    @NonNull
    @Override
    public RankListItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return new RankListItemViewHolder(inflater.inflate(R.layout.classify_list_bookinfo_item_layout, parent, false));
    }

    /**
     * Caches the six child views once per inflated row, so binds do not look them up again.
     */
    public class RankListItemViewHolder extends RecyclerView.ViewHolder {

        ImageView coverImage;		// 封面
        TextView titleText;			// 书名
        TextView introText;			// 简介
        TextView authorText;		// 作者
        TextView popularityText;	// 火热度
        ImageView rankIcon;			// 书籍排名

        public RankListItemViewHolder(View itemView) {
            super(itemView);
            coverImage = (ImageView) itemView.findViewById(R.id.iv_cover);
            titleText = (TextView) itemView.findViewById(R.id.tv_title);
            introText = (TextView) itemView.findViewById(R.id.tv_intro);
            authorText = (TextView) itemView.findViewById(R.id.tv_author);
            popularityText = (TextView) itemView.findViewById(R.id.tv_popularity);
            rankIcon = (ImageView) itemView.findViewById(R.id.iv_rank);
        }
    }

    public interface OnBookItemClickListener {
        void onItemClick(View view, int position);
    }
}
