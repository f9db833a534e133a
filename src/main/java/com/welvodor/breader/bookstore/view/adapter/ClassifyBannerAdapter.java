/*
 * Binds a list of classify Operation entries to image-only rows. Each row loads the entry's picUrl
 * with Glide, shows the vertical cover placeholder while loading and on error, and skips the fade
 * animation. A tap goes to the optional listener with the row position, then to Sensors Data click
 * tracking. The list given to the constructor is used as is, and a null list gives zero rows.
 */
package com.welvodor.breader.bookstore.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.welvodor.breader.bookstore.R;
import com.welvodor.breader.bookstore.model.ClassifyNewModel;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类页里的banner广告
 */
public class ClassifyBannerAdapter extends RecyclerView.Adapter<ClassifyBannerAdapter.BannerItemViewHolder> {

    private Context context;
    /**
     * The empty-list initializer is replaced by whatever the constructor receives, so items may be
     * null. getItemCount treats null as zero rows.
     */
    private List<ClassifyNewModel.Operation> items = new ArrayList<>();
    private OnBannerItemClickListener listener;

    public ClassifyBannerAdapter(Context context, List<ClassifyNewModel.Operation> items, OnBannerItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull BannerItemViewHolder holder, final int position) {

        // Called only for positions below getItemCount, so when the list is null no bind reaches
        // this line.
        ClassifyNewModel.Operation operation = items.get(position);
        Glide.with(context)
                .load(operation.picUrl)
                .placeholder(R.mipmap.placeholder_book_cover_vertical)
                .error(R.mipmap.placeholder_book_cover_vertical)
                .dontAnimate()
                .into(holder.bannerImage);
        // The position is also stored as the row view's plain tag, for code that reads the tag
        // from the view.
        holder.itemView.setTag(position);

        // A fresh listener replaces the one left on a recycled holder and reports the position
        // captured at this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
                // Runs after the listener, whether or not a listener was supplied.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @NonNull
    @Override
    public BannerItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with the parent for layout params but not attached, because RecyclerView adds
        // the view itself.
        return new BannerItemViewHolder(inflater.inflate(R.layout.rank_list_banner_item_layout, parent, false));
    }

    public class BannerItemViewHolder extends RecyclerView.ViewHolder {

        ImageView bannerImage;

        public BannerItemViewHolder(View itemView) {
            super(itemView);
            bannerImage = (ImageView) itemView.findViewById(R.id.iv_banner);
        }
    }

    public interface OnBannerItemClickListener {
        void onItemClick(View view, int position);
    }
}
