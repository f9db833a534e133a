/*
 * Lists the user's watched videos, one card per history entry showing a cover, a title, optional
 * series progress, a colored type label and the play time. onBindViewHolder copies a
 * VideoHistoryModel into the HistoryViewHolder's views, gets the label text from VideoTabManager,
 * and forwards taps to the HistoryItemClickListener by position. The progress line and the label
 * are shown or hidden in both directions on every bind, because holders are recycled and would
 * otherwise keep the previous entry's visibility.
 */
package com.welvodor.breader.bookstore.view.adapter;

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
import com.miraro.appdata.AppCommonUtils;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.model.VideoHistoryModel;
import com.welvodor.breader.bookstore.video.VideoTabManager;
import com.welvodor.breader.commonlib.utils.DateUtils;
import com.welvodor.breader.commonlib.utils.RoundedCornersTransformation;

import java.util.List;

public class VideoPlayHistoryAdapter extends RecyclerView.Adapter<VideoPlayHistoryAdapter.HistoryViewHolder> {

    private Context context;
    private List<VideoHistoryModel> histories;
    private HistoryItemClickListener itemClickListener;

    /**
     * Receives the adapter position of a tapped row; the host maps it back to its own history
     * list.
     */
    public interface HistoryItemClickListener {
        void onItemClick(int position);
    }

    /**
     * The history list is kept by reference, so the host and this adapter share it and changes
     * show once the host notifies the adapter.
     */
    public VideoPlayHistoryAdapter(Context context, int videoType, List<VideoHistoryModel> histories, HistoryItemClickListener itemClickListener) {
        this.context = context;
        this.histories = histories;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HistoryViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_video_history, parent, false));
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onBindViewHolder(HistoryViewHolder holder, final int position) {
        VideoHistoryModel history = histories.get(position);
        Glide.with(context).load(history.imgUrl).placeholder(R.mipmap.video_feed_cover_defult_w)
                .error(R.mipmap.video_feed_cover_defult_w)
                .bitmapTransform(new RoundedCornersTransformation(context, AppCommonUtils.dipToPixel(5.0F), 0)).into(holder.coverView);
        holder.titleView.setText(history.title);
        // Progress shows only for subType 1 with a positive episode count: currentPlayNum 3 gives
        // "collection · watched up to episode 3", while 0 or any other subType hides the line.
        if (history.subType == 1 && history.currentPlayNum > 0) {
            holder.descView.setVisibility(View.VISIBLE);
            holder.descView.setText("合集·看到第" + history.currentPlayNum + "集");
        } else {
            holder.descView.setVisibility(View.GONE);
        }

        // A null or empty type name hides the label; otherwise the background is chosen by type,
        // where 2 and 3 have their own backgrounds and every other type uses the funny-video
        // background.
        String typeName = VideoTabManager.getInstance().getVideoTypeName(history.type);
        if (!TextUtils.isEmpty(typeName)) {
            holder.typeNameView.setVisibility(View.VISIBLE);
            holder.typeNameView.setText(typeName);
            if (history.type == 2) {
                holder.typeNameView.setBackgroundResource(R.drawable.video_type_book_video_bg);
            } else if (history.type == 3) {
                holder.typeNameView.setBackgroundResource(R.drawable.video_type_film_video_bg);
            } else {
                holder.typeNameView.setBackgroundResource(R.drawable.video_type_funny_video_bg);
            }
        } else {
            holder.typeNameView.setVisibility(View.GONE);
        }

        holder.timeView.setText(DateUtils.formatToDate(history.playTime));

        // The listener is replaced on each bind, so a recycled row reports the position it is
        // bound at now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != itemClickListener) {
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return histories.size();
    }

    class HistoryViewHolder extends RecyclerView.ViewHolder {
        ImageView coverView;
        TextView titleView;
        TextView descView;
        TextView typeNameView;
        TextView timeView;

        public HistoryViewHolder(View view) {
            super(view);
            coverView = (ImageView) view.findViewById(R.id.iv_video_cover);
            titleView = (TextView) view.findViewById(R.id.tv_video_title);
            descView = (TextView) view.findViewById(R.id.tv_video_desc);
            typeNameView = (TextView) view.findViewById(R.id.tv_video_type_name);
            timeView = (TextView) view.findViewById(R.id.tv_video_time);
        }
    }
}
